/*
 * Runs one scenario against the stub server. After login, a sensor listener is registered and the
 * float ball is visible. Pause must hide the ball and leave no sensor listeners, and resume must
 * restore both. A back press must then lead the game to receive onLogout.
 */
package com.jalnomex.sdk;

import static com.jf.sdk.view.floatbutton.FloatPlay.ballView;
import static com.obdeno.sdk.GamePlay.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.View;

import com.obdeno.example.ExampleGameActivity;
import com.obdeno.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensorManager;

/** The game's pause and resume reach GameSDK (float ball, shake sensor); back exits to onLogout. */
@RunWith(RobolectricTestRunner.class)
public class LifecycleBackTest {

	@Test
	public void lifecycleReachesTheSdkAndBackLogsOut() throws Exception {
		StubServer.start();
		final ActivityController<ExampleGameActivity> c = Robolectric.buildActivity(ExampleGameActivity.class).setup();
		final ExampleGameActivity game = finishLogin(c.get());
		View ball = ballView(game);
		ShadowSensorManager sensors = shadowOf((SensorManager) game.getSystemService(Context.SENSOR_SERVICE));
		assertFalse(sensors.getListeners().isEmpty());
		c.pause();
		// Idling the main looper runs any posted work before the checks, so they see its result
		// rather than pending messages.
		ShadowLooper.idleMainLooper();
		assertEquals(View.GONE, ball.getVisibility());
		assertTrue(sensors.getListeners().isEmpty());
		c.resume();
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, ball.getVisibility());
		assertFalse(sensors.getListeners().isEmpty());
		game.onBackPressed();
		waitForGame(game, "onLogout");
		// Completing the lifecycle releases the activity at the end of the test.
		c.pause().stop().destroy();
	}
}
