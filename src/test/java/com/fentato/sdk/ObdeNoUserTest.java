package com.fentato.sdk;

import static com.obdeno.sdk.GamePlay.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.jf.sdk.model.UserModel;
import com.jf.sdk.view.dialog.QuickLogin;
import com.obdeno.example.ExampleGameActivity;
import com.obdeno.sdk.SdkConstants;
import com.obdeno.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The game's role data, logout and switch account, through ObdeNoUser. */
@RunWith(RobolectricTestRunner.class)
public class ObdeNoUserTest {

	/** Logs in, presses a button that leaves the account, and checks the user cleared and the session ended on the server. */
	private static ExampleGameActivity leave(String label) throws Exception {
		ExampleGameActivity game = login();
		final String token = UserModel.getInstance().getToken();
		press(game, label);
		waitForDialog(QuickLogin.class);
		assertFalse(UserModel.getInstance().isLogin());
		waitFor("session ended", () -> !StubServer.live(token));
		return game;
	}

	/** Role data reaches the server both as gserver (api.php) and as send_role (role.php), stored on the account. */
	@Test
	public void roleDataReachesTheServer() throws Exception {
		ExampleGameActivity game = login();
		final String uid = UserModel.getInstance().getUid();
		press(game, "Role data");
		waitFor("both roles stored", () -> String.valueOf(StubServer.roles(uid)[0]).contains("Hero")
				&& String.valueOf(StubServer.roles(uid)[1]).contains("Hero"));
	}

	/** After role data for server 7 the pay page is signed for server 7, not the pay's own server. */
	@Test
	public void payAfterRoleDataIsForTheRolesServer() throws Exception {
		ExampleGameActivity game = login();
		UserExtraData data = new UserExtraData();
		data.setServerID(7);
		data.setServerName("Server 7");
		data.setRoleID("1001");
		data.setRoleName("Hero");
		data.setRoleLevel("1");
		DYOUSDK.getInstance().submitExtraData(data);
		press(game, "Pay");
		Intent it = shadowOf(game).getNextStartedActivity();
		assertEquals("7", Uri.parse(it.getStringExtra(SdkConstants.webviewUrlKey)).getQueryParameter("pay_sid"));
	}

	/** Logout ends the session on the server, clears the user, tells the game and shows the login again. */
	@Test
	public void logoutShowsTheLoginAgain() throws Exception {
		ExampleGameActivity game = leave("Logout");
		waitForGame(game, "onLogout");
		assertFalse(game.getReceived().contains("onLoginResult logout sucess"));
	}

	/** Once logged out, a pay tap only asks to log in and opens nothing. */
	@Test
	public void payWhileLoggedOutOnlyAsksToLogIn() throws Exception {
		ExampleGameActivity game = login();
		press(game, "Logout");
		waitForDialog(QuickLogin.class);
		press(game, "Pay");
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	/** Switch account ends the session on the server, clears the user and shows the login again. */
	@Test
	public void switchAccountShowsTheLoginAgain() throws Exception {
		leave("Switch account");
	}
}
