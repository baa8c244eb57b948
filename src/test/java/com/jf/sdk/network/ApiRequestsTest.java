/*
 * Checks that ApiRequests.addCommonParams adds the common fields to a login request and signs it,
 * by recomputing the sign with the local md5 helper. It then shows that computeSign gives a
 * different result once one value changes.
 */
package com.jf.sdk.network;

import static com.obdeno.sdk.GamePlay.startGame;
import static org.junit.Assert.*;

import com.obdeno.example.ExampleGameActivity;
import com.obdeno.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/** The api.php sign: lowercase md5 of action, "&" + each other value by ascending key, then the private key. */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestsTest {

	@Test
	public void requestIsSignedOverEveryField() throws Exception {
		ExampleGameActivity game = startGame();
		HashMap<String, String> fields = new HashMap<String, String>();
		fields.put("action", "login");
		fields.put("login_account", "player1");
		fields.put("token", "t1");
		// Sorting by key in a TreeMap gives the value order the sign uses. The action value leads
		// the string, so it is removed before the values are joined.
		TreeMap<String, String> sent = new TreeMap<String, String>(ApiRequests.addCommonParams(fields, game));
		assertEquals("login", sent.remove("action"));
		String sign = sent.remove("sign");
		assertTrue(sent.keySet().containsAll(Arrays.asList("login_account", "token", "gid", "app_id", "cid", "ver", "type", "app_key")));
		assertEquals(md5("login", sent, StubServer.PRIVATE_KEY), sign);
		sent.put("login_account", "player2");
		assertNotEquals(sign, ApiRequests.computeSign("login", sent, game));
	}

	/**
	 * For action login, values a and b, and key K, the digest input is login&a&bK.
	 */
	static String md5(String action, Map<String, String> sorted, String key) throws Exception {
		StringBuilder s = new StringBuilder(action);
		for (String v : sorted.values()) s.append('&').append(v);
		byte[] d = MessageDigest.getInstance("MD5").digest(s.append(key).toString().getBytes("UTF-8"));
		return String.format("%032x", new BigInteger(1, d));
	}
}
