/*
 * Creates SplashActivity and takes the alpha animation set on its splash image. It then runs the
 * activity and idles the main looper until the animation ends. Sampling the animation at its
 * start, at 1500 ms and at 3000 ms must give alpha 0, 0.5 and 1. The next started activity must be
 * ExampleGameActivity, and the splash must be finishing.
 */
package com.jalnomex.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.obdeno.example.ExampleGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The splash shows sdk_jf_splash's image fading in from 0 to 1 over 3 s, then opens the game
 * activity that the channel packer's stand-in wrote in place of its token, and finishes. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	@Test
	public void splashImageFadesIn() {
		ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).create();
		SplashActivity splash = c.get();
		View image = splash.findViewById(splash.getResources().getIdentifier("splash_imgview_jf", "id", splash.getPackageName()));
		Animation fade = image.getAnimation();
		assertTrue(fade instanceof AlphaAnimation);
		// The clock is read before start so the measured time covers the whole fade; at least 3000
		// ms must have passed once idling ends.
		long shown = SystemClock.uptimeMillis();
		c.start().resume().visible();
		ShadowLooper.idleMainLooper();
		assertTrue(fade.hasEnded());
		assertTrue(SystemClock.uptimeMillis() - shown >= 3000);
		Transformation t = new Transformation();
		fade.getTransformation(fade.getStartTime(), t);
		assertEquals(0f, t.getAlpha(), 0.01f);
		// At the halfway point, 1500 of 3000 ms, alpha must be 0.5 within 0.01, as for a linear
		// fade.
		fade.getTransformation(fade.getStartTime() + 1500, t);
		assertEquals(0.5f, t.getAlpha(), 0.01f);
		fade.getTransformation(fade.getStartTime() + 3000, t);
		assertEquals(1f, t.getAlpha(), 0.01f);
		assertEquals(ExampleGameActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
