/*
 * Drives a CustomTimerButton on Robolectric's main looper, advancing virtual time to check its
 * label and enabled state during the count and after it ends.
 */
package com.jf.sdk.view.customwidget;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The SMS code button counts 60 s down, disabled, then offers a new code. */
@RunWith(RobolectricTestRunner.class)
public class CustomTimerButtonTest {

	@Test
	public void countsDownDisabledThenEnablesAgain() {
		CustomTimerButton button = new CustomTimerButton(RuntimeEnvironment.getApplication());
		button.startTimer();
		// Ten seconds in, the label shows the remaining count, 60 - 10 = 50.
		ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
		assertFalse(button.isEnabled());
		assertEquals("等待 50", button.getText().toString());
		// Another 51 s makes 61 s in all, one past the 60 s count, so the button is enabled again
		// with its initial label.
		ShadowLooper.idleMainLooper(51, TimeUnit.SECONDS);
		assertTrue(button.isEnabled());
		assertEquals("获取验证码", button.getText().toString());
	}
}
