/*
 * Tests registration from the Login form. openRegister reaches the form through
 * LoginTest.openLogin, and submit fills it in and taps it. A fresh name registers and logs in,
 * which loggedInAs checks. An empty field and then a lost network are each refused with a toast,
 * and the same form still registers afterwards. A name already on the server brings the server's
 * message and logs nothing in.
 */
package com.jf.sdk.view.dialog;

import static com.jf.sdk.view.dialog.LoginTest.*;
import static com.obdeno.sdk.GamePlay.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jf.sdk.model.UserModel;
import com.obdeno.example.ExampleGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Register an account from Login, which then logs the game in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

	static Register openRegister() {
		click(openLogin(), "register");
		return waitForDialog(Register.class);
	}

	static void submit(Register r, String account, String pwd) {
		type(r, "et_account", account);
		type(r, "et_pwd", pwd);
		tap(r, "register_login");
	}

	@Test
	public void newAccountIsRegisteredAndLoggedIn() throws Exception {
		final ExampleGameActivity game = startGame();
		Register r = openRegister();
		submit(r, "newbie05", "pass05");
		loggedInAs(game, "newbie05", r);
	}

	@Test
	public void emptyFieldIsRefusedAndTheFormStillRegisters() throws Exception {
		final ExampleGameActivity game = startGame();
		Register r = openRegister();
		submit(r, "newbie15", "");
		waitForToast("账号或者密码不能为空！");
		ConnectivityManager cm = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The current network is kept for restoring, and setting null makes the device look
		// offline, so the next submit must fail with the network-error toast.
		NetworkInfo network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		submit(r, "newbie15", "pass15");
		waitForToast("注册失败： 原因：网络异常...");
		// With the network restored, the same form, left open after both refusals, registers
		// newbie15 and logs the game in.
		shadowOf(cm).setActiveNetworkInfo(network);
		assertFalse(loggedIn(game));
		submit(r, "newbie15", "pass15");
		waitFor("login result", () -> loggedIn(game));
		assertEquals("newbie15", UserModel.getInstance().getLogin_account());
	}

	@Test
	public void takenNameShowsTheServersMsg() throws Exception {
		ExampleGameActivity game = startGame();
		serverAccount(game, "taken25", "pass25");
		Register r = openRegister();
		submit(r, "taken25", "other25");
		waitForToast("账号已存在");
		assertTrue(r.isShowing());
		assertFalse(loggedIn(game));
	}
}
