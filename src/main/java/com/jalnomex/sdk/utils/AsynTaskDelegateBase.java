/*
 * Handles the server's login response. In debug mode it also logs and toasts the raw text. It then
 * parses the text as JSON and, when a server uid is present, stores uid and token in JALNOMEX and
 * uid and channel user id in JFApplication.
 */
package com.jalnomex.sdk.utils;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.jalnomex.sdk.JFApplication;
import com.jalnomex.sdk.JALNOMEX;
import com.jalnomex.sdk.bean.TokenData;

import org.json.JSONException;
import org.json.JSONObject;

public class AsynTaskDelegateBase implements AsynTaskDelegate {
    private static String logTag = "AsynTaskDelegateBase";

    @Override
    public void execute(String result) {
        // the result carries the login token, so it is only logged in debug mode
        if (JALNOMEX.getInstance().isDebug()) {
            Log.d(logTag, "jf login ruquest servers result = " + result);
        }
        if (JALNOMEX.getInstance().isDebug()) {
            Toast.makeText(JALNOMEX.getInstance().getContext(), result, Toast.LENGTH_LONG).show();
        }
        if (result == null) {
            Toast.makeText(JALNOMEX.getInstance().getContext(), "login fail, login result is null", Toast.LENGTH_LONG).show();
            return;
        }
        // Text that is not valid JSON ends here with only the printed stack trace: no toast and no
        // stored data.
        JSONObject json = null;
        try {
            json = new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // optString yields empty text for missing keys, so only a missing or empty s_uid counts as
        // failure, and an empty token is still stored. Example:
        // {"s_uid":"42","s_token":"t","c_uid":"9"} stores uid 42 and channel user id 9.
        String channelUserId = json.optString("c_uid");
        String uid = json.optString("s_uid");
        String token = json.optString("s_token");
        if (TextUtils.isEmpty(uid)) {
            Toast.makeText(JALNOMEX.getInstance().getContext(), "get uid,token fail", Toast.LENGTH_LONG).show();
        } else {
            TokenData tb = new TokenData();
            tb.setUid(uid);
            tb.setToken(token);
            JALNOMEX.getInstance().setTokenData(tb);
            JFApplication.getInstance().setUid(uid);
            JFApplication.getInstance().setChannelUserId(channelUserId);
        }
    }
}
