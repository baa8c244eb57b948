package com.jalnomex.sdk;

import static com.obdeno.sdk.GamePlay.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.View;

import com.jf.sdk.view.dialog.QuickRegisterLogin;
import com.jf.sdk.view.floatbutton.FloatBall;
import com.obdeno.example.ExampleGameActivity;
import com.obdeno.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** Job 16: the game's pause and resume reach GameSDK (float ball, shake sensor); back exits to onLogout. */
@RunWith(RobolectricTestRunner.class)
public class LifecycleBackTest {

	@Test
	public void lifecycleReachesTheSdkAndBackLogsOut() throws Exception {
		StubServer.start();
		final ActivityController<ExampleGameActivity> c = Robolectric.buildActivity(ExampleGameActivity.class).setup();
		final ExampleGameActivity game = c.get();
		waitForDialog(QuickRegisterLogin.class);
		ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
		waitFor("the float ball", new Callable<Boolean>() {
			public Boolean call() {
				return ball(game) != null && ball(game).getVisibility() == View.VISIBLE;
			}
		});
		ShadowSensorManager sensors = shadowOf((SensorManager) game.getSystemService(Context.SENSOR_SERVICE));
		assertFalse(sensors.getListeners().isEmpty());
		c.pause();
		ShadowLooper.idleMainLooper();
		assertEquals(View.GONE, ball(game).getVisibility());
		assertTrue(sensors.getListeners().isEmpty());
		c.resume();
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, ball(game).getVisibility());
		assertFalse(sensors.getListeners().isEmpty());
		game.onBackPressed();
		waitForGame(game, "onLogout");
		c.pause().stop().destroy();
	}

	private static FloatBall ball(ExampleGameActivity game) {
		for (View v : ((ShadowWindowManagerImpl) Shadow.extract(game.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
			if (v instanceof FloatBall) return (FloatBall) v;
		}
		return null;
	}
}
