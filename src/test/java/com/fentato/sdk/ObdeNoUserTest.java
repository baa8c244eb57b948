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

import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Jobs 10, 12 and 13: the game's role data, logout and switch account, through ObdeNoUser. */
@RunWith(RobolectricTestRunner.class)
public class ObdeNoUserTest {

	private static final List<String> served = Collections.synchronizedList(new ArrayList<String>());

	static {
		System.setOut(new PrintStream(System.out, true) {
			@Override
			public void println(String line) {
				if (line != null && line.startsWith("[stub] ")) served.add(line);
				super.println(line);
			}
		});
	}

	/** Logs in, presses a button that leaves the account, and checks the user cleared and the session ended on the server. */
	private static ExampleGameActivity leave(String label) throws Exception {
		ExampleGameActivity game = login();
		final String token = UserModel.getInstance().getToken();
		press(game, label);
		waitForDialog(QuickLogin.class);
		assertFalse(UserModel.getInstance().isLogin());
		waitFor("session ended", () -> !server("tokens").containsKey(token));
		return game;
	}

	private static void waitForServed(final String request) {
		waitFor("server got " + request, () -> {
			synchronized (served) {
				for (String line : served) {
					if (line.endsWith(request)) return true;
				}
				return false;
			}
		});
	}

	private static Object field(Object of, String name) throws Exception {
		Field f = (of instanceof Class ? (Class<?>) of : of.getClass()).getDeclaredField(name);
		f.setAccessible(true);
		return f.get(of instanceof Class ? null : of);
	}

	private static Map<?, ?> server(String map) throws Exception {
		return (Map<?, ?>) field(field(StubServer.class, "running"), map);
	}

	/** Role data reaches the server both as gserver (api.php) and as send_role (role.php), stored on the account. */
	@Test
	public void roleDataReachesTheServer() throws Exception {
		ExampleGameActivity game = login();
		final String uid = UserModel.getInstance().getUid();
		served.clear();
		press(game, "Role data");
		waitForServed("/api.php action=gserver");
		waitForServed("/role.php action=send_role");
		final Map<?, ?> accounts = server("byUid");
		waitFor("role stored", () -> String.valueOf(field(accounts.get(uid), "role")).contains("Hero"));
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
		waitForGame(leave("Logout"), "onLoginResult logout sucess");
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
