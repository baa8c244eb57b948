/*
 * Walks the password-recovery dialogs of the example game. A phone-registered account is logged
 * out, looked up by its phone, verified with the code the stub server texted, and given a new
 * password, and the test then logs in with that password. An account without a phone ends on the
 * customer-service dialog, with its name in the greeting. openFindPassword is the dialog chain
 * that both tests share.
 */
package com.jf.sdk.view.dialog;

import static com.jf.sdk.view.dialog.PhoneLoginTest.*;
import static com.obdeno.sdk.GamePlay.*;
import static org.junit.Assert.*;

import android.widget.EditText;

import com.fentato.sdk.DYOUSDK;
import com.jf.sdk.database.UserDao;
import com.jf.sdk.model.UserModel;
import com.obdeno.example.ExampleGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Find and reset a password by SMS, then log in with it; accounts without a phone go to customer service. */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordTest {

	/** Logs out, then QuickLogin -> LoginSelect -> Login -> FindPassword. */
	private static FindPassword openFindPassword() {
		// The test then waits for QuickLogin, so the logout must come first for that dialog to
		// appear.
		DYOUSDK.getInstance().logout();
		click(waitForDialog(QuickLogin.class), "other_login");
		click(waitForDialog(LoginSelect.class), "exist_account");
		click(waitForDialog(Login.class), "find_pwd");
		return waitForDialog(FindPassword.class);
	}

	@Test
	public void resetPasswordLogsInWithTheNewOne() throws Exception {
		final ExampleGameActivity game = startGame();
		String phone = "13800000008";
		// Registering by phone first makes the phone number the account name and counts as the
		// first login.
		phoneLogin(game, phone);
		FindPassword find = openFindPassword();
		type(find, "et_account", phone);
		tap(find, "next_step");
		// No confirm tap follows the typed code, so ResetPasswrod appearing is what shows the code
		// was accepted.
		SmsVerification sms = waitForDialog(SmsVerification.class);
		((EditText) view(sms, "security_code")).setText(requestCode(sms, phone));
		ResetPasswrod reset = waitForDialog(ResetPasswrod.class);
		type(reset, "et_account", "abc12!");
		// abc12! mixes letters, digits and a symbol, so this screen's meter shows the strong
		// grade, as in PasswordStrongWidgetTest.
		assertEquals("强", text(reset, "strong_str"));
		click(reset, "confirm");
		waitForToast("恭喜你，密码重置成功！");
		Login login = waitForDialog(Login.class);
		type(login, "et_account", phone);
		type(login, "et_pwd", "abc12!");
		tap(login, "login");
		// The phone login counted as one, so a count of two means the new password logged in.
		waitFor("second login", () -> logins(game) == 2);
		assertTrue(UserModel.getInstance().isLogin());
		// The locally saved row for the phone must now hold the new password.
		assertEquals("abc12!", new UserDao().findByColumn("_USERNAME", phone).pwd);
	}

	@Test
	public void accountWithoutPhoneGoesToCustomerService() throws Exception {
		login();
		String account = UserModel.getInstance().getLogin_account();
		FindPassword find = openFindPassword();
		type(find, "et_account", account);
		tap(find, "next_step");
		CustomerService service = waitForDialog(CustomerService.class);
		// The greeting embeds the typed account between fixed text, so only an exact match passes.
		assertEquals("尊敬的玩家：" + account + "，您好", text(service, "account"));
	}
}
