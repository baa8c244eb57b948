/*
 * Application subclass that records itself as the process-wide instance in attachBaseContext. It
 * installs MultiDex and ApplicationHelper, then forwards the attach, create, configuration-change
 * and terminate events to the JALNOMEX singleton. It also holds the current uid and channel user
 * id, both "0" until a setter replaces them.
 */
package com.jalnomex.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.jalnomex.sdk.app.ApplicationHelper;

public class JFApplication extends Application{

    private static JFApplication instance;

    private String uid = "0";
    private String channelUserId = "0";

    /**
     * Builds a new bare object only when attachBaseContext has not yet stored the real instance.
     */
    public static JFApplication getInstance() {
        if(instance == null){
            instance = new JFApplication();
        }
        return instance;
    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        instance = this;
        // MultiDex is installed before ApplicationHelper and the JALNOMEX hook run, so classes in
        // secondary dex files can be loaded by them.
        MultiDex.install(this);
        ApplicationHelper.onAttachBaseContext(context);
        Log.w("jf", "attachBaseContext()");
        JALNOMEX.getInstance().onAppAttachBaseContext(this, context);
    }

    public String getChannelUserId()
    {
        return channelUserId;
    }

    public String getUid()
    {
        return uid;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.w("jf", "onConfigurationChanged()");
        JALNOMEX.getInstance().onAppConfigurationChanged(this, newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.w("jf", "onCreate()");
        JALNOMEX.getInstance().onAppCreate(this);
    }

    @Override
    public void onTerminate() {
        JALNOMEX.getInstance().onTerminate();
        ApplicationHelper.onTerminate();
    }

    public void setChannelUserId(String channelUserId) {
        this.channelUserId = channelUserId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
