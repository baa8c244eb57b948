package com.jf.sdk.view.floatbutton;

import static com.obdeno.sdk.GamePlay.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.jf.sdk.bean.Main;
import com.jf.sdk.view.JSplugin;
import com.jf.sdk.view.web.AccountCenterWeb;
import com.obdeno.sdk.GameSDK;

import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.util.List;

/** Reaches the float ball of a logged-in example game, its menu and the pages it opens. */
public final class FloatPlay {

	private FloatPlay() {
	}

	/** The windows the game's window manager holds. */
	public static List<View> windows(Activity game) {
		return ((ShadowWindowManagerImpl) Shadow.extract(game.getWindowManager())).getViews();
	}

	/** Waits until the float ball is in a window and visible; returns its manager. */
	public static FloatBallManager ball(final Activity game) {
		waitFor("float ball", () -> windows(game).contains(manager(game).floatBall)
				&& manager(game).floatBall.getVisibility() == View.VISIBLE);
		return manager(game);
	}

	/** The float ball, once shown. */
	public static View ballView(Activity game) {
		return ball(game).floatBall;
	}

	/** Whether the float menu is in a window. */
	public static boolean menuShown(Activity game) {
		return manager(game).floatMenu != null && manager(game).floatMenu.getParent() != null;
	}

	/** GameSDK's float ball manager. */
	public static FloatBallManager manager(Activity game) {
		try {
			Field f = GameSDK.class.getDeclaredField("floatBallManager");
			f.setAccessible(true);
			return (FloatBallManager) f.get(GameSDK.getInstance());
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Taps the ball, opening its menu, and clicks the menu item with this action. */
	public static Intent clickMenuItem(Activity game, String action) {
		FloatBallManager m = ball(game);
		touch(m.floatBall, MotionEvent.ACTION_DOWN, 5, 5);
		touch(m.floatBall, MotionEvent.ACTION_UP, 5, 5);
		for (int i = 0; i < m.floatMenu.getChildCount(); i++) {
			if (action.equals(((Main) m.floatMenu.getChildAt(i).getTag()).action)) {
				m.floatMenu.getChildAt(i).performClick();
			}
		}
		return shadowOf(game).getNextStartedActivity();
	}

	/** Starts the account-center page a menu item asked for. */
	public static AccountCenterWeb openPage(Intent intent) {
		return Robolectric.buildActivity(AccountCenterWeb.class, intent).setup().get();
	}

	/** The page's web view, once the page's first url has been loaded into it. */
	public static WebView loadedWeb(Activity page) {
		final WebView web = page.findViewById(page.getResources().getIdentifier("fy_toolbar_wb_refined", "id", page.getPackageName()));
		waitFor("page loaded", () -> shadowOf(web).getLastLoadedUrl() != null);
		return web;
	}

	/** The bridge the page's web view offers its page as WebViewJs. */
	public static JSplugin bridge(WebView web) {
		return (JSplugin) shadowOf(web).getJavascriptInterface("WebViewJs");
	}
}
