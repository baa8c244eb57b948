// Stand-in for the Reyun tracking SDK (com.reyun.tracking.sdk), outside code no registry serves;
// not this project's code. It sends nothing: each call is only logged.
package com.reyun.tracking.sdk;

import android.content.Context;
import android.util.Log;

public class Tracking {

    private static final String TAG = "Tracking";

    public static void initWithKeyAndChannelId(Context context, String appKey, String channelId) {
        Log.i(TAG, "initWithKeyAndChannelId appKey=" + appKey + " channelId=" + channelId);
    }

    public static void setOrder(String orderId, String currencyType, float currencyAmount) {
        Log.i(TAG, "setOrder " + orderId + " " + currencyType + " " + currencyAmount);
    }

    public static void exitSdk() {
        Log.i(TAG, "exitSdk");
    }

    public static void setLoginSuccessBusiness(String accountId) {
        Log.i(TAG, "setLoginSuccessBusiness " + accountId);
    }

    public static void setRegisterWithAccountID(String accountId) {
        Log.i(TAG, "setRegisterWithAccountID " + accountId);
    }
}
