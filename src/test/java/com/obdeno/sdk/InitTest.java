package com.obdeno.sdk;

import static com.obdeno.sdk.GamePlay.*;
import static org.junit.Assert.*;

import com.jf.sdk.bean.ConfigMessage;
import com.jf.sdk.view.dialog.QuickRegisterLogin;
import com.obdeno.example.ExampleGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Init reaches the game as success, with the menu config loaded and the login screen up. */
@RunWith(RobolectricTestRunner.class)
public class InitTest {

	@Test
	public void initSucceedsAndTheGameLogsIn() throws Exception {
		ExampleGameActivity game = startGame();
		assertFalse(game.getReceived().contains("onResult 2 init fail"));
		assertTrue(ShadowToast.showedToast("初始化成功"));
		assertFalse(ConfigMessage.getInstance().getMainData().isEmpty());
		waitForDialog(QuickRegisterLogin.class);
	}

	/** The listener handed to GameSDK.init hears the SDK's callbacks, with no setSDKListener of its own. */
	@Test
	public void initTellsTheListenerItWasGiven() throws Exception {
		ExampleGameActivity game = startGame();
		List<String> heard = new ArrayList<String>();
		GameSDK.getInstance().init(game, recorder(heard));
		finishLogin(game);
		assertTrue(heard.contains("onLoginCallback"));
	}
}
