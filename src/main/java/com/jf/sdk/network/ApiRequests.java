/*
 * Builds the request body for each SDK server call (activation, login, registration, SMS codes,
 * menu, server lists, event reports) and hands it to HttpClient with a JSON parser chosen per
 * call. Most calls put an "action" and their own fields in a map and pass it through
 * addCommonParams. That method adds game, channel, device and SDK fields in key order, appends a
 * "sign" from computeSign, and returns the merged map, which is sent to SdkConstants.URL. The
 * certification, event-report and internal-test calls skip addCommonParams and send flat unsigned
 * maps to their own endpoints.
 */
package com.jf.sdk.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.obdeno.sdk.GameSDK;
import com.obdeno.sdk.SdkConstants;
import com.jf.sdk.json.ConfigJsonParser;
import com.jf.sdk.json.LoginJsonParser;
import com.jf.sdk.json.ResponseJsonParser;
import com.jf.sdk.storage.DeviceInfo;
import com.jf.sdk.util.AppUtils;
import com.jf.sdk.util.Md5Util;
import com.jf.sdk.util.RequestUtil;
import com.jf.sdk.util.SettingsStore;
import com.jf.sdk.model.UserModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.TreeMap;

import org.json.JSONObject;

public class ApiRequests {
    /**激活SDK*/
    public static void activate(Context context, HttpClient.Callback<JSONObject> callback){
        // A LinkedHashMap keeps insertion order, but the order that is sent and signed is set
        // later by addCommonParams, which re-sorts every field except action by key.
        HashMap<String, String> vaule = new LinkedHashMap<String, String>();
        vaule.put("action", "active");
        // The device id from SettingsStore goes out as idfv, and activation is the only action for
        // which addCommonParams also attaches the jsondata device summary.
        vaule.put("idfv", SettingsStore.getInstance().getDeviceId(context));
        RequestParams params = new RequestParams(SdkConstants.URL, addCommonParams(vaule, context), new ResponseJsonParser());
        // Returns at once: the request runs on the shared pool, and the result reaches the
        // callback later through a handler bound to the calling thread.
        HttpClient.submitSync(context, params, callback);
    }

    /**
     * @param user_account 玩家帐号
     * @param password 玩家密码
     * @param token token
     * */
    public static void login(Context context, String user_account, String password, String token, HttpClient.Callback<JSONObject> callback){
        HashMap<String, String> vaule = new HashMap<String, String>();
        vaule.put("action", "login");
        vaule.put("login_account", user_account);
        // Only the Md5Util.md5 hash of the password joined with the fixed salt constant is sent.
        // register, autoRegister and resetPassword hash the same way, so the four stay in step
        // only if they are changed together.
        vaule.put("password", Md5Util.md5(password + "<PASSWORD_SALT>"));
        vaule.put("token", token);
        RequestParams params = new RequestParams(SdkConstants.URL, addCommonParams(vaule, context), new ConfigJsonParser());
        HttpClient.submitSync(context, params, callback);
    }

    //登录注册---------------------------------------------
    /**
     * @param username 用户名
     * @param password 密码
     * */
    public static void register(Context context, String username, String password, HttpClient.Callback<JSONObject> callback){
        HashMap<String, String> vaule = new HashMap<String, String>();
        vaule.put("action", "register");
        vaule.put("username", username);
        vaule.put("password", Md5Util.md5(password + "<PASSWORD_SALT>"));
        RequestParams params = new RequestParams(SdkConstants.URL, addCommonParams(vaule, context), new ConfigJsonParser());
        HttpClient.submitSync(context, params, callback);
    }

