/*
 * Singleton linking the JALNOMEX layer to GameSDK. parseSDKParams stores TT-prefixed settings.
 * initSDK then hands one ISdkListener to GameSDK and registers an IActivityCallback with JALNOMEX.
 * After that, login, pay, logout, role data and float-button calls go to GameSDK, and GameSDK
 * answers through the listener, which reports fixed numeric codes to JALNOMEX, several of them
 * through runOnMainThread. A successful login also sends the token, uid and new-user flag to
 * loginUrl via ReqTask.
 */
package com.jalnomex.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.obdeno.sdk.GameSDK;
import com.jf.sdk.bean.GameData;
import com.jf.sdk.interfaces.ISdkListener;
import com.jf.sdk.model.UserModel;
import com.jalnomex.sdk.utils.AsynTaskDelegateBase;
import com.jalnomex.sdk.utils.ParamsUtil;
import com.jalnomex.sdk.utils.ReqTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridges the platform's JALNOMEX calls to GameSDK and turns GameSDK callbacks into JALNOMEX result
 * codes.
 */
public class _JalnoMex extends JALNOMEXAdapter {

    private static _JalnoMex instance;
    private Activity mActivity;//activity上下文
    private String mTtappName;
    private String mTtCid;
    private String mTtChannel;
    /**
     * Replaced only when TTBUYNumber is supplied; it is compared with "1" in the lifecycle
     * callbacks and in JRTTAsync.
     */
    private String mBuyNumber="2";//是否配置了买量  1表示配置买量 2:不配置买量

    /**
     * Lazily created on first use; the _JFUser constructor is one caller.
     */
    public static _JalnoMex getInstance() {
        if (instance == null) {
            instance = new _JalnoMex();
        }
        return instance;
    }

    /**
     * 调用SDK的其他接口之前一次性调用该方法进行必要配置数据。
     */
    @Override
    protected void parseSDKParams(SDKParams sdkParams) {
        // Each setting is read only when present. An absent key keeps the earlier value: "2" for
        // mBuyNumber and null for the others.
        if (sdkParams.contains("TTBUYNumber")) {
            mBuyNumber = sdkParams.getString("TTBUYNumber");
        }
        if (sdkParams.contains("TTAPPName")) {
            mTtappName = sdkParams.getString("TTAPPName");
        }
        if (sdkParams.contains("TTCid")) {
            mTtCid = sdkParams.getString("TTCid");
        }
        if (sdkParams.contains("TTChannel")) {
            mTtChannel = sdkParams.getString("TTChannel");
        }

    }

    /**
     * 初始化SDK。
     */
    @Override
    protected void initSDK(Activity activity) {
        // Saved for showSdkFloatWindow and for the float button shown after login.
        mActivity = activity;
        // The same listener object goes to init and to setSDKListener, so all its callbacks arrive
        // in one place.
        GameSDK.getInstance().init(activity,listener);
        GameSDK.getInstance().setSDKListener(listener);
        // This class registers the lifecycle callback below only here, so it is active only after
        // initSDK.
        JALNOMEX.getInstance().setActivityCallback(iActivityCallback);
    }

    /**
     * 登录接口
     */
    public void login(Activity context) {
        GameSDK.getInstance().login();
    }


    /**
     * 支付接口
     */
    public void pay(Activity activity, PayParams params) {
        // Fully qualified because the plain name PayParams here is the parameter's type.
        com.jf.sdk.bean.PayParams payParams=new com.jf.sdk.bean.PayParams();
        payParams.setRoleId(params.getRoleId());
        payParams.setRoleName(params.getRoleName());
        payParams.setServerId(params.getServerId());
        payParams.setPrice(params.getPrice());
        payParams.setServerName(params.getServerName());
        payParams.setProductName(params.getProductName());
        payParams.setRoleId(params.getRoleId());
        payParams.setExtension(params.getExtension());
        payParams.setOrderID(params.getOrderID());
        // app_channel, aid and cpsId are not declared in this class and come from the superclass
        // chain.
        payParams.setOrder_ctype(app_channel);
        payParams.setAid(aid);
        payParams.setCps_id(cpsId);
        Log.e("aid",aid);
        Log.e("cps_id",cpsId);
        GameSDK.getInstance().pay(activity, payParams);

    }


    /**
     * 登出方法
     */
    public void logout(Activity context) {

        GameSDK.getInstance().logout();
    }


    /**
     * 切换帐号
     */
    public void switchLogin() {
        GameSDK.getInstance().onSwitchAccountCallback();
    }

    /**
     * 防沉迷接口
     */
    public void onAntiAddiction() {
    }

    /**
     * 提交角色数据
     */
    public void submitExtraData(UserExtraData extraData) {
        // The numeric server id is turned into a string by concatenation; level and names are
        // passed unchanged.
        GameData params = new GameData();
        //区服名称
        params.setServerName(extraData.getServerName());
        //区服id
        params.setServerId(extraData.getServerID() + "");
        //角色等级
        params.setRoleLevel(extraData.getRoleLevel());
        //角色名称
        params.setRoleName(extraData.getRoleName());
        GameSDK.getInstance().uploadGameData(params);

        // Runs after the GameSDK upload; the method itself is inherited.
        subRoleMsg(extraData);
    }

