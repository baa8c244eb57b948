// Stand-in for the DYOU host framework, which loads this channel's plugins; not this project's code.
package com.fentato.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * The host's entry point: a game calls init once from its activity, then login, pay and the rest.
 * Plugin results come back through the game's listener.
 */
public class DYOUSDK {

    /**
     * What the game receives from the host.
     */
    public interface Listener {
        void onResult(int code, String msg);

        void onLoginResult(String result);

        void onLogout();
    }

    private static DYOUSDK instance;

    private Activity context;
    private SDKParams sdkParams;
    private Listener listener;
    private DYOUUserAdapter userPlugin;
    private IPay payPlugin;
    private ActivityCallbackAdapter activityCallback;

    public static DYOUSDK getInstance() {
        if (instance == null) {
            instance = new DYOUSDK();
        }
        return instance;
    }

    /**
     * Loads this channel's plugins. The user plugin initialises the channel while it is
     * constructed, so results can reach the listener before init returns; until the plugins are
     * in place the user and pay calls do nothing.
     */
    public void init(Activity activity, Listener listener) {
        this.context = activity;
        this.listener = listener;
        this.sdkParams = new SDKParams();
        this.userPlugin = new ObdeNoUser(activity);
        this.payPlugin = new ObdeNoPay();
    }

    public Activity getContext() {
        return context;
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }

    public void setActivityCallback(ActivityCallbackAdapter callback) {
        this.activityCallback = callback;
    }

    public void login() {
        if (userPlugin != null)
            userPlugin.login();
    }

    public void switchLogin() {
        if (userPlugin != null)
            userPlugin.switchLogin();
    }

    public void logout() {
        if (userPlugin != null)
            userPlugin.logout();
    }

    public void submitExtraData(UserExtraData extraData) {
        if (userPlugin != null)
            userPlugin.submitExtraData(extraData);
    }

    public void pay(PayParams data) {
        if (payPlugin != null)
            payPlugin.pay(data);
    }

    public void onResult(int code, String msg) {
        if (listener != null)
            listener.onResult(code, msg);
    }

    public void onLoginResult(String result) {
        if (listener != null)
            listener.onLoginResult(result);
    }

    public void onLogout() {
        if (listener != null)
            listener.onLogout();
    }

    public void onStart() {
        if (activityCallback != null)
            activityCallback.onStart();
    }

    public void onResume() {
        if (activityCallback != null)
            activityCallback.onResume();
    }

    public void onRestart() {
        if (activityCallback != null)
            activityCallback.onRestart();
    }

    public void onPause() {
        if (activityCallback != null)
            activityCallback.onPause();
    }

    public void onStop() {
        if (activityCallback != null)
            activityCallback.onStop();
    }

    public void onDestroy() {
        if (activityCallback != null)
            activityCallback.onDestroy();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activityCallback != null)
            activityCallback.onActivityResult(requestCode, resultCode, data);
    }

    public void onNewIntent(Intent intent) {
        if (activityCallback != null)
            activityCallback.onNewIntent(intent);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (activityCallback != null)
            activityCallback.onConfigurationChanged(newConfig);
    }

    public void onBackPressed() {
        if (activityCallback != null)
            activityCallback.onBackPressed();
    }
}
