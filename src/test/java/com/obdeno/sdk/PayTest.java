package com.obdeno.sdk;

import static com.obdeno.sdk.GamePlay.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.fentato.sdk.DYOUSDK;
import com.fentato.sdk.PayParams;
import com.jf.sdk.model.UserModel;
import com.jf.sdk.resource.ResourceIds;
import com.jf.sdk.view.JSplugin;
import com.jf.sdk.view.dialog.ExitDailog;
import com.jf.sdk.view.web.JFPayActivity;
import com.obdeno.example.ExampleGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The game's pay opens the signed pay page, whose result reaches the game as a toast. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

	/** Logs in, then lets the pay debounce (on the real clock) pass. */
	private static ExampleGameActivity login() throws Exception {
		ExampleGameActivity game = GamePlay.login();
		Thread.sleep(1600);
		return game;
	}

	private static Intent pay(Activity game) {
		press(game, "Pay");
		return shadowOf(game).getNextStartedActivity();
	}

	/** The page gets the signed url; its unpaid and paid reports toast; a key asks to leave. */
	@Test
	public void payOpensTheSignedPageAndToastsItsResult() throws Exception {
		Intent it = pay(login());
		assertEquals(JFPayActivity.class.getName(), it.getComponent().getClassName());
		final String url = it.getStringExtra(SdkConstants.webviewUrlKey);
		Uri u = Uri.parse(url);
		assertEquals("/pages/android/pay_androidv2.html", u.getPath());
		assertEquals(UserModel.getInstance().getToken(), u.getQueryParameter("token"));
		assertEquals(UserModel.getInstance().getUid(), u.getQueryParameter("uid"));
		assertEquals("1001", u.getQueryParameter("gid"));
		assertEquals("1", u.getQueryParameter("pay_sid"));
		assertEquals("stubgamekey", u.getQueryParameter("app_key"));
		assertEquals("6", u.getQueryParameter("amount"));
		JFPayActivity page = Robolectric.buildActivity(JFPayActivity.class, it).setup().get();
		final WebView web = page.findViewById(ResourceIds.getIdId(page, "wv"));
		waitFor("pay page loaded", () -> url.equals(shadowOf(web).getLastLoadedUrl()));
		JSplugin bridge = (JSplugin) shadowOf(web).getJavascriptInterface("WebViewJs");
		bridge.payMoneyCallback("0");
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		bridge.payMoneyCallback("1");
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		click(waitForDialog(ExitDailog.class), "positive");
		assertTrue(page.isFinishing());
	}

	/** A price of a thousand or more and names with spaces, '&' or Chinese reach the pay page whole. */
	@Test
	public void payUrlCarriesThePriceAndNamesWhole() throws Exception {
		Activity game = login();
		PayParams params = new PayParams();
		params.setPrice(1234.5f);
		params.setProductName("60 gold & more");
		params.setOrderID("order 7&8");
		params.setServerId("1");
		params.setServerName("一区 Server 1");
		params.setRoleId("1001");
		params.setRoleName("勇者 A&B");
		DYOUSDK.getInstance().pay(params);
		ShadowLooper.idleMainLooper();
		Uri u = Uri.parse(shadowOf(game).getNextStartedActivity().getStringExtra(SdkConstants.webviewUrlKey));
		assertEquals("1234.5", u.getQueryParameter("amount"));
		assertEquals("60 gold & more", u.getQueryParameter("currency_name"));
		assertEquals("order 7&8", u.getQueryParameter("other"));
		assertEquals("一区 Server 1", u.getQueryParameter("pay_sname"));
		assertEquals("勇者 A&B", u.getQueryParameter("role_name"));
	}

	/** A second tap within 1.5 s (wall clock) of the last one opens nothing; a later one opens the page. */
	@Test
	public void payTapsAreDebounced() throws Exception {
		ExampleGameActivity game = login();
		assertNotNull(pay(game));
		assertNull(pay(game));
		Thread.sleep(1600);
		assertNotNull(pay(game));
	}
}
