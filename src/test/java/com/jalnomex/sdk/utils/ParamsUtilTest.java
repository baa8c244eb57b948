/*
 * Rebuilds the activation request's sign independently and compares it with the sign in the map
 * that ParamsUtil.activeMap produced.
 */
package com.jalnomex.sdk.utils;

import static com.obdeno.sdk.GamePlay.startGame;
import static org.junit.Assert.*;

import com.jalnomex.sdk.JALNOMEXAdapter;
import com.obdeno.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.TreeMap;

/** The union-channel sign (active.php, login.php): md5 of action, "&" + each other value by key, then the private key. */
@RunWith(RobolectricTestRunner.class)
public class ParamsUtilTest {

	@Test
	public void activationIsSignedOverEveryField() throws Exception {
		startGame();
		// Copying into a TreeMap sorts the keys in ascending order, which is the order the sign
		// joins values in. action and sign are removed because they are not among the joined
		// values.
		TreeMap<String, String> sent = new TreeMap<String, String>(ParamsUtil.activeMap(JALNOMEXAdapter.aid));
		assertEquals("active", sent.remove("action"));
		String sign = sent.remove("sign");
		assertEquals(StubServer.GAME_ID, sent.get("gid"));
		assertEquals("jfoffical" + StubServer.GAME_ID, sent.get("cid"));
		StringBuilder s = new StringBuilder("active");
		for (String v : sent.values()) s.append('&').append(v);
		byte[] d = MessageDigest.getInstance("MD5").digest(s.append(StubServer.PRIVATE_KEY).toString().getBytes("UTF-8"));
		// %032x of the unsigned digest gives 32 lowercase hex digits and keeps leading zeros.
		assertEquals(String.format("%032x", new BigInteger(1, d)), sign);
	}
}
