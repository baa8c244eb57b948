package com.jf.sdk.view.floatbutton;

import static com.jf.sdk.view.floatbutton.FloatPlay.*;
import static com.obdeno.sdk.GamePlay.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.StateListDrawable;
import android.os.Parcel;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jf.sdk.bean.ConfigMessage;
import com.jf.sdk.bean.Main;
import com.jf.sdk.bean.Navibutton;
import com.jf.sdk.bean.Submenu;
import com.jf.sdk.bean.Toolbar;
import com.jf.sdk.bean.VersionMessage;
import com.jf.sdk.model.UserModel;
import com.jf.sdk.resource.ResourceIds;
import com.jf.sdk.view.JSplugin;
import com.jf.sdk.view.web.AccountCenterWeb;
import com.obdeno.example.ExampleGameActivity;
import com.obdeno.sdk.GameSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** The float ball after login, its drag, snap and tuck, its menu and the pages it opens. */
@RunWith(RobolectricTestRunner.class)
public class FloatBallTest {

	private static Instrumentation instrumentation() {
		return ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
	}

	/** The menu's gift item opens the account center on the item's signed page, with the toolbar's tabs. */
	@Test
	public void menuItemOpensItsPage() throws Exception {
		ExampleGameActivity game = login();
		Intent intent = clickMenuItem(game, "gift");
		assertTrue("badge for a new gift", GameSDK.hasNewMessage);
		FloatMenu menu = manager(game).floatMenu;
		assertTrue(windows(game).contains(menu));
		assertEquals(1 + ConfigMessage.getInstance().getMainData().size(), menu.getChildCount());
		StateListDrawable gift = (StateListDrawable) ((ImageView) menu.getChildAt(menu.getChildCount() - 1)).getDrawable();
		gift.setState(new int[0]);
		assertEquals(ResourceIds.getDrawableId(game, "jf_i_m_gift"), shadowOf(gift.getCurrent()).getCreatedFromResId());
		assertEquals(AccountCenterWeb.class.getName(), intent.getComponent().getClassName());
		assertEquals("gift", ((Main) intent.getParcelableExtra("toolbarFlag")).action);

		AccountCenterWeb page = openPage(intent);
		assertEquals(ConfigMessage.getInstance().getToolbarData().size(), ((RadioGroup) page.findViewById(ResourceIds.getIdId(page, "rg_base_bottom"))).getChildCount());
		String url = shadowOf(loadedWeb(page)).getLastLoadedUrl();
		assertTrue(url, url.startsWith("https://sdk.game-sdk.example/pages/gift.html?"));
		assertTrue(url, url.contains("token=" + UserModel.getInstance().getToken()));
	}

	/** A drag snaps the ball to the nearer screen edge, saves the side, and the idle ball tucks 30 px into it. */
	@Test
	public void dragSnapsToTheNearerEdgeAndTucks() throws Exception {
		ExampleGameActivity game = login();
		FloatBallManager m = ball(game);
		int half = m.getScreenWidth() / 2, right = m.getScreenWidth() - m.floatBall.width;
		touch(m.floatBall, MotionEvent.ACTION_DOWN, 10, 10);
		touch(m.floatBall, MotionEvent.ACTION_MOVE, half + 10, 100);
		touch(m.floatBall, MotionEvent.ACTION_UP, half + 10, 100);
		SharedPreferences prefs = game.getSharedPreferences("FloatWindow", 0);
		assertEquals(right, m.floatBallParams.x);
		assertEquals(90, m.floatBallParams.y);
		assertFalse(prefs.getBoolean("align", true));
		assertNull("a drag opens no menu", m.floatMenu);
		ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
		assertEquals(30f, m.floatBall.getTranslationX(), 0.1);

		touch(m.floatBall, MotionEvent.ACTION_DOWN, right + 10, 100);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(0f, m.floatBall.getTranslationX(), 0.1);
		touch(m.floatBall, MotionEvent.ACTION_MOVE, half - 10, 200);
		touch(m.floatBall, MotionEvent.ACTION_UP, half - 10, 200);
		assertEquals(0, m.floatBallParams.x);
		assertTrue(prefs.getBoolean("align", false));

		touch(m.floatBall, MotionEvent.ACTION_DOWN, 10, 10);
		touch(m.floatBall, MotionEvent.ACTION_MOVE, 60, 10);
		touch(m.floatBall, MotionEvent.ACTION_UP, 60, 10);
		assertNull("a sideways drag opens no menu", m.floatMenu);
	}

