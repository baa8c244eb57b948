package com.jf.sdk.view.floatbutton;

import static com.obdeno.sdk.GamePlay.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.jf.sdk.bean.Main;
import com.jf.sdk.model.UserModel;
import com.jf.sdk.view.JSplugin;
import com.jf.sdk.view.dialog.QuickRegisterLogin;
import com.jf.sdk.view.web.AccountCenterWeb;
import com.obdeno.example.ExampleGameActivity;
import com.obdeno.sdk.GameSDK;

import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Logs the example game in through the first login and reaches the float ball, its menu and pages. */
public final class FloatPlay {

	private FloatPlay() {
	}

	/** Starts the game as a fresh process would, with nobody logged in. */
	public static ExampleGameActivity start() throws Exception {
		UserModel.getInstance().clearUser();
		return startGame();
	}

	public static ExampleGameActivity login() throws Exception {
		return finishLogin(start());
	}

	/** Lets the first login (quick register) of a started game finish. */
	public static ExampleGameActivity finishLogin(final ExampleGameActivity game) {
		waitForDialog(QuickRegisterLogin.class);
		ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
		waitFor("login result", () -> game.getReceived().stream().anyMatch(l -> l.startsWith("onLoginResult {")));
		return game;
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

	/** Sends one touch event at raw x, y to the view, then runs what it posted. */
	public static void touch(View v, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
		ShadowLooper.idleMainLooper();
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
