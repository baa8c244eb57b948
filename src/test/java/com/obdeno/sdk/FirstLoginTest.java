/*
 * Checks that a first login with nobody signed in registers quietly and logs the game in.
 * GamePlay.login clears the user, starts the game with the stub server, waits out the
 * quick-register dialog and waits for the login report. The test then checks the logged-in model,
 * the stored row marked as the last login, the text of the save-account dialog and the welcome
 * toast.
 */
package com.obdeno.sdk;

import static com.jf.sdk.view.floatbutton.FloatPlay.ballView;
import static com.obdeno.sdk.GamePlay.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import android.widget.Toast;

import com.jf.sdk.bean.UserBean;
import com.jf.sdk.database.UserDao;
import com.jf.sdk.model.UserModel;
import com.jf.sdk.resource.ResourceIds;
import com.jf.sdk.view.dialog.SaveAccountDialog;
import com.obdeno.example.ExampleGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The first login registers an account quietly and logs the game in. */
@RunWith(RobolectricTestRunner.class)
public class FirstLoginTest {

	@Test
	public void quickRegisterLogsTheGameIn() throws Exception {
		final ExampleGameActivity game = login();
		assertTrue(UserModel.getInstance().isLogin());
		final UserBean row = new UserDao().findByColumn("_LAST_LOGIN_FLAG", "1");
		// The row comes from the database the SDK wrote during login; the query throws a
		// NullPointerException here if no row has the last-login flag set to "1".
		assertEquals(2, row.accountFlag);
		// The dialog's "account" view must read the user name followed by "登录成功" ("login
		// succeeded").
		assertEquals(row.userName + "登录成功", text(waitForDialog(SaveAccountDialog.class), "account"));
		boolean welcomed = false;
		for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
			// Toasts without a custom view are skipped, and so are views with no message view; the
			// id is resolved from the name "tv_message" at run time.
			TextView tv = t.getView() == null ? null : t.getView().findViewById(ResourceIds.getIdId(game, "tv_message"));
			// Matches are OR-ed, so a single matching toast among all those shown is enough, in
			// any order.
			welcomed |= tv != null && tv.getText().toString().equals(row.userName + "，欢迎进入游戏！");
		}
		assertTrue("welcome toast", welcomed);
		ballView(game);
	}
}
