package com.obdeno.sdk;

import static com.jf.sdk.view.floatbutton.FloatPlay.*;
import static com.obdeno.sdk.GamePlay.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.view.View;

import com.obdeno.example.ExampleGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

/** Shaking the device past 19 m/s2 while the game runs vibrates and brings the float ball back. */
@RunWith(RobolectricTestRunner.class)
public class ShakeTest {

	private ExampleGameActivity game;

	/** Logs in, hides the ball as its menu would, and sends one accelerometer reading. */
	private View shake(float x, float y, float z) throws Exception {
		game = login();
		View ball = ballView(game);
		GameSDK.getInstance().hideFloatButton();
		ShadowLooper.idleMainLooper();
		assertEquals(View.GONE, ball.getVisibility());
		SensorManager sensors = (SensorManager) game.getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] { x, y, z }).build());
		ShadowLooper.idleMainLooper();
		return ball;
	}

	private Vibrator vibrator() {
		return (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
	}

	/** A shake past 19 m/s2 on one axis vibrates 200 ms and shows the ball again. */
	@Test
	public void shakeVibratesAndShowsTheBall() throws Exception {
		final View ball = shake(0, -25, 0);
		assertTrue(shadowOf(vibrator()).isVibrating());
		assertEquals(200, shadowOf(vibrator()).getMilliseconds());
		waitFor("ball shown", () -> ball.getVisibility() == View.VISIBLE);
	}

	/** 19 m/s2 on every axis is no shake. */
	@Test
	public void nineteenIsNoShake() throws Exception {
		View ball = shake(19, -19, 19);
		assertFalse(shadowOf(vibrator()).isVibrating());
		assertEquals(View.GONE, ball.getVisibility());
	}
}
