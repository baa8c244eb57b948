/*
 * Persists two identifiers in SharedPreferences, an install UUID and a device id, each in its own
 * preferences file. The single instance is created lazily under a lock, and each call reads or
 * writes storage directly.
 */
package com.jalnomex.sdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.jalnomex.sdk.WebExtraKeys;

import java.util.UUID;

public class LocalIdStore {
    private static byte[] lock = new byte[0];
    private static LocalIdStore instance;

    private LocalIdStore() {
    }

    /**
     * Double-checked creation: the outer test skips locking once the instance exists. The inner
     * test keeps two threads that both passed the outer one from each creating an instance.
     */
    public static LocalIdStore getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new LocalIdStore();
                }
            }
        }
        return instance;
    }

    /**
     * 第一次安装生成的UUID
     */
    @SuppressLint("NewApi")
    public String getOrCreateUuid(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                WebExtraKeys.PrefKeys.activeIdfvKey,
                Context.MODE_PRIVATE);
        // A fresh random UUID is the default, so the first call yields a new id and the save below
        // keeps it, and later calls read it back. A stored empty value is replaced with a new
        // UUID.
        String uuid = sp.getString(
                WebExtraKeys.PrefKeys.firstInstallFlagAltKey,
                UUID.randomUUID().toString());
        //create new if the stored value is empty.
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            saveUuid(context, uuid);
        } else {
            saveUuid(context, uuid);
        }
        return uuid;
    }

    /**
     * 保存第一次安装UUID
     */
    public void saveUuid(Context context, String uuid) {
        SharedPreferences sp = context.getSharedPreferences(
                WebExtraKeys.PrefKeys.activeIdfvKey,
                Context.MODE_PRIVATE);
        // apply writes asynchronously, but the in-memory preferences already hold the new value
        // for the next read.
        sp.edit()
                .putString(
                        WebExtraKeys.PrefKeys.firstInstallFlagAltKey,
                        uuid).apply();
    }
    @SuppressLint("NewApi")
    public String getStoredDeviceId(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                WebExtraKeys.PrefKeys.deviceNoKey,
                Context.MODE_PRIVATE);
        // Returns empty text when nothing is saved, which DeviceIdUtil treats as absent.
        return sp.getString(
                WebExtraKeys.PrefKeys.deviceNoFlagKey,
                "");
    }

    public void saveDeviceId(Context context, String devicetoken) {
        SharedPreferences sp = context.getSharedPreferences(
                WebExtraKeys.PrefKeys.deviceNoKey,
                Context.MODE_PRIVATE);
        sp.edit()
                .putString(
                        WebExtraKeys.PrefKeys.deviceNoFlagKey,
                        devicetoken).apply();
    }
}
