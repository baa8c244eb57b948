package com.jf.sdk.view;

import static com.jf.sdk.view.floatbutton.FloatPlay.*;
import static com.obdeno.sdk.GamePlay.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.webkit.WebView;
import android.widget.RadioGroup;

import com.jf.sdk.bean.MessageHint;
import com.jf.sdk.bean.UserBean;
import com.jf.sdk.database.UserDao;
import com.jf.sdk.model.UserModel;
import com.jf.sdk.resource.ResourceIds;
import com.jf.sdk.view.dialog.QuickLogin;
import com.jf.sdk.view.web.AccountCenterWeb;
import com.obdeno.example.ExampleGameActivity;
import com.obdeno.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** What a menu page asks of the SDK through its WebViewJs bridge. */
@RunWith(RobolectricTestRunner.class)
public class JSpluginTest {

	private ExampleGameActivity game;
	private AccountCenterWeb page;
	private WebView web;

	private JSplugin openGiftPage() throws Exception {
		game = login();
		page = openPage(clickMenuItem(game, "gift"));
		web = loadedWeb(page);
		return bridge(web);
	}

	/** The normal-state icon of a bottom tab of the page. */
	private int tabIcon(int index) {
		RadioGroup tabs = page.findViewById(ResourceIds.getIdId(page, "rg_base_bottom"));
		StateListDrawable d = (StateListDrawable) ((BottomItem) tabs.getChildAt(index)).getCompoundDrawables()[1];
		d.setState(new int[0]);
		return shadowOf(d.getCurrent()).getCreatedFromResId();
	}

	/** A gift code goes to the clipboard; an empty one is refused. */
	@Test
	public void copiesGiftCode() throws Exception {
		JSplugin js = openGiftPage();
		js.jsCopyGiftCode("GIFT2024AB");
		assertEquals("GIFT2024AB", ((ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
		assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
		js.jsCopyGiftCode("");
		assertEquals("复制失败,请手动输入", ShadowToast.getTextOfLatestToast());
	}

	/** A password changed on the page replaces the one saved for the account. */
	@Test
	public void modifyPasswordUpdatesTheSavedAccount() throws Exception {
		openGiftPage().jsModifyPwd(" newpass88 ");
		String account = UserModel.getInstance().getLogin_account();
		assertEquals("newpass88", ((UserBean) new UserDao().findByColumn("_USERNAME", account)).pwd);
	}

	/** Binding phone and ID sets the flags and, once both are bound, clears the more tab's badge. */
	@Test
	public void bindFlagsClearTheMoreBadge() throws Exception {
		JSplugin js = openGiftPage();
		assertEquals(ResourceIds.getDrawableId(page, "jf_t_mn_more"), tabIcon(0));
		js.jsBindPhone("13800000000");
		assertEquals(1, UserModel.getInstance().getPhoneBind());
		assertEquals(ResourceIds.getDrawableId(page, "jf_t_mn_more"), tabIcon(0));
		js.jsBindIdCard("110101199003074477");
		assertEquals(1, UserModel.getInstance().getIdcardBind());
		assertEquals(ResourceIds.getDrawableId(page, "jf_t_n_more"), tabIcon(0));
	}

	/** A message count of 0 clears the message hint and the message tab's badge; another count keeps them. */
	@Test
	public void messagePromptClearsTheHint() throws Exception {
		JSplugin js = openGiftPage();
		MessageHint.getInstance().newMsgNum = 2;
		js.jsMsgPrompt("2");
		assertEquals(2, MessageHint.getInstance().newMsgNum);
		js.jsMsgPrompt(" 0 ");
		assertEquals(0, MessageHint.getInstance().newMsgNum);
		assertEquals(ResourceIds.getDrawableId(page, "jf_t_n_msg"), tabIcon(1));
	}

	/** Switch account, once confirmed, logs out, closes page and menu and shows the login again. */
	@Test
	public void switchAccountLogsOutAndShowsLogin() throws Exception {
		openGiftPage().jsSwitchAccount();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ask.isShowing());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(UserModel.getInstance().isLogin());
		assertTrue(page.isFinishing());
		assertFalse(menuShown(game));
		waitForDialog(QuickLogin.class);
	}

	/** Close page closes the page and the menu. */
	@Test
	public void closePageClosesPageAndMenu() throws Exception {
		openGiftPage().jsCloseWeb();
		assertTrue(page.isFinishing());
		assertFalse(menuShown(game));
	}

	/** A recharge result is shown and the page closes; refreshed coins reach the user. */
	@Test
	public void gameRechargeAndCoins() throws Exception {
		JSplugin js = openGiftPage();
		js.refreshPursecoin("88");
		assertEquals("88", UserModel.getInstance().getPursecoin());
		js.gameRecharge("充值成功");
		ShadowLooper.idleMainLooper();
		assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
		assertTrue(page.isFinishing());
	}

	/** With the server down the page shows the error page; its reload loads the page once the server is back. */
	@Test
	public void reloadAfterErrorPage() throws Exception {
		game = login();
		StubServer.start().stop();
		page = openPage(clickMenuItem(game, "gift"));
		web = loadedWeb(page);
		assertEquals("file:///android_asset/error.html", shadowOf(web).getLastLoadedUrl());
		StubServer.start();
		bridge(web).reLoad();
		waitFor("page reloaded", () -> shadowOf(web).getLastLoadedUrl().startsWith("https://sdk.game-sdk.example/pages/gift.html?"));
	}
}
