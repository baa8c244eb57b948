/*
 * Produces a device identifier. It reuses the one saved in LocalIdStore, or else tries IMEI,
 * ANDROID_ID, SIM serial and subscriber ID in turn and saves what it finds.
 */
package com.jalnomex.sdk.utils;

import android.app.Activity;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

public class DeviceIdUtil {


    public static String getDeviceToken(Activity activity) {
        String devicetoken = LocalIdStore.getInstance().getStoredDeviceId(activity);
        try {
            // The chain runs only when nothing non-empty is stored. An empty final result is still
            // saved, so the chain runs again on the next call.
            if (TextUtils.isEmpty(devicetoken)) {
                TelephonyManager tm = (TelephonyManager) activity.getSystemService(Activity.TELEPHONY_SERVICE);
                devicetoken = tm.getDeviceId();
                Log.e("devicetoken1", devicetoken);
                if (TextUtils.isEmpty(devicetoken)) {
                    devicetoken = Settings.System.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
                    Log.e("devicetoken2", devicetoken);
                    if (TextUtils.isEmpty(devicetoken)) {
                        // The SIM serial branch saves and returns here. Every other branch falls
                        // through to the shared save below.
                        devicetoken = tm.getSimSerialNumber();
                        Log.e("devicetoken3", devicetoken);
                        if (!TextUtils.isEmpty(devicetoken)) {
                            LocalIdStore.getInstance().saveDeviceId(activity, devicetoken);
                            return devicetoken;
                        } else {
                            devicetoken = tm.getSubscriberId();
                            Log.e("devicetoken4", devicetoken);
                        }

                    }
                }
                LocalIdStore.getInstance().saveDeviceId(activity, devicetoken);
            }
        } catch (Exception e) {
            devicetoken = Settings.System.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
            LocalIdStore.getInstance().saveDeviceId(activity, devicetoken);
        }

        return devicetoken;
    }

}
