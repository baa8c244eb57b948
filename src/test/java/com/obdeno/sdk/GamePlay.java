package com.obdeno.sdk;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jalnomex.sdk.JFApplication;
import com.jf.sdk.interfaces.ISdkListener;
import com.jf.sdk.model.UserModel;
import com.jf.sdk.resource.ResourceIds;
import com.jf.sdk.view.customwidget.CustomEditText;
import com.jf.sdk.view.dialog.QuickRegisterLogin;
import com.obdeno.example.ExampleGameActivity;
import com.obdeno.stub.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Plays the example game under Robolectric with the server stand-in up: the tests start here.
 */
public final class GamePlay {

	public static final String INIT_OK = "onResult 1 init success";

	private GamePlay() {
	}

	/** Starts the example game and waits until init success has reached it and a screen shows. */
	public static ExampleGameActivity startGame() throws Exception {
		StubServer.start();
		final ExampleGameActivity game = Robolectric.buildActivity(ExampleGameActivity.class).setup().get();
		waitFor("init success and the first screen", new Callable<Boolean>() {
			public Boolean call() {
				return game.getReceived().contains(INIT_OK) && ShadowDialog.getLatestDialog() != null;
			}
		});
		return game;
	}

	/** Starts the game as a fresh process would, with nobody logged in, and lets the first login finish. */
	public static ExampleGameActivity login() throws Exception {
		UserModel.getInstance().clearUser();
		return finishLogin(startGame());
	}

	/** Lets the first login (quick register) of a started game finish, up to the login report. */
	public static ExampleGameActivity finishLogin(final ExampleGameActivity game) {
		waitForDialog(QuickRegisterLogin.class);
		ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
		waitFor("login report", () -> loggedIn(game) && UserModel.getInstance().getUid().equals(JFApplication.getInstance().getUid()));
		return game;
	}

	/** How many logins the game has been told of. */
	public static int logins(ExampleGameActivity game) {
		int n = 0;
		for (String line : game.getReceived()) {
			if (line.startsWith("onLoginResult {")) n++;
		}
		return n;
	}

	public static boolean loggedIn(ExampleGameActivity game) {
		return logins(game) > 0;
	}

	/** A GameSDK listener that adds the name of each callback it gets to heard. */
	public static ISdkListener recorder(final List<String> heard) {
		return new ISdkListener() {
			public void onInitCallback(int code, String msg) { heard.add("onInitCallback"); }
			public void onPayCallback(String result) { heard.add("onPayCallback"); }
			public void onLoginCallback(UserModel userModel) { heard.add("onLoginCallback"); }
			public void onLogoutCallback(int code, String msg) { heard.add("onLogoutCallback"); }
			public void onSwitchAccountCallback() { heard.add("onSwitchAccountCallback"); }
			public void onTTResightCallback() { heard.add("onTTResightCallback"); }
		};
	}

	/** Presses the example game's button with this label. */
	public static void press(Activity game, String label) {
		ViewGroup buttons = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		for (int i = 0; i < buttons.getChildCount(); i++) {
			View b = buttons.getChildAt(i);
			if (b instanceof Button && label.equals(((Button) b).getText().toString())) {
				b.performClick();
			}
		}
		ShadowLooper.idleMainLooper();
	}

	/** Runs what the SDK's threads post to the main looper until the condition holds (20 s at most). */
	public static void waitFor(String what, Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 20000;
		try {
			while (true) {
				ShadowLooper.idleMainLooper();
				if (condition.call()) {
					return;
				}
				assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
				Thread.sleep(50);
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Waits until the latest dialog is of this class, and returns it. */
	public static <T extends Dialog> T waitForDialog(final Class<T> type) {
		waitFor(type.getSimpleName(), new Callable<Boolean>() {
			public Boolean call() {
				Dialog d = ShadowDialog.getLatestDialog();
				return d != null && type.isInstance(d) && d.isShowing();
			}
		});
		return type.cast(ShadowDialog.getLatestDialog());
	}

	/** Waits until the latest toast says this. */
	public static void waitForToast(final String text) {
		waitFor("toast " + text, new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	/** Waits until the game's listener has received this line. */
	public static void waitForGame(final ExampleGameActivity game, final String line) {
		waitFor(line, new Callable<Boolean>() {
			public Boolean call() {
				return game.getReceived().contains(line);
			}
		});
	}

	/** The view of a dialog that the code finds by this id name. */
	@SuppressWarnings("unchecked")
	public static <T extends View> T view(Dialog dialog, String idName) {
		return (T) dialog.findViewById(ResourceIds.getIdId(dialog.getContext(), idName));
	}

	public static void type(Dialog dialog, String idName, String text) {
		((CustomEditText) view(dialog, idName)).getEditText().setText(text);
	}

	public static void click(Dialog dialog, String idName) {
		View v = view(dialog, idName);
		assertTrue(idName + " is clickable", v.performClick());
		ShadowLooper.idleMainLooper();
	}

	/** Taps a CustomImageButton (it acts on the touch release, not on click). */
	public static void tap(Dialog dialog, String idName) {
		View v = view(dialog, idName);
		touch(v, MotionEvent.ACTION_DOWN, 0, 0);
		touch(v, MotionEvent.ACTION_UP, 0, 0);
	}

	/** Sends one touch event at raw x, y to the view, then runs what it posted. */
	public static void touch(View v, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
		ShadowLooper.idleMainLooper();
	}

	public static String text(Dialog dialog, String idName) {
		return ((TextView) view(dialog, idName)).getText().toString();
	}
}
