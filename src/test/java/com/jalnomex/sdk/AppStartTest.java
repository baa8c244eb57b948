/*
 * Checks that the Robolectric-created application is the JFApplication singleton and has loaded
 * SDK parameters, with GAME_ID matching the stub server, before the game starts.
 */
package com.jalnomex.sdk;

import static com.obdeno.sdk.GamePlay.startGame;
import static org.junit.Assert.*;

import android.content.res.Configuration;

import com.obdeno.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The manifest's application starts the SDK and loads its config before the game runs. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void applicationLoadsTheConfigThatInitUses() throws Exception {
		JFApplication app = (JFApplication) RuntimeEnvironment.getApplication();
		assertSame(app, JFApplication.getInstance());
		SDKParams params = JALNOMEX.getInstance().getSDKParams();
		assertEquals(StubServer.GAME_ID, params.getString("GAME_ID"));
		app.onConfigurationChanged(new Configuration(app.getResources().getConfiguration()));
		startGame();
		// After a configuration change, starting the game must keep the same SDKParams instance
		// rather than reload it, and must derive cid as "jfoffical" plus the game id.
		assertSame(params, JALNOMEX.getInstance().getSDKParams());
		assertEquals("jfoffical" + StubServer.GAME_ID, JALNOMEXAdapter.cid);
		app.onTerminate();
	}
}
