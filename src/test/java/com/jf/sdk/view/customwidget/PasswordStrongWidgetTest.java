/*
 * Feeds PasswordStrongWidget passwords with one, two and three kinds of characters through
 * setWidgetColor, and reads the grade it writes into its own label view.
 */
package com.jf.sdk.view.customwidget;

import static org.junit.Assert.*;

import android.widget.TextView;

import com.jf.sdk.resource.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The strength meter: one kind of character is weak, two medium, digits, letters and symbols strong. */
@RunWith(RobolectricTestRunner.class)
public class PasswordStrongWidgetTest {

	@Test
	public void gradesByTheKindsOfCharacters() {
		PasswordStrongWidget meter = new PasswordStrongWidget(RuntimeEnvironment.getApplication());
		// The grade label is found inside the meter by the id named strong_str, so the text the
		// widget writes can be read back directly.
		TextView grade = (TextView) meter.findViewById(ResourceIds.getIdId(meter.getContext(), "strong_str"));
		// Digits only, then letters with digits, then a symbol added; each call regrades the same
		// view.
		meter.setWidgetColor("123456");
		assertEquals("低", grade.getText().toString());
		meter.setWidgetColor("abc123");
		assertEquals("中", grade.getText().toString());
		meter.setWidgetColor("abc12!");
		assertEquals("强", grade.getText().toString());
	}
}
