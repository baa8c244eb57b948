/*
 * Lazily created singleton that reads and writes small values in private SharedPreferences: the
 * saved account, a first-install flag and a device id. Each value sits in its own preference file
 * named by a PrefKeys constant, and writes use commit, which saves synchronously before returning.
 */
package com.jf.sdk.util;

import android.annotation.SuppressLint;
import android.content.Context;

import com.obdeno.sdk.SdkConstants.PrefKeys;

import java.util.UUID;

/** 设置缓存工具*/
public  class  SettingsStore {
	
	private  static byte[] lock = new byte[0];
	private static SettingsStore instance;

	private SettingsStore(){};
	
	public static SettingsStore getInstance(){
		if(instance == null){
			synchronized(lock){
				if(instance == null){
					instance = new SettingsStore();
				}
			}
		}
		return instance;
	}

	/** 保存账号信息*/
	public void saveAccount(Context context, String account){
		context.getSharedPreferences(PrefKeys.sameAppKey,
				Context.MODE_PRIVATE).edit().putString(PrefKeys.sameAppFlagKey, account).commit();
	}

	/**
	 * 获取账号信息
	 * @param context
	 * @return
	 */
	public String getAccount(Context context){
		// Empty string when no account has been saved.
		return context.getSharedPreferences(PrefKeys.sameAppKey,
				Context.MODE_PRIVATE).getString(PrefKeys.sameAppFlagKey, "");
	}

	/** 保存首次启动标识*/
	public void setFirstInstall(Context context, boolean firstInstall){
		context.getSharedPreferences(PrefKeys.firstInstallKey,
				Context.MODE_PRIVATE).edit().putBoolean(PrefKeys.firstInstallFlagKey, firstInstall).commit();
	}

    /**
     * 首次启动标识
     * @param context
     * @return
     */
	public boolean isFirstInstall(Context context){
		// Returns true until setFirstInstall stores a value, since true is the default.
		return context.getSharedPreferences(PrefKeys.firstInstallKey,
				Context.MODE_PRIVATE).getBoolean(PrefKeys.firstInstallFlagKey, true);
	}
	
	/** 保存Device_id*/
    public void saveDeviceId(Context context, String deviceId){
        context.getSharedPreferences(PrefKeys.activeIdfvKey,
                Context.MODE_PRIVATE).edit().putString(PrefKeys.firstInstallFlagAltKey, deviceId).commit();
    }

    /**
     * 获取 device_id
     * @param context
     * @return
     */
    @SuppressLint("NewApi")
	public String getDeviceId(Context context){
    	// On the first call the stored id is empty, so a random UUID is generated and saved; later
    	// calls return that same stored id.
    	String deviceId = context.getSharedPreferences(PrefKeys.activeIdfvKey, Context.MODE_PRIVATE).getString(PrefKeys.firstInstallFlagAltKey, "");
    	if (deviceId.isEmpty()){
    		deviceId = UUID.randomUUID().toString();
    		saveDeviceId(context,deviceId );
    	}
        return deviceId;
    }
}
