/*
 * Builds signed request parameter maps for the active, login and orderTrade actions. Each builder
 * puts its action and fields into a LinkedHashMap. initMap then adds device, app and game fields,
 * signs everything but the action, and writes the result back into the same map. The sign uses the
 * SDK parameter PRIVATE_KEY and the values taken in key order from a TreeMap.
 */
package com.jalnomex.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.jalnomex.sdk.JALNOMEX;
import com.jalnomex.sdk.JALNOMEXAdapter;
import com.jalnomex.sdk.SDKParams;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class ParamsUtil {

    public static Map<String, String> activeMap(String aid) {
        HashMap<String, String> rawData = new LinkedHashMap<String, String>();
        rawData.put("action", "active");
        rawData.put("aid", aid);
        rawData.put("adtype", JALNOMEXAdapter.ad_type);
        rawData.put("cps_id", JALNOMEXAdapter.cpsId);
        rawData.put("android_id", DeviceInfoUtil.getAndroidId(JALNOMEX.getInstance().getContext()));
        rawData.put("equipmentidfv", LocalIdStore.getInstance().getOrCreateUuid(JALNOMEX.getInstance().getContext()));
        // initMap later overwrites equipmentid with the id stored in LocalIdStore, so this put
        // only fixes the key's position in the ordered map.
        rawData.put("equipmentid", JALNOMEXAdapter.devicetoken);
        ParamsUtil.initMap(rawData, JALNOMEX.getInstance().getContext(), JALNOMEX.getInstance().getSDKParams());
        return rawData;
    }

    /**
     * Joins the action, then '&' plus each value in ascending key order, then the private key, and
     * passes that to SignUtil.sign. Keys are not included. Example: action login with {aid=7,
     * cid=x} signs "login&7&x" followed by the key.
     */
    public static String encryption(String action, TreeMap<String, String> treeMap, Context context) {
        String PRIVATE_KEY = JALNOMEX.getInstance().getSDKParams().getString("PRIVATE_KEY");
        Iterator<String> iter = treeMap.keySet().iterator();
        String treeMapValuestring = "";
        while (iter.hasNext()) {
            String key = iter.next();
            treeMapValuestring += "&" + treeMap.get(key);
        }
        String sourseStr = action + treeMapValuestring + PRIVATE_KEY;
        return SignUtil.sign(sourseStr);
    }

    /**
     * Mutates and returns the caller's map. The builders ignore the return value and use their own
     * map.
     */
    public static HashMap initMap(HashMap<String, String> rawData, Activity activity, SDKParams params) {
        TreeMap treeMap = new TreeMap();
        String action = null;//升序，通过key把实参传递给sign加密
        Iterator iterator = rawData.keySet().iterator();
        String key;
        // action is kept out of the TreeMap so it leads the signed text instead of being sorted
        // among the values. It stays in rawData.
        while (iterator.hasNext()) {
            key = (String) iterator.next();
            if (key.equals("action"))
                action = rawData.get(key);
            else
                treeMap.put(key, rawData.get(key));
        }
        String app_channel = JALNOMEXAdapter.app_channel;
        String cid = "jfoffical" + params.getString("GAME_ID");
        String equipmentid = LocalIdStore.getInstance().getStoredDeviceId(activity);//创建的设备ID
        String equipmentidfv = LocalIdStore.getInstance().getOrCreateUuid(JALNOMEX.getInstance().getContext());//手机UUID
        String gid = params.getString("GAME_ID");
        // Missing configuration only shows a toast, and the request is still built with the empty
        // values.
        if (cid.isEmpty() || gid.isEmpty() || app_channel.isEmpty()) {
            Toast.makeText(activity, "CID,GameID,app_channel,loginUrl,roleUrl 以上参数在assets/_jf_developer_config.properties下面必须配置", Toast.LENGTH_SHORT).show();
        }
        //默认参数
        treeMap.put("app_channel", app_channel);
        // These defaults replace any same-named entries the builder put, such as equipmentid and
        // equipmentidfv.
        treeMap.put("cid", cid);
        treeMap.put("equipmentid", equipmentid);
        treeMap.put("equipmentidfv", equipmentidfv);
        treeMap.put("gid", gid);

        treeMap.put("ctype", JALNOMEXAdapter.ctype);
        treeMap.put("cver", JALNOMEXAdapter.cver);
        treeMap.put("type", "1");
        //客户端信息

        JSONObject jsonObject = new JSONObject();
        String jsondata = "";
        // If any device lookup throws here, jsondata stays empty text and the request carries no
        // client info.
        try {
            jsonObject.put("phone_ip", DeviceInfoUtil.getIpAddress(activity));
            jsonObject.put("mac", DeviceInfoUtil.getMacAddress(activity));
            jsonObject.put("phone_model", DeviceInfoUtil.getModel());
            jsonObject.put("phone_manufacturer", DeviceInfoUtil.getManufacturer());
            jsonObject.put("phone_version", DeviceInfoUtil.getOsRelease());
            jsonObject.put("phone_resolution", DeviceInfoUtil.getResolution(activity));
            jsonObject.put("versionName", AppVersionUtil.getVersionName(activity));
            jsonObject.put("versionCode", AppVersionUtil.getVersionCode(activity));

            jsondata = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        treeMap.put("jsondata", jsondata);
        // The sign is computed before it is added, so it does not cover itself. It covers every
        // other entry, including jsondata.
        String sign = ParamsUtil.encryption(action, treeMap, activity);
        treeMap.put("sign", sign);
        // Copies all sorted entries back. Keys already in rawData keep their place, and new ones
        // are appended in key order.
        iterator = treeMap.keySet().iterator();
        while (iterator.hasNext()) {
            key = (String) iterator.next();
            rawData.put(key, (String) treeMap.get(key));
        }
        return rawData;

    }

    /**
     * Login request carrying the channel SDK's result text as channel_result.
     */
    public static Map<String, String> loginMap(String channelResult) {
        HashMap<String, String> rawData = new LinkedHashMap<String, String>();
        rawData.put("action", "login");
        rawData.put("cps_id", JALNOMEXAdapter.cpsId);
        rawData.put("aid", JALNOMEXAdapter.aid);
        rawData.put("equipmentidfv", LocalIdStore.getInstance().getOrCreateUuid(JALNOMEX.getInstance().getContext()));
        rawData.put("equipmentid", JALNOMEXAdapter.devicetoken);
        rawData.put("channel_result", channelResult);
        ParamsUtil.initMap(rawData, JALNOMEX.getInstance().getContext(), JALNOMEX.getInstance().getSDKParams());
        return rawData;
    }

    /**
     * Order request holding only the action and channel_result before initMap adds the shared
     * fields.
     */
    public static Map<String, String> orderTrade(String channelResult) {
        HashMap<String, String> rawData = new LinkedHashMap<String, String>();
        rawData.put("action", "orderTrade");
        rawData.put("channel_result", channelResult);
        ParamsUtil.initMap(rawData, JALNOMEX.getInstance().getContext(), JALNOMEX.getInstance().getSDKParams());
        return rawData;
    }

}
