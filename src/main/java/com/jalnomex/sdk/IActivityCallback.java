/*
 * Callback contract for plugin code that takes over a host activity's lifecycle. Each method
 * mirrors an Activity callback and also receives that activity, so one implementation can serve
 * any activity that forwards its events to it.
 */
package com.jalnomex.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * 插件代码接管底包相关组件的回调的接口
 *
 */
public interface IActivityCallback {

    void onCreate(Bundle savedInstanceState, Activity activity);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onBackPressed(Activity activity);


    void onNewIntent(Intent intent, Activity activity);

    void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity);

    void onConfigurationChanged(Configuration newConfig, Activity activity);

    void onRestart(Activity activity);
}