	/** The menu config's items keep every field through a parcel, as an intent carries them. */
	@Test
	public void menuItemsKeepEveryFieldThroughAParcel() {
		Main main = new Main("1", "0", "礼包", "gift", "gift.png", "0", "1", "u", "1", "0", "1");
		main.navibuttons = new Navibutton[] { new Navibutton("2", "1", "tab", "gift", "gift.png", "0", "1", "u", "1", "0", "1") };
		Parcel p = Parcel.obtain();
		p.writeParcelable(main, 0);
		p.writeParcelable(new Toolbar("3", "0", "tab", "msg", "msg.png", "0", "1", "u", "1", "0", "1"), 0);
		p.writeParcelable(new Submenu("4", "0", "sub", "more", "more.png", "0", "1", "u", "1", "0", "1"), 0);
		p.setDataPosition(0);
		assertEquals("1", ((Main) p.readParcelable(Main.class.getClassLoader())).navibuttons[0].hide);
		Toolbar toolbar = p.readParcelable(Toolbar.class.getClassLoader());
		assertEquals("1", toolbar.auth);
		assertEquals("u", toolbar.url);
		assertEquals("1", ((Submenu) p.readParcelable(Submenu.class.getClassLoader())).hide);
		p.recycle();
	}

	/** The ball stays out while its menu is open; the hide item hides both and tells how to bring them back. */
	@Test
	public void hideItemHidesTheBall() throws Exception {
		ExampleGameActivity game = login();
		FloatBallManager m = ball(game);
		clickMenuItem(game, "gift");
		ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
		assertEquals(0f, m.floatBall.getTranslationX(), 0.1);
		m.floatMenu.getChildAt(0).performClick();
		ShadowLooper.idleMainLooper();
		View toast = ShadowToast.getLatestToast().getView();
		assertEquals("摇一摇显示悬浮窗", ((TextView) toast.findViewById(ResourceIds.getIdId(game, "tv_message"))).getText().toString());
		assertEquals(View.GONE, m.floatBall.getVisibility());
		assertEquals(View.GONE, m.floatMenu.getVisibility());
	}

	/** The game's pause hides the ball, its resume shows it again. */
	@Test
	public void pauseHidesAndResumeShowsTheBall() throws Exception {
		ExampleGameActivity game = login();
		FloatBallManager m = ball(game);
		Instrumentation inst = instrumentation();
		inst.callActivityOnPause(game);
		ShadowLooper.idleMainLooper();
		assertEquals(View.GONE, m.floatBall.getVisibility());
		inst.callActivityOnResume(game);
		assertEquals(View.VISIBLE, m.floatBall.getVisibility());
	}

	/** The badge stays while the ID is unbound and goes once the gift is seen and phone and ID are bound. */
	@Test
	public void badgeGoesOnceGiftSeenAndAccountBound() throws Exception {
		ExampleGameActivity game = login();
		JSplugin bridge = bridge(loadedWeb(openPage(clickMenuItem(game, "gift"))));
		bridge.jsBindPhone("1");
		assertTrue("ID still unbound", badgeAfterShow(game));
		bridge.jsBindIdCard("1");
		assertFalse(badgeAfterShow(game));
	}

	/** Hides the ball, shows it again through the SDK (which asks the server for news), returns the badge. */
	private static boolean badgeAfterShow(ExampleGameActivity game) {
		GameSDK.getInstance().hideFloatButton();
		ShadowLooper.idleMainLooper();
		GameSDK.getInstance().showFloatButton(game);
		ball(game);
		return GameSDK.hasNewMessage;
	}

	/** A suspensionswitch of "1" from the server keeps the ball away after login and on resume. */
	@Test
	public void suspensionSwitchKeepsTheBallAway() throws Exception {
		VersionMessage.suspensionswitch = null;
		UserModel.getInstance().clearUser();
		ExampleGameActivity game = startGame();
		waitFor("version config", () -> VersionMessage.suspensionswitch != null);
		VersionMessage.suspensionswitch = "1";
		finishLogin(game);
		Instrumentation inst = instrumentation();
		inst.callActivityOnPause(game);
		inst.callActivityOnResume(game);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertNull(manager(game).floatBall.getParent());
	}
}
