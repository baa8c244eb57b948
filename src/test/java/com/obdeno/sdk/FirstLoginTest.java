package com.obdeno.sdk;

import static com.obdeno.sdk.GamePlay.*;
import static org.junit.Assert.*;

import com.jf.sdk.database.UserDao;
import com.jf.sdk.model.UserModel;
import com.jf.sdk.view.dialog.QuickRegisterLogin;
import com.obdeno.example.ExampleGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

/** Job 3: the first login registers an account quietly and logs the game in. */
@RunWith(RobolectricTestRunner.class)
public class FirstLoginTest {

	@Test
	public void quickRegisterLogsTheGameIn() throws Exception {
		final ExampleGameActivity game = startGame();
		waitForDialog(QuickRegisterLogin.class);
		ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
		waitFor("login result", new Callable<Boolean>() {
			public Boolean call() {
				for (String line : game.getReceived()) {
					if (line.startsWith("onLoginResult {")) return true;
				}
				return false;
			}
		});
		assertTrue(UserModel.getInstance().isLogin());
		assertNotNull(new UserDao().findByColumn("_LAST_LOGIN_FLAG", "1"));
	}
}
