/*
 * Watches the accelerometer and calls the listener on each reading whose absolute value on any
 * axis exceeds 19. start registers this object at normal delay and stop unregisters it, and both
 * do nothing if no SensorManager was obtained. Every qualifying reading fires, so one shake can
 * call onShake several times.
 */
package com.jf.sdk.errorlog;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Tells its listener of each accelerometer reading past 19 m/s² on any axis, the same shake
 * GameSDK's own sensor listener reacts to, between start and stop.
 */
public class ShakeDetector implements SensorEventListener {

	public interface ShakeListener {
		void onShake();
	}

	private SensorManager sensorManager;
	private ShakeListener listener;

	public ShakeDetector(Context context) {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
	}

	public void setListener(ShakeListener listener) {
		this.listener = listener;
	}

	public void start() {
		if (sensorManager != null) {
			sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

	public void stop() {
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float[] values = event.values;
		// Values 0 to 2 are the x, y and z axes; with no listener set, readings are ignored.
		if ((Math.abs(values[0]) > 19 || Math.abs(values[1]) > 19 || Math.abs(values[2]) > 19)
				&& listener != null) {
			listener.onShake();
		}
	}
}
