/*
 * Singleton whose jsonParse reads the nested "ver" object into three public static strings.
 * suspensionswitch defaults to "0" when its key is absent, while ver and logswitch fall back to
 * empty strings. A missing "ver" object makes parse throw on its first read; the exception is
 * caught and all three statics keep their earlier values.
 */
package com.jf.sdk.bean;

import com.jf.sdk.log.Logger;

import org.json.JSONObject;

/**
 * 版本相关信息
 *
 */
public class VersionMessage {

    private static String TAG = "VersionMessage";

    private static VersionMessage versionMsg;
    public static String suspensionswitch;
    public static String ver;
    public static String logswitch;

    private VersionMessage() {
    }

    public static VersionMessage getInstance() {
        if (versionMsg == null) {
            // 保证异步处理安全操作
            synchronized (VersionMessage.class) {
                if (versionMsg == null) {
                    versionMsg = new VersionMessage();
                }
            }
        }
        return versionMsg;
    }

    /**
     * 解析数据
     */
    public void jsonParse(JSONObject data) {
        VersionMessage.parse(data.optJSONObject("ver"));
    }

    /**
     * 解析版本号与 悬浮窗是否打开
     *
     * @param data 要解析的json数据
     */
    private static void parse(JSONObject data) {
        try {
            suspensionswitch = data.optString("suspensionswitch", "0");
            ver = data.optString("ver");
            logswitch = data.optString("logswitch");
        } catch (Exception e) {
            Logger.e(TAG, "解析数据失败");
            e.printStackTrace();
        }
    }
}
