/*
 * Reports whether the device has an active network that is connected, using ConnectivityManager's
 * active network info.
 */
package com.jf.sdk.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * <P>Description:   网络状态 </P>
 */
public class NetworkUtils {

    /**
     * 是否有可用的网络连接
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network, info is null, which counts as unavailable.
        return info != null && info.isConnected();
    }
}
