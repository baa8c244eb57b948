/*
 * Opens AgreementDialog from two screens of a started example game and reads its content text.
 * From Register it must equal the server's protocol HTML rendered to plain text. From the phone
 * SMS screen, with the protocol emptied, it must fall back to a fixed agreement text.
 */
package com.jf.sdk.view.dialog;

import static com.jf.sdk.view.dialog.PhoneLoginTest.openSmsScreen;
import static com.obdeno.sdk.GamePlay.*;
import static org.junit.Assert.*;

import android.text.Html;

import com.obdeno.sdk.GameSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The user agreement from Register and from the phone SMS screen. */
@RunWith(RobolectricTestRunner.class)
public class AgreementTest {

	@Test
	public void registerShowsTheProtocolTheServerSent() throws Exception {
		startGame();
		String protocol = GameSDK.getInstance().getProtocolStr();
		assertFalse(protocol.isEmpty());
		click(RegisterTest.openRegister(), "tv_agreement");
		AgreementDialog a = waitForDialog(AgreementDialog.class);
		// The expected value also goes through Html.fromHtml, because the dialog shows the
		// protocol rendered, so raw markup would never match.
		assertEquals(Html.fromHtml(protocol).toString(), text(a, "fy_dialog_terms_tv_content"));
		click(a, "ll_agreement");
		assertFalse(a.isShowing());
	}

	@Test
	public void smsScreenShowsTheBundledAgreementWithoutOne() throws Exception {
		startGame();
		PhoneSmsVerification sms = openSmsScreen("13800000009");
		// The protocol is emptied only after the SMS screen is open and just before the agreement
		// link is clicked, so the empty value is what the dialog sees when it opens.
		GameSDK.getInstance().setProtocolNew("");
		click(sms, "tv_agreement");
		String shown = text(waitForDialog(AgreementDialog.class), "fy_dialog_terms_tv_content");
		// The shown text is passed as the assertion message, so a failure prints what was actually
		// displayed.
		assertTrue(shown, shown.startsWith("欢迎使用本游戏服务。注册或登录账号即表示您已阅读并同意本协议。"));
	}
}
