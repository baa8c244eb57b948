/*
 * Tests the QuickLogin dialog on a later start, where saved accounts are offered in a popup list.
 * secondRun sets the shared fields game and tourist and leaves two saved accounts. row opens the
 * popup and finds an account's row by its text, and delete clicks that row's delete icon and
 * confirms. The tests pick the tourist and log in, log in a freshly quick-registered account, and
 * delete accounts until none is left and LoginSelect appears.
 */
package com.jf.sdk.view.dialog;

import static com.jf.sdk.view.dialog.LoginTest.*;
import static com.obdeno.sdk.GamePlay.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fentato.sdk.DYOUSDK;
import com.jf.sdk.bean.UserBean;
import com.jf.sdk.database.UserDao;
import com.jf.sdk.model.UserModel;
import com.jf.sdk.resource.ResourceIds;
import com.jf.sdk.util.SettingsStore;
import com.obdeno.example.ExampleGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


/** A later login offers the saved accounts to pick from or delete. */
@RunWith(RobolectricTestRunner.class)
public class QuickLoginTest {

	/**
	 * Set by secondRun or by the test itself, and read by the login counts.
	 */
	private ExampleGameActivity game;
	/**
	 * Name from the last-login row right after the first login, read before any other account is
	 * saved.
	 */
	private String tourist;

	/** First run quick-registers a tourist; then an account logged in earlier is saved too, and the game logs in again. */
	private QuickLogin secondRun(String saved) throws Exception {
		game = login();
		tourist = new UserDao().findByColumn("_LAST_LOGIN_FLAG", "1").userName;
		// The account is created on the server and also saved locally with flag 3 and the password
		// "pwd" plus its name, e.g. pwdsaved06, so it is both listed and able to log in.
		serverAccount(game, saved, "pwd" + saved);
		new UserDao().saveOrUpdate(new UserBean(saved, "pwd" + saved, 3));
		DYOUSDK.getInstance().login();
		return waitForDialog(QuickLogin.class);
	}

	/** Opens the account list and returns the row showing this account. */
	private View row(QuickLogin q, String account) {
		click(q, "tv_account");
		// The list is reached through the application's shadow as the latest popup window, not
		// through the dialog.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		ListView list = popup.getContentView().findViewById(ResourceIds.getIdId(q.getContext(), "list"));
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row is built fresh from the adapter, with no recycled view, and its item_text
			// is compared with the account.
			View row = list.getAdapter().getView(i, null, list);
			if (account.equals(((TextView) row.findViewById(ResourceIds.getIdId(q.getContext(), "item_text"))).getText().toString())) {
				return row;
			}
		}
		// Reaching here means no row showed the account.
		throw new AssertionError(account + " not listed");
	}

	private void delete(QuickLogin q, String account) {
		row(q, account).findViewById(ResourceIds.getIdId(q.getContext(), "delImage")).performClick();
		// Each deletion goes through the DeleteNameDailog confirmation.
		click(waitForDialog(DeleteNameDailog.class), "positive");
	}

	@Test
	public void pickedAccountLogsIn() throws Exception {
		QuickLogin q = secondRun("saved06");
		// The account saved last, not the tourist, is preselected.
		assertEquals("saved06", text(q, "tv_account"));
		row(q, tourist).findViewById(ResourceIds.getIdId(q.getContext(), "item_text")).performClick();
		// Idling lets the picked row update the displayed account before it is read.
		ShadowLooper.idleMainLooper();
		assertEquals(tourist, text(q, "tv_account"));
		tap(q, "login");
		waitFor("second login", () -> logins(game) == 2);
		assertEquals(tourist, UserModel.getInstance().getLogin_account());
		assertEquals(tourist, new UserDao().findByColumn("_LAST_LOGIN_FLAG", "1").userName);
		assertFalse(q.isShowing());
	}

	/** With no account in the settings, QuickLogin quick-registers one, and its login button logs that one in. */
	@Test
	public void quickRegisteredAccountLogsIn() throws Exception {
		game = login();
		SettingsStore.getInstance().saveAccount(game, "");
		DYOUSDK.getInstance().login();
		QuickLogin q = waitForDialog(QuickLogin.class);
		// The new account arrives asynchronously, so the test waits for the field to fill before
		// reading it.
		waitFor("registered account", () -> !text(q, "tv_account").isEmpty());
		String account = text(q, "tv_account");
		tap(q, "login");
		waitFor("second login", () -> logins(game) == 2);
		assertEquals(account, UserModel.getInstance().getLogin_account());
	}

	@Test
	public void deletedAccountsLeaveTheListAndTheLastLeadsToLoginSelect() throws Exception {
		QuickLogin q = secondRun("saved16");
		delete(q, "saved16");
		assertNull(new UserDao().findByColumn("_USERNAME", "saved16"));
		// Deleting the selected account empties the field; logging in then only toasts, and the
		// count stays at the first login.
		assertEquals("", text(q, "tv_account"));
		tap(q, "login");
		waitForToast("请选择账号");
		assertEquals(1, logins(game));
		// findAll is read once before the loop, so each remaining account, the tourist included,
		// gets deleted.
		for (UserBean b : new UserDao().findAll()) {
			delete(q, b.userName);
		}
		assertTrue(new UserDao().findAll().isEmpty());
		// With no account left, LoginSelect takes over and QuickLogin closes.
		waitForDialog(LoginSelect.class);
		assertFalse(q.isShowing());
	}
}
