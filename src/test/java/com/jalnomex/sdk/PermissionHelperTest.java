/*
 * Tests PermissionHelper against Robolectric's permission shadows. With READ_PHONE_STATE already
 * granted, the request must list the two storage permissions in that order, with request code 1.
 * With all three granted, no request is made. A denied result for request code 1 must produce a
 * toast reading 拒绝权限.
 */
package com.jalnomex.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Only the permissions not yet granted are asked for; a denial is told with a toast. */
@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

	@Test
	public void asksForTheMissingPermissions() {
		// Granting happens on the application before the activity is built, so the helper's checks
		// see this state.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PermissionHelper.getInstance().requestPermissions(activity);
		ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
		assertArrayEquals(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE },
				asked.requestedPermissions);
		assertEquals(1, asked.requestCode);
	}

	@Test
	public void asksNothingWhenAllAreGranted() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PermissionHelper.getInstance().requestPermissions(activity);
		assertNull(shadowOf(activity).getLastRequestedPermission());
	}

	@Test
	public void aDenialShowsAToast() {
		PermissionHelper.getInstance().requestPermissions(Robolectric.buildActivity(Activity.class).setup().get());
		// The result is passed in directly because Robolectric shows no system dialog; request
		// code 1 matches the code the first test expects.
		PermissionHelper.getInstance().onRequestPermissionsResult(1, new String[] { Manifest.permission.READ_PHONE_STATE },
				new int[] { PackageManager.PERMISSION_DENIED });
		assertEquals("拒绝权限", ShadowToast.getTextOfLatestToast());
	}
}
