/*
 * Tests phone login by SMS code against the stub server, and provides helpers that
 * FindPasswordTest and AgreementTest import. openSmsScreen walks QuickRegisterLogin -> LoginSelect
 * -> PhoneRegister to PhoneSmsVerification. requestCode taps the send button, waits for the SENT
 * toast and reads the code the stub recorded for that phone. phoneLogin types that code and waits
 * for the login.
 */
package com.jf.sdk.view.dialog;

import static com.obdeno.sdk.GamePlay.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.fentato.sdk.DYOUSDK;
import com.jf.sdk.bean.UserBean;
import com.jf.sdk.database.DbHelper;
import com.jf.sdk.database.UserDao;
import com.jf.sdk.model.UserModel;
import com.obdeno.example.ExampleGameActivity;
import com.obdeno.sdk.GameSDK;
import com.obdeno.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Phone login with an SMS code, and the phone reminder for old unbound accounts. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {

	/**
	 * Toast shown once a code has been sent; tests also compare the latest toast with it to show
	 * that nothing newer appeared.
	 */
	static final String SENT = "验证码发送成功，请注意查收！";

	/** Asks for a code on this SMS screen and returns the code the phone received. */
	static String requestCode(Dialog sms, final String phone) {
		click(sms, "get_sms_code");
		// Waiting for the toast first means the send request has finished, so lastSms returns this
		// request's code.
		waitForToast(SENT);
		return StubServer.lastSms(phone);
	}

	/** From the first screen: LoginSelect -> PhoneRegister -> PhoneSmsVerification, logged in with the texted code. */
	static void phoneLogin(final ExampleGameActivity game, String phone) {
		PhoneSmsVerification sms = openSmsScreen(phone);
		((EditText) view(sms, "security_code")).setText(requestCode(sms, phone));
		// No submit tap follows the typing; a full code in the field is what starts the login.
		waitFor("login result", () -> loggedIn(game));
	}

	static PhoneSmsVerification openSmsScreen(String phone) {
		click(waitForDialog(QuickRegisterLogin.class), "change_account");
		click(waitForDialog(LoginSelect.class), "phone_register");
		PhoneRegister register = waitForDialog(PhoneRegister.class);
		type(register, "et_account", phone);
		tap(register, "next_step");
		return waitForDialog(PhoneSmsVerification.class);
	}

	@Test
	public void smsCodeLogsThePhoneIn() throws Exception {
		ExampleGameActivity game = startGame();
		List<String> heard = new ArrayList<String>();
		// recorder(heard) collects callback names, and onTTResightCallback must be among them
		// after a new phone registers.
		GameSDK.getInstance().setSDKListener(recorder(heard));
		phoneLogin(game, "13800000007");
		assertTrue(UserModel.getInstance().isLogin());
		assertTrue("a new phone user is registered", heard.contains("onTTResightCallback"));
		UserBean row = new UserDao().findByColumn("_LAST_LOGIN_FLAG", "1");
		assertEquals("13800000007", row.userName);
		// A phone login's saved row carries flag 1, against 3 for the account-and-password login
		// in LoginTest.
		assertEquals(1, row.accountFlag);
	}

	@Test
	public void wrongOrPartialCodeDoesNotLogIn() throws Exception {
		final ExampleGameActivity game = startGame();
		PhoneSmsVerification sms = openSmsScreen("13800000017");
		String code = requestCode(sms, "13800000017");
		EditText boxes = view(sms, "security_code");
		boxes.setText(code.substring(0, 3));
		// Twenty rounds of idling the looper and sleeping 50 ms give about a second for any check
		// to report. The latest toast still being SENT shows that three digits started no
		// verification.
		for (int i = 0; i < 20; i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(50);
		}
		assertEquals(SENT, ShadowToast.getTextOfLatestToast());
		// Appends a fourth digit one more than the real one, mod 10 (7 gives 8, 9 gives 0), so the
		// code certainly differs from the texted one.
		boxes.append(String.valueOf((code.charAt(3) - '0' + 1) % 10));
		waitForToast("验证码错误");
		assertFalse(loggedIn(game));
		assertTrue(sms.isShowing());
	}

	@Test
	public void unboundAccountOlderThanTenHoursIsRemindedToBindAPhone() throws Exception {
		login();
		// Moves every saved user's registration time 11 hours back, in milliseconds, past the ten
		// hours in the test name, so the next login sees an old account.
		DbHelper.getInstance().getWritableDatabase().execSQL("UPDATE T_JF_USER SET _REGISTER_TIME = _REGISTER_TIME - ?",
				new Object[] { TimeUnit.HOURS.toMillis(11) });
		DYOUSDK.getInstance().login();
		PhoneRegister remind = waitForDialog(PhoneRegister.class);
		// The reminder form can be closed but has no back button.
		assertEquals(View.VISIBLE, view(remind, "close").getVisibility());
		assertEquals(View.INVISIBLE, view(remind, "back").getVisibility());
	}
}