    /**
     * 获取菜单
     * */
    @SuppressLint("NewApi")
    public static void getMenu(Context context, HttpClient.Callback<JSONObject> callback){
        HashMap<String, String> vaule = new HashMap<String, String>();
        vaule.put("action", "get_menu_new");
        // menuver is sent as the fixed string "2" and, like every non-action field, becomes part
        // of the signed values.
        vaule.put("menuver", "2");
        RequestParams params = new RequestParams(SdkConstants.URL, addCommonParams(vaule, context), new LoginJsonParser());
        // Unlike most calls here this uses submitAsync, so the body is fetched through
        // RequestEncoder.requestRaw and then read with LoginJsonParser.
        HttpClient.submitAsync(context, params, callback);
    }


    /**
     * Adds the shared fields and a sign to the caller's map and returns that same map. The action
     * entry is held apart and the other fields go into a key-sorted TreeMap. The common fields are
     * added there, the sign is computed over it, and the sorted entries are copied back, so the
     * input map is changed in place.
     */
    @SuppressLint("NewApi")
    public static HashMap addCommonParams(HashMap<String, String> vaule, Context context) {
        // Sorting by key fixes the order in which computeSign joins values, so the signed string
        // does not depend on the order in which callers inserted fields.
        TreeMap<String,String> treeMap = new TreeMap<String, String>();
        String action = null;
        for (String key : vaule.keySet()) {
            if (key.equals("action")){
                // If the map has no action key, action stays null, and computeSign's string
                // concatenation then starts with the text "null".
                action = vaule.get(key);
            }else{
                treeMap.put(key, vaule.get(key));
            }
        }
        String gid = GameSDK.getInstance().getGameID();

        String gameKey = GameSDK.getInstance().getGameKey();
        String cid = AppUtils.getChannel(context, "SDKchannel");
        // A channel of "0" from the app's SDKchannel lookup falls back to the channel ID
        // configured in GameSDK.
        if("0".equals(cid)){
            cid = GameSDK.getInstance().getChannelID();//渠道号
        }
        SharedPreferences sp=context.getSharedPreferences("deviceno",context.MODE_PRIVATE);
        // When nothing is stored the default is an empty string, which leaves deviceno,
        // devicetoken and imei out below.
        String deviceno = sp.getString("deviceno_flag", "");//设备号

        String private_key = GameSDK.getInstance().getPrivateKey();
        String pay_sid =GameSDK.getInstance().getServerId();

        // Optional fields are added only when non-empty. Since the sign covers exactly the
        // TreeMap's values, each omitted field also drops out of the signed string.
        if (!gameKey.isEmpty()) {
            treeMap.put("app_key", gameKey);
        }
        if (!cid.isEmpty()) {
            treeMap.put("cid", cid);
        }
        if(!deviceno.isEmpty()){
            treeMap.put("deviceno", deviceno);
        }
        // devicetoken and imei both carry the stored device number, so together with deviceno it
        // appears three times in the body and in the sign.
        if (!deviceno.isEmpty()) {
            treeMap.put("devicetoken", deviceno);
            treeMap.put("imei", deviceno);
        }
        // The game ID goes out twice, as gid and as app_id.
        if (!gid.isEmpty()) {
            treeMap.put("gid", gid);
        }
        if (!gid.isEmpty()) {
            treeMap.put("app_id", gid);
        }

        if (!pay_sid.isEmpty()) {
            treeMap.put("pay_sid", pay_sid);
        }
        // These five fields are added unconditionally, so every request built by this method
        // carries them.
        treeMap.put("ver", GameSDK.getInstance().getSDKVersion());
        treeMap.put("type",1+"");
        treeMap.put("ip",DeviceInfo.getIpAddress(context));
        treeMap.put("phone_model",DeviceInfo.getPhoneModel());
        treeMap.put("mac",DeviceInfo.getLocalMacAddress(context));
        // Only activation gets the nested jsondata field, a JSON string of device, screen and app
        // version details.
        if ("active".equals(action)) {
            //在加上第二层参数 jsondata
            JSONObject jo = new JSONObject();
            String jsondata = "";
            try {
                jo.put("mac", DeviceInfo.getLocalMacAddress(context));
                jo.put("phone_ip", DeviceInfo.getIpAddress(context));
                jo.put("phone_model", DeviceInfo.getPhoneModel());
                jo.put("phone_manufacturer", DeviceInfo.getManufacturer());
                jo.put("phone_version", DeviceInfo.getPhoneVersion());
                jo.put("phone_resolution", DeviceInfo.getResolution(context));
                jo.put("versionName", RequestUtil.getVersionName(context));
                jo.put("versionCode", RequestUtil.getVersionCode(context));
                jsondata = jo.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }

            treeMap.put("jsondata", jsondata);//激活所需要的jsondata

        }

        // The sign must be computed after every field is in the TreeMap and before the merge. A
        // field added after this line would be sent but not signed.
        treeMap.put("sign", computeSign(action,treeMap,context));
        // Copying into the caller's map keeps its action entry, so the returned body holds action,
        // every sorted field and sign.
        for (String key : treeMap.keySet()) {
            vaule.put(key, treeMap.get(key));
        }
        return vaule;
    }

