/*
 * Singleton that reads a fixed asset properties file and turns its key-value map into an SDKParams
 * object.
 */
package com.obdeno.sdk;

import android.annotation.SuppressLint;
import android.content.Context;

import com.jf.sdk.bean.SDKParams;
import com.jf.sdk.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public class SdkConfig {
    private Map<Integer, String> cache = new HashMap<Integer, String>();
    private static SdkConfig instance = null;

    private SdkConfig() {

    }

    public static SdkConfig getInstance() {
        if (null == instance) instance = new SdkConfig();

        return instance;
    }

    /**
     * Each call reads the asset again and builds a new SDKParams from the map that AppUtils
     * returns.
     */
    public SDKParams loadConfig(Context context) {
        //加载默认名称
        String configFileName = "_jf_developer_config.properties";
        Map<String, String> map = AppUtils.loadAssetProperties(context, configFileName);

        return new SDKParams(map);
    }
}
