/*
 * Starts the game without StubServer.start, so the SDK's menu request gets no answer. The test
 * waits for the game's init-fail line, then checks that no init success came first and that the
 * reconnect toast ("请再次连接游戏") was shown.
 */
package com.obdeno.sdk;

import static com.obdeno.sdk.GamePlay.*;
import static org.junit.Assert.*;

import com.obdeno.example.ExampleGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** With no server answering, the menu request fails (code 12) and the game is told init failed. */
@RunWith(RobolectricTestRunner.class)
public class InitMenuFailTest {

	@Test
	public void failedMenuRequestReachesTheGameAsInitFail() throws Exception {
		// The activity is built directly instead of through GamePlay.startGame, which would start
		// the stub server.
		ExampleGameActivity game = Robolectric.buildActivity(ExampleGameActivity.class).setup().get();
		waitForGame(game, "onResult 2 init fail");
		// The full received list is checked, so a success line at any point before or after the
		// failure fails this.
		assertFalse("no init success before the channel's init ends", game.getReceived().contains(GamePlay.INIT_OK));
		assertTrue(ShadowToast.showedToast("请再次连接游戏"));
	}
}