    /***
     * 计算签名：action 后依次拼接 "&" 与各参数值（按键排序），再拼接私钥后做 md5
     * @param action
     * @param treemap
     * @return
     */
    public static String computeSign(String action, TreeMap<String, String> treemap,Context context) {
        String private_key= GameSDK.getInstance().getPrivateKey();
        String signstring = action;
        // The string starts with the action, then gets "&" plus each value in ascending key order;
        // the keys themselves are left out. For example, action "login" with {app_key="k",
        // cid="7"} gives "login&k&7" followed by the private key, and Md5Util.md5LowerCase of that
        // is returned.
        Iterator<String> iter = treemap.keySet().iterator();
        while (iter.hasNext()) {
            String key = iter.next();
            String value = treemap.get(key);
            signstring += ("&" + value);
        }
        // The private key is appended with no separator.
        signstring+=private_key;
        signstring = Md5Util.md5LowerCase(signstring);
        Log.e("sign=hou", signstring);
        return signstring;
    }


    /**
     * 发送 action 为 "null" 的请求
     * */
    public static void sendBlankAction(Context context, HttpClient.Callback<JSONObject> callback, HashMap<String,String> vaule){
        // The caller's map is modified: action becomes the literal "null", which gives computeSign
        // the same prefix a missing action would, and the common fields and sign are merged in.
        vaule.put("action", "null");
        RequestParams params = new RequestParams(SdkConstants.URL, addCommonParams(vaule, context), new ResponseJsonParser());
        HttpClient.submitSync(context, params, callback);
    }

    /**
     * 检查用户名是否存在；
     * */
    public static void checkUsername(Context context, String username, HttpClient.Callback<JSONObject> callback){
        HashMap<String, String> vaule = new HashMap<String, String>();
        vaule.put("action", "check_username");
        vaule.put("username", username);
        RequestParams params = new RequestParams(SdkConstants.URL, addCommonParams(vaule, context), new ResponseJsonParser());
        HttpClient.submitSync(context, params, callback);
    }

    /**
     * 验证短信验证码
     * @param num 短信验证码
     * @param cellnum 手机号
     * */
    public static void checkSmsCode(Context context, String cellnum, String num, HttpClient.Callback<JSONObject> callback){
        HashMap<String, String> vaule = new HashMap<String, String>();
        // SMS code checks send the number as phone, while sendSmsCode sends it as cellnum.
        vaule.put("action", "checkmsg");
        vaule.put("phone", cellnum);
        vaule.put("num", num);
        RequestParams params = new RequestParams(SdkConstants.URL, addCommonParams(vaule, context), new ResponseJsonParser());
        HttpClient.submitSync(context, params, callback);
    }

