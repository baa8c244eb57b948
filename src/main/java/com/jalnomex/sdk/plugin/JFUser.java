/*
 * Lazily creates one user facade that, after init, forwards login, logout, account, role and
 * float-window calls to the IUser plugin made by PluginFactory. When the factory returns none it
 * falls back to SimpleDefaultUser. Before init the plugin field is null, so the guarded forwarding
 * methods do nothing and isSupport returns false.
 */
package com.jalnomex.sdk.plugin;

import android.util.Log;

import com.jalnomex.sdk.IUser;
import com.jalnomex.sdk.PluginFactory;
import com.jalnomex.sdk.UserExtraData;
import com.jalnomex.sdk.impl.SimpleDefaultUser;

public class JFUser {
    private IUser userPlugin;
    private static JFUser instance = null;

    private JFUser() {
    }

    public static JFUser getInstance() {
        if (instance == null) {
            instance = new JFUser();
        }

        return instance;
    }

    /**
     * Reassigns the plugin on each call, so calling it again replaces whatever plugin was held
     * before.
     */
    public void init() {
        Log.w("jf", "user plugin init");
        userPlugin = (IUser) PluginFactory.getInstance().initPlugin(IUser.PLUGIN_TYPE);
        if (userPlugin == null) {
            userPlugin = new SimpleDefaultUser();
        }
    }

    public boolean isSupport(String funcName) {
        return userPlugin == null ? false : userPlugin.isSupportMethod(funcName);
    }

    /**
     * Overload taking caller-defined text, which goes to the plugin's loginCustom rather than
     * login.
     */
    public void login(String customParams) {
        if (userPlugin != null)
            userPlugin.loginCustom(customParams);
    }

    public void login() {
        if (userPlugin != null)
            userPlugin.login();
    }

    public void switchLogin() {
        if (userPlugin != null)
            userPlugin.switchLogin();
    }

    public void submitExtraData(UserExtraData data) {
        if (userPlugin != null)
            userPlugin.submitExtraData(data);
    }

    public void showAccountCenter() {
        if (userPlugin != null)
            userPlugin.showAccountCenter();
    }

    public void logout() {
        if (userPlugin != null)
            userPlugin.logout();
    }
    public void exit() {
        if (userPlugin != null)
            userPlugin.exit();
    }

    /**
     * Unlike the guarded methods, this method, showSdkFloatWindow and get65Uid use the plugin
     * directly, so init must have run first.
     */
    public void hideSdkFloatWindow() {
        userPlugin.hideSdkFloatWindow();
    }

    public void showSdkFloatWindow() {
        userPlugin.showSdkFloatWindow();
    }

    public void createRole(UserExtraData data) {
        if (userPlugin != null)
            userPlugin.createRole(data);
    }

    public void postGiftCode(String code) {
        if (userPlugin != null)
            userPlugin.postGiftCode(code);
    }

    public void queryAntiAddiction() {
        if (userPlugin != null)
            userPlugin.queryAntiAddiction();
    }

    /**
     * Concatenation turns whatever the plugin returns into text, e.g. a numeric id 12 becomes
     * "12".
     */
    public String get65Uid() {
        return "" + userPlugin.get65Uid();
    }
}
