/*
 * Simulates a device with no active network and starts the example game. The test expects an alert
 * with the unstable-network message during setup. Pressing its positive button must start the
 * wireless settings screen for a result.
 */
package com.obdeno.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.provider.Settings;

import com.obdeno.example.ExampleGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Init without a network shows the network dialog, whose button opens the wireless settings. */
@RunWith(RobolectricTestRunner.class)
public class InitNoNetworkTest {

	@Test
	public void noNetworkOpensTheSettings() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// A null active network makes any ConnectivityManager check report offline; it is set
		// before the activity is built so init sees it.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		ExampleGameActivity game = Robolectric.buildActivity(ExampleGameActivity.class).setup().get();
		// The alert is already up once setup returns, so there is no waiting. The cast fails if
		// the latest dialog is not an AlertDialog.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("当前网络不稳定,请检查您的网络设置！", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs whatever the click handler posted to the main looper before the started activity is
		// read.
		ShadowLooper.idleMainLooper();
		// The settings screen is started for a result, so it is read with
		// getNextStartedActivityForResult; if nothing was started, the call returns null and this
		// line throws.
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(game).getNextStartedActivityForResult().intent.getAction());
	}
}