    /**
     * 游客注册
     * */
    public static void autoRegister(Context context, String password, String idfa, String idfv, HttpClient.Callback<JSONObject> callback){
        HashMap<String, String> vaule = new HashMap<String, String>();
        vaule.put("action", "autoregister");
        vaule.put("password", Md5Util.md5(password + "<PASSWORD_SALT>"));
        // idfa and idfv come from the caller, unlike activate, which reads idfv from
        // SettingsStore.
        vaule.put("idfa", idfa);
        vaule.put("idfv", idfv);

        RequestParams params = new RequestParams(SdkConstants.URL, addCommonParams(vaule, context), new ResponseJsonParser());
        HttpClient.submitSync(context, params, callback);
    }

    /**
     * 手机快捷登录
     * */
    public static void phoneLoginRegister(Context context, String cellnum, String num, HttpClient.Callback<JSONObject> callback){
        HashMap<String, String> vaule = new HashMap<String, String>();
        vaule.put("action", "phone_login_register");
        vaule.put("num", num);
        vaule.put("phone", cellnum);

        RequestParams params = new RequestParams(SdkConstants.URL, addCommonParams(vaule, context), new ResponseJsonParser());
        HttpClient.submitSync(context, params, callback);
    }

    /**
     * 发送短信验证码
     * @param cellnum 手机号
     * */
    public static void sendSmsCode(Context context, String cellnum, HttpClient.Callback<JSONObject> callback){
        HashMap<String, String> vaule = new HashMap<String, String>();
        vaule.put("action", "sendvmsg");
        vaule.put("cellnum", cellnum);
        RequestParams params = new RequestParams(SdkConstants.URL, addCommonParams(vaule, context), new ResponseJsonParser());
        HttpClient.submitSync(context, params, callback);
    }


    //登录注册结束---------------------------------------------

    /**
     * 提交实名认证信息
     * */
    public static void submitCertification(Context context, String user_account, String real_name, String id_card, HttpClient.Callback<JSONObject> callback){
        // This call builds an Object map and sends it as is to realVerifyUrl, with no common
        // fields and no sign. Appending "" turns a null argument into the string "null".
        HashMap<String, Object> vaule = new HashMap<String, Object>();
        vaule.put("action", "certification");
        vaule.put("uname", user_account + "");
        vaule.put("rname", real_name + "");
        vaule.put("idcard", id_card + "");

        RequestParams params = new RequestParams(SdkConstants.realVerifyUrl, vaule, new ResponseJsonParser());
        HttpClient.submitSync(context, params, callback);
    }

    /**
     * 密码修改
     * */
    public static void resetPassword(Context context, String username, String phone, String newpasswd, String num, HttpClient.Callback<JSONObject> callback){
        HashMap<String, String> vaule = new HashMap<String, String>();
        vaule.put("action", "resetpwd");
        vaule.put("username", username);
        vaule.put("password", Md5Util.md5(newpasswd + "<PASSWORD_SALT>"));
        vaule.put("phone", phone);
        vaule.put("num", num);

        RequestParams params = new RequestParams(SdkConstants.URL, addCommonParams(vaule, context), new ResponseJsonParser());
        HttpClient.submitSync(context, params, callback);
    }

    /**
     * 注销用户
     * */
    public static void logout(Context context, String token){
        HashMap<String, String> vaule = new HashMap<String, String>();
        vaule.put("action", "logout");
        vaule.put("token", token);
        RequestParams params = new RequestParams(SdkConstants.URL, addCommonParams(vaule, context), new ResponseJsonParser());
        // No callback is given, so ResponseHandler drops both the result and any error.
        HttpClient.submitSync(context, params, null);
    }

    /**
     * 版本更新
     * */
    public static void checkVersion(Context context, HttpClient.Callback<JSONObject> callback){
        HashMap<String, String> vaule = new HashMap<String, String>();
        vaule.put("action", "getversion");
        // addCommonParams also writes ver with the same SDK version, so this entry is overwritten
        // with an equal value.
        vaule.put("ver", GameSDK.getInstance().getSDKVersion());
        RequestParams params = new RequestParams(SdkConstants.URL, addCommonParams(vaule, context), new ResponseJsonParser());
        HttpClient.submitSync(context, params, callback);
    }

