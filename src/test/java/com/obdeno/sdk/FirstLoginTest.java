package com.obdeno.sdk;

import static com.obdeno.sdk.GamePlay.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnomex.sdk.JFApplication;
import com.jf.sdk.bean.UserBean;
import com.jf.sdk.database.UserDao;
import com.jf.sdk.model.UserModel;
import com.jf.sdk.resource.ResourceIds;
import com.jf.sdk.view.dialog.QuickRegisterLogin;
import com.jf.sdk.view.dialog.SaveAccountDialog;
import com.jf.sdk.view.floatbutton.FloatBall;
import com.obdeno.example.ExampleGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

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
		final UserBean row = new UserDao().findByColumn("_LAST_LOGIN_FLAG", "1");
		assertEquals(2, row.accountFlag);
		assertEquals(row.userName + "登录成功", text(waitForDialog(SaveAccountDialog.class), "account"));
		boolean welcomed = false;
		for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
			TextView tv = t.getView() == null ? null : t.getView().findViewById(ResourceIds.getIdId(game, "tv_message"));
			welcomed |= tv != null && tv.getText().toString().equals(row.userName + "，欢迎进入游戏！");
		}
		assertTrue("welcome toast", welcomed);
		waitFor("login report", () -> UserModel.getInstance().getUid().equals(JFApplication.getInstance().getUid()));
		waitFor("float ball", () -> {
			for (View v : ((ShadowWindowManagerImpl) Shadow.extract(game.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
				if (v instanceof FloatBall && v.getVisibility() == View.VISIBLE) return true;
			}
			return false;
		});
	}
}
