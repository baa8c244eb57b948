/*
 * Sets up a game SDK channel and reports role data to a server. initSDK(Activity, SDKParams) fills
 * the static fields: game ids, device token, and the channel number and cps id taken from the
 * logic channel. It then sends an activation request on a background thread and passes the params
 * to the subclass, first parseSDKParams and then initSDK(Activity). Later, subRoleMsg reads the
 * same static fields to build a role report and posts it to roleUrl from a worker thread. Because
 * the fields are static, every adapter instance shares them, and they hold the values from the
 * most recent initSDK call.
 */
package com.jalnomex.sdk;

import android.app.Activity;
import android.widget.Toast;

import com.jalnomex.sdk.utils.DeviceIdUtil;
import com.jalnomex.sdk.utils.HttpRequester;
import com.jalnomex.sdk.utils.LocalIdStore;
import com.jalnomex.sdk.utils.ParamsUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JALNOMEXAdapter {
    private static String activeUrl = "https://sdk.gamesdk.example/apiunionchannels/active.php";
    /**
     * Set by initSDK to "jfoffical" followed by GAME_ID, so GAME_ID "1001" gives "jfoffical1001".
     */
    public static String cid = "";
    public static String gid = "";
    public static String ad_type = "";
    /**
     * Filled from the logic channel. For "123&45", aid is "123" and cpsId is "45". With no '&',
     * aid is the whole string and cpsId is "0".
     */
    public static String aid;//渠道号
    public static String cpsId;//cps_id
    public static String JFPrivateKey;
    public static String gname = "";
    public static String devicetoken = "";
    public static String app_channel = "jfoffical";

    public static String firmName;

    public static String cver = "1.0.0";

    public static String ctype = "jfoffical";
    protected boolean inited = false;
    protected boolean initSuccess = false;
    public Activity context;
    protected String loginUrl = "https://sdk.gamesdk.example/apiunionchannels/api/xyoffical/1.0.0/login.php";
    protected String roleUrl = "https://sdk.gamesdk.example/apiunionchannels/api/xyoffical/1.0.0/role.php";
    protected String msgUrl;

    public void initSDK(Activity act, SDKParams params) {

        this.context = act;

        // GAME_ID must be present. If it is missing, getString returns null, gid becomes null, and
        // gid.isEmpty() in the check below throws NullPointerException.
        cid = "jfoffical"+params.getString("GAME_ID"); //游戏ID
        gid = params.getString("GAME_ID"); //游戏ID

        devicetoken = DeviceIdUtil.getDeviceToken(act);  //获取设备 设备号

        JFPrivateKey = params.getString("PRIVATE_KEY");

        String logichannels = JALNOMEX.getInstance().getLogicChannel(act);   //获取渠道号

        // A channel containing '&' needs text after it: "123&" splits into one element, so
        // aidarr[1] would be out of range.
        if(logichannels.contains("&")) {
            String aidarr[] = logichannels.split("&");
            aid = aidarr[0];
            cpsId = aidarr[1];
        }else{
            aid = logichannels;
            cpsId = "0";
        }

        if (params.contains("ad_type")) {
            ad_type=params.getString("ad_type");
        }

        // Writes aid back into params, so parseSDKParams receives the resolved channel number.
        params.put("aid",aid);

        if (params.contains("GAME_NAME")) {
            gname = params.getString("GAME_NAME");
        }

        if (params.contains("firmName")) {
            firmName = params.getString("firmName");
        }

        // This check only shows a toast and initialization carries on. loginUrl and roleUrl come
        // from field initializers, so they are non-empty unless a subclass changes them first.
        if (cid.isEmpty() || gid.isEmpty() || app_channel.isEmpty() || loginUrl.isEmpty() || roleUrl.isEmpty() ) {

            Toast.makeText(act, "CID,GameID,app_channel,loginUrl,roleUrl 以上参数在assets/_jf_developer_config.properties下面必须配置", Toast.LENGTH_SHORT).show();
        }

        //激活
        new Thread(new Runnable()
        {
            // The activation request runs on its own thread and its return value is discarded.
            // Nothing waits for it before parseSDKParams and initSDK(Activity) run.
            @Override
            public void run()
            {

                // 需要做一些异步操作
                HttpRequester.request(activeUrl, ParamsUtil.activeMap(aid));

            }}).start();



        // Order matters: the subclass parses its settings (including the aid added above) before
        // its own initSDK runs.
        this.parseSDKParams(params);
        this.initSDK(act);
    }

    protected abstract void initSDK(Activity activity);
    protected abstract void parseSDKParams(SDKParams params);
    // 是否已初始化
    protected boolean isInited() {
        return this.inited;
    }

    public abstract void exit();

    public interface SubDataListener {
    }

    private JALNOMEXAdapter.SubDataListener subDataListener;

    protected void subRoleMsg(final UserExtraData userExtraData) {

        // context is set by initSDK and must be set before this call. The runnable posted to the
        // UI thread only starts a worker thread, so the request itself stays off the main thread.
        this.context.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        Map<String, String> params = new HashMap<String, String>();

                        params.put("action","send_role");

                        JSONObject jsonObject = new JSONObject();
                        // JSONObject.put with a null value removes that key, so unset role fields
                        // are left out of roleData. A JSONException leaves a partly filled object,
                        // and that object is still sent.
                        try {
                            jsonObject.put("roleName", userExtraData.getRoleName());
                            jsonObject.put("roleId", userExtraData.getRoleID());
                            jsonObject.put("roleLevel", userExtraData.getRoleLevel());
                            jsonObject.put("rolePartyName", userExtraData.getRolePartyName());
                            jsonObject.put("createRoleTime", userExtraData.getCreateRoleTime());
                            jsonObject.put("serverID", userExtraData.getServerID());
                            jsonObject.put("serverName", userExtraData.getServerName());

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        params.put("roleData",jsonObject.toString());

                        params.put("s_uid", JFApplication.getInstance().getUid());
                        params.put("app_channel", app_channel);

                        params.put("ctype", ctype);

                        params.put("cver", cver);

                        params.put("type", "1");

                        // Two device ids are sent: equipmentidfv is the UUID from LocalIdStore and
                        // equipmentid is the token read in initSDK.
                        params.put("equipmentidfv", LocalIdStore.getInstance().getOrCreateUuid(context));

                        params.put("equipmentid", devicetoken);

                        params.put("cid", cid);
                        params.put("gid", gid);

                        params.put("aid", aid);
                        params.put("cps_id", cpsId);
                        params.put("channel_result", userExtraData.getChannal_result());

                        // The toast is posted back to the UI thread because this code runs on the
                        // worker. The request below is still sent even when the check fails.
                        if (cid.isEmpty() || gid.isEmpty() || app_channel.isEmpty() ) {
                            // Toast 只能在主线程显示
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context, "CID,GameID,app_channel,loginUrl,roleUrl 以上参数在assets/_jf_developer_config.properties下面必须配置", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                        HttpRequester.request(roleUrl, params);

                    }
                }).start();

            }
        });
    }

}