    /**
     * 获取游戏区服信息
     * @param sid 区服
     * @param other other
     * */
    public static void getServerList(Context context, String sid,String other, HttpClient.Callback<JSONObject> callback){
        HashMap<String, String> vaule = new HashMap<String, String>();
        // The token is read from UserModel at call time rather than passed in, so it belongs to
        // whichever user is current then.
        String token = UserModel.getInstance().getToken();
        vaule.put("action", "gserver");
        vaule.put("other", other);
        vaule.put("token", token);
        vaule.put("sid", sid);
        RequestParams params = new RequestParams(SdkConstants.URL, addCommonParams(vaule, context), new ResponseJsonParser());
        HttpClient.submitSync(context, params, callback);
    }


    /**
     * 获取区服消息
     * */
    public static void getServerMessage(Context context, String uid, HttpClient.Callback<JSONObject> callback){
        HashMap<String, String> vaule = new HashMap<String, String>();
        vaule.put("action", "get_server_msg");
        vaule.put("type_gtype", "0");
        vaule.put("uid",uid);

        RequestParams params = new RequestParams(SdkConstants.URL, addCommonParams(vaule, context), new ResponseJsonParser());
        HttpClient.submitAsync(context, params, callback);
    }

    /**
     * 上报注册事件
     * */
    public static void reportRegisterEvent(Context context, HttpClient.Callback<JSONObject> callback){
        // Event reports go to their own endpoint with a flat unsigned map, and the same equipment
        // ID is sent as both equipmentid and equipmentidfv.
        String url = "http://sdk.gamesdk.example/apiunionchannels/burial_point.php";
        HashMap<String, Object> vaule = new HashMap<String, Object>();
        // This builds the same request as reportEvent, with the event fixed to register_1.
        vaule.put("event", "register_1");
        vaule.put("gid", GameSDK.getInstance().getGameID());
        vaule.put("ctype", GameSDK.getInstance().getCtype());
        vaule.put("equipmentid", DeviceInfo.getEquipmentId(context));
        vaule.put("equipmentidfv", DeviceInfo.getEquipmentId(context));

        RequestParams params = new RequestParams(url,vaule,new ResponseJsonParser());
        HttpClient.submitAsync(context, params, callback);
    }

    /**
     * 快速注册button点击的时候上报
     * */
    public static void reportQuickRegisterClick(Context context, HttpClient.Callback<JSONObject> callback) {
        ApiRequests.reportEvent(context,"quick_regist_button_click",callback);
    }


    /***
     * 上报事件
     * @param eventName         事件名称
     * @param callback
     */
    public static void reportEvent(Context context, String eventName, HttpClient.Callback<JSONObject> callback){
        String url = "http://sdk.gamesdk.example/apiunionchannels/burial_point.php";
        HashMap<String, Object> vaule = new HashMap<String, Object>();
        vaule.put("event", eventName);
        vaule.put("gid", GameSDK.getInstance().getGameID());
        vaule.put("ctype", GameSDK.getInstance().getCtype());
        vaule.put("equipmentid", DeviceInfo.getEquipmentId(context));
        vaule.put("equipmentidfv", DeviceInfo.getEquipmentId(context));

        RequestParams params = new RequestParams(url,vaule,new ResponseJsonParser());
        HttpClient.submitAsync(context, params, callback);
    }

    /**
     * 发送内部测试请求
     * @param context
     * @param message
     * @param callback
     */
    public static void sendInternalTestMessage(Context context, String message,HttpClient.Callback<JSONObject> callback) {
        String url = "http://sdk.gamesdk.example/apiunionchannels/neibu_test.php";
        HashMap<String, Object> vaule = new HashMap<String, Object>();
        // Only the message field is sent, with no game, device or sign fields.
        vaule.put("message",message);

        RequestParams params = new RequestParams(url, vaule, new ResponseJsonParser());
        HttpClient.submitAsync(context,params,callback);
    }
}
