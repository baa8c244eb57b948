/*
 * Tests account-and-password login and holds helpers that other dialog tests import. serverAccount
 * registers an account directly through ApiRequests and blocks until its callback answers.
 * openLogin and fill walk QuickRegisterLogin -> LoginSelect -> Login and submit the form.
 * loggedInAs checks the user model, the last-login row in UserDao and that the form has closed.
 */
package com.jf.sdk.view.dialog;

import static com.obdeno.sdk.GamePlay.*;
import static org.junit.Assert.*;

import android.app.Dialog;

import com.jf.sdk.bean.UserBean;
import com.jf.sdk.database.UserDao;
import com.jf.sdk.model.UserModel;
import com.jf.sdk.network.ApiRequests;
import com.jf.sdk.network.HttpClient;
import com.obdeno.example.ExampleGameActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/** Login with account and password, from LoginSelect. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	/** Has the server hold an account made elsewhere (another device). */
	static void serverAccount(ExampleGameActivity game, String name, String pwd) {
		// Carries the callback's answer to the waiting test thread; null means no answer yet,
		// which is what waitFor polls.
		final AtomicReference<String> code = new AtomicReference<String>();
		ApiRequests.register(game, name, pwd, new HttpClient.Callback<JSONObject>() {
			public void callbackSuccess(JSONObject o) {
				code.set(o.optString("code"));
			}

			public void callbackError(String e) {
				// An error message is stored as the answer as well, so the wait ends and the
				// assertion below fails showing that message instead of timing out.
				code.set(e);
			}
		});
		waitFor("register " + name, () -> code.get() != null);
		// Only code "0" counts as a successful registration here.
		assertEquals("0", code.get());
	}

	static Login openLogin() {
		click(waitForDialog(QuickRegisterLogin.class), "change_account");
		click(waitForDialog(LoginSelect.class), "exist_account");
		return waitForDialog(Login.class);
	}

	/** Waits for the login, then checks the account is the user's and the saved last login, and the form closed. */
	static void loggedInAs(ExampleGameActivity game, String account, Dialog form) {
		waitFor("login result", () -> loggedIn(game));
		assertEquals(account, UserModel.getInstance().getLogin_account());
		// The row flagged as last login must name this account.
		UserBean row = new UserDao().findByColumn("_LAST_LOGIN_FLAG", "1");
		assertEquals(account, row.userName);
		// Accounts logged in through this form must be saved with flag 3, whereas PhoneLoginTest
		// expects 1 for a phone login.
		assertEquals(3, row.accountFlag);
		assertFalse(form.isShowing());
	}

	static Login fill(String account, String pwd) {
		Login login = openLogin();
		type(login, "et_account", account);
		type(login, "et_pwd", pwd);
		tap(login, "login");
		return login;
	}

	@Test
	public void accountAndPasswordLogTheGameIn() throws Exception {
		final ExampleGameActivity game = startGame();
		serverAccount(game, "player04", "secret4");
		loggedInAs(game, "player04", fill("player04", "secret4"));
	}

	@Test
	public void emptyFieldIsRefused() throws Exception {
		ExampleGameActivity game = startGame();
		// A password of a single space is refused like an empty one: the toast appears, the form
		// stays open and nothing logs in.
		Login login = fill("player04", " ");
		waitForToast("账号或密码不能为空！");
		assertTrue(login.isShowing());
		assertFalse(loggedIn(game));
	}

	@Test
	public void wrongPasswordShowsTheServersMsg() throws Exception {
		ExampleGameActivity game = startGame();
		// The account exists with secret4, so trying secret5 must bring the server's
		// wrong-password message as a toast.
		serverAccount(game, "player14", "secret4");
		Login login = fill("player14", "secret5");
		waitForToast("密码错误");
		assertTrue(login.isShowing());
		assertFalse(loggedIn(game));
	}
}