    /**
     * 显示浮点
     */
    public void showSdkFloatWindow() {
        GameSDK.getInstance().showFloatButton(mActivity);
    }

    /**
     * 隐藏浮点
     */
    public void hideSdkFloatWindow() {
        // Unlike showSdkFloatWindow, hiding is posted through runOnMainThread.
        JALNOMEX.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSDK.getInstance().hideFloatButton();
            }
        });
    }


    /**
     * sdk与游戏Activity生命周期相关的接口回调
     */
    IActivityCallback iActivityCallback = new IActivityCallback() {

        @Override
        public void onStop(Activity context) {

        }

        @Override
        public void onStart(Activity context) {

        }

        @Override
        public void onRestart(Activity context) {

        }

        @Override
        public void onNewIntent(Intent intent, Activity activity) {

        }

        @Override
        public void onDestroy(Activity context) {
            // Pause, resume and destroy are the only lifecycle events this callback passes to
            // GameSDK.
            GameSDK.getInstance().onSDKDestory();
            if (mBuyNumber.length() > 0 && mBuyNumber.equals("1")) {
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState, Activity activity) {

        }

        @Override
        public void onBackPressed(Activity context) {

        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {

        }

        @Override
        public void onPause(Activity context) {
            GameSDK.getInstance().onSDKPause();

            if (mBuyNumber.length() > 0 && mBuyNumber.equals("1")) {

            }

        }

        @Override
        public void onResume(Activity context) {
            GameSDK.getInstance().onSDKResume();

            if (mBuyNumber.length() > 0 && mBuyNumber.equals("1")) {

            }

        }


        @Override
        public void onConfigurationChanged(Configuration newConfig, Activity activity) {

        }
    };


    /**
     * 退出方法
     */
    @Override
    public void exit() {
        // Reports exit code 42 straight to JALNOMEX without calling GameSDK.
        JALNOMEX.getInstance().onExit(42, "exit");
    }



    /**
     * Built by a field initializer, so it exists before initSDK hands it to GameSDK.
     */
    ISdkListener listener =  new ISdkListener() {
        @Override
        public void onInitCallback(int code, String info) {
            // Only GameSDK code 13 counts as success and maps to JALNOMEX init result 1. Every other
            // code maps to 2.
            if (code==13){
                JALNOMEX.getInstance().onInitResult(1, "init success");
            }else {
                JALNOMEX.getInstance().onInitResult(2, "init fail");
            }
        }

        @Override
        public void onLoginCallback(UserModel userModel) {
            //测试当前的线程
            Log.e("mainthread",Thread.currentThread()+"SHOW123");
            // Posted to the main thread, and done whether or not the login succeeded.
            JALNOMEX.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    //测试当前的线程
                    Log.e("mainthread",Thread.currentThread()+"SHOW");
                    GameSDK.getInstance().showFloatButton(mActivity);
                }
            });

            // On success the same JSON string goes to the login request and to onLoginResult with
            // code 4. A failed login reports code 5.
            if (userModel.isLogin()) {
                String new_user = userModel.getNew_user();
                JSONObject jo = new JSONObject();
                try {
                    jo.put("jf_token", userModel.getToken());
                    jo.put("jf_uid", userModel.getUid());
                    jo.put("new_user", new_user);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // loginUrl is inherited, and JRTTAsync is passed in as the request's delegate. The
                // request is started before onLoginResult is reported.
                ReqTask rt = new ReqTask(new JRTTAsync(), ParamsUtil.loginMap(jo.toString()), loginUrl);
                rt.execute();

                JALNOMEX.getInstance().onLoginResult(4, jo.toString());
            } else {
                JALNOMEX.getInstance().onLoginResult(5, "login fail");
            }

        }

        @Override
        public void onPayCallback(String info) {
            // Only the exact string "1" maps to success code 10; any other text gives 11, and a
            // null info would throw.
            if (info.equals("1")) {
                JALNOMEX.getInstance().onPayResult(10, "pay sucess");
            } else {
                JALNOMEX.getInstance().onPayResult(11, "pay fail");
            }
        }

        @Override
        public void onLogoutCallback(int code, String info) {
            // code and info are only printed; logout is always reported as 8 on the main thread,
            // whatever the code.
            System.out.println(code + " ---- " + info);
            JALNOMEX.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    JALNOMEX.getInstance().onLogoutResult(8, "logout sucess");
                }
            });
        }

        @Override
        public void onSwitchAccountCallback() {
            // Always reported as 35, on the main thread.
            JALNOMEX.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    JALNOMEX.getInstance().onSwitchAccount(35, "switch sucess");

                }
            });
        }

        @Override
        public void onTTResightCallback() {
        }
    };


    public static void getTTResight() {
    }

    /**
     * An inner, non-static class, so it reads the enclosing singleton's mBuyNumber. It runs the
     * base execute before its own check.
     */
    class JRTTAsync extends AsynTaskDelegateBase {

        @Override
        public void execute(String result) {
            super.execute(result);
            if (mBuyNumber.length() > 0 && mBuyNumber.equals("1")) {
            }
        }
    }
}
