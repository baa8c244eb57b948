/*
 * Connects the platform's user plugin calls to _JalnoMex. Creating an instance starts _JalnoMex
 * setup, so it must exist before login or other calls reach GameSDK. Most overrides call _JalnoMex
 * and then the JFUserAdapter superclass. submitExtraData first stamps the current UserModel token
 * and uid into the role data.
 */
package com.jalnomex.sdk;

import android.app.Activity;

import com.jf.sdk.model.UserModel;
import com.jalnomex.sdk.utils.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * User plugin that forwards each call to the _JalnoMex singleton and then, for most calls, to the
 * superclass.
 */
public class _JFUser  extends JFUserAdapter {
    Activity context;
    /**
     * Names checked by isSupportMethod. logout, hideSdkFloatWindow and showSdkFloatWindow are
     * overridden but not listed.
     */
    private String[] supportedMethods = new String[]{"login", "submitExtraData", "switchLogin", "createRole", "exit"};
    public _JFUser(Activity context) {
        this.context = context;
        // Creating this object starts SDK setup with the params JALNOMEX currently holds.
        _JalnoMex.getInstance().initSDK(this.context, JALNOMEX.getInstance().getSDKParams());
    }



    @Override
    public String get65Uid() {
        return "";
    }

    /**
     * 登录接口
     */
    @Override
    public void login() {
        _JalnoMex.getInstance().login(context);
        super.login();
    }


    @Override
    public boolean isSupportMethod(String method) {
        return Arrays.contain(supportedMethods, method);
    }

    /**
     * 退出方法
     */
    @Override
    public void exit() {
        _JalnoMex.getInstance().exit();
        super.exit();
    }


    /**
     * 提交角色数据
     */
    @Override
    public void submitExtraData(UserExtraData extraData) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("jf_token", UserModel.getInstance().getToken());
            jo.put("jf_uid", UserModel.getInstance().getUid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Must run before both forwards below, so _JalnoMex and the superclass both see the token
        // JSON.
        extraData.setChannal_result(jo.toString());
        _JalnoMex.getInstance().submitExtraData(extraData);
        super.submitExtraData(extraData);
    }

    /**
     * 隐藏浮点
     */
    @Override
    public void hideSdkFloatWindow() {
        _JalnoMex.getInstance().hideSdkFloatWindow();
        super.hideSdkFloatWindow();
    }

    /**
     * 显示浮点
     */
    @Override
    public void showSdkFloatWindow() {
        _JalnoMex.getInstance().showSdkFloatWindow();
        super.showSdkFloatWindow();
    }

    /**
     * This override and switchLogin skip the superclass call, unlike the others.
     */
    @Override
    public void logout() {
        _JalnoMex.getInstance().logout(context);
    }

    @Override
    public void switchLogin() {
        _JalnoMex.getInstance().switchLogin();
    }
}
