/*
 * Singleton that loads the developer properties from assets once, keeps the game Activity and the
 * listener, and relays events. Each Activity lifecycle method loops over the registered callbacks
 * in registration order. Each result method passes a code and message to the listener and drops
 * them when no listener is set. init stores the activity before JFUser and JFPay are initialised,
 * and PluginFactory builds plugins with that activity through getContext. The application hooks
 * also load the config, so whichever of onAppAttachBaseContext, onAppCreate or init runs first
 * reads the file.
 */
package com.jalnomex.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import com.jalnomex.sdk.bean.TokenData;
import com.jalnomex.sdk.plugin.JFPay;
import com.jalnomex.sdk.plugin.JFUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the developer config, the game activity and the listener, forwards the activity lifecycle
 * to the registered callbacks and the plugins' results to the listener.
 */
public class JALNOMEX {
    /**
     * Asset file that loadSDKParams reads into SDKParams.
     */
    private static final String CONFIG_FILE = "_jf_developer_config.properties";
    /**
     * Meta key passed to AssetUtils.readMetaInfoValue to get the logic channel.
     */
    private static final String LOGIC_CHANNEL_KEY = "channel";

    /**
     * Created lazily by getInstance with no locking.
     */
    private static JALNOMEX instance;

    private Activity context;
    private SDKParams sdkParams;
    private IJFSDKListener listener;
    /**
     * setActivityCallback skips a callback already in the list, so each appears once. Nothing here
     * removes them.
     */
    private List<IActivityCallback> activityCallbacks = new ArrayList<IActivityCallback>();
    private TokenData tokenData;

    private JALNOMEX() {
    }

    public static JALNOMEX getInstance() {
        if (instance == null) {
            instance = new JALNOMEX();
        }
        return instance;
    }

    /**
     * Loads the config once: at application start or at init, whichever comes first.
     */
    private void loadSDKParams(Context context) {
        // The null check makes later calls no-ops, so the context that arrives first decides what
        // is loaded.
        if (sdkParams == null) {
            sdkParams = new SDKParams(AssetUtils.loadAssetProperties(context, CONFIG_FILE));
        }
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }

    public Activity getContext() {
        return context;
    }

    public boolean isDebug() {
        // False when the config is not loaded, the key is missing or the value is not exactly
        // "true". The match is case-sensitive, so "TRUE" gives false.
        return sdkParams != null && sdkParams.contains("DebugMode") && sdkParams.getString("DebugMode").equals("true");
    }

    /**
     * "aid" or "aid&cps_id" from the package, "0" when absent.
     */
    public String getLogicChannel(Activity activity) {
        return AssetUtils.readMetaInfoValue(activity, LOGIC_CHANNEL_KEY);
    }

    public void setSDKListener(IJFSDKListener listener) {
        this.listener = listener;
    }

    public void setActivityCallback(IActivityCallback callback) {
        if (!activityCallbacks.contains(callback)) {
            activityCallbacks.add(callback);
        }
    }

    public void setTokenData(TokenData tokenData) {
        this.tokenData = tokenData;
    }

    public void runOnMainThread(Runnable runnable) {
        // On the main thread the task finishes before this returns. Otherwise it is posted and
        // runs later, after this method has returned.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    public void init(Activity activity) {
        // The activity is stored and the config loaded before the plugin singletons are
        // initialised, so both are in place when plugin setup runs.
        this.context = activity;
        loadSDKParams(activity);
        JFUser.getInstance().init();
        JFPay.getInstance().init();
    }

    public void onStart(Activity activity) {
        // Callbacks run in the order they were registered. One that throws stops the rest from
        // seeing the event.
        for (IActivityCallback callback : activityCallbacks) {
            callback.onStart(activity);
        }
    }

    public void onRestart(Activity activity) {
        for (IActivityCallback callback : activityCallbacks) {
            callback.onRestart(activity);
        }
    }

    public void onResume(Activity activity) {
        for (IActivityCallback callback : activityCallbacks) {
            callback.onResume(activity);
        }
    }

    public void onPause(Activity activity) {
        for (IActivityCallback callback : activityCallbacks) {
            callback.onPause(activity);
        }
    }

    public void onStop(Activity activity) {
        for (IActivityCallback callback : activityCallbacks) {
            callback.onStop(activity);
        }
    }

    public void onDestroy(Activity activity) {
        for (IActivityCallback callback : activityCallbacks) {
            callback.onDestroy(activity);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
        for (IActivityCallback callback : activityCallbacks) {
            callback.onActivityResult(requestCode, resultCode, data, activity);
        }
    }

    public void onNewIntent(Intent intent, Activity activity) {
        for (IActivityCallback callback : activityCallbacks) {
            callback.onNewIntent(intent, activity);
        }
    }

    public void onConfigurationChanged(Configuration newConfig, Activity activity) {
        for (IActivityCallback callback : activityCallbacks) {
            callback.onConfigurationChanged(newConfig, activity);
        }
    }

    public void onInitResult(int code, String message) {
        // A result that arrives while no listener is set is dropped, not queued, so setSDKListener
        // must come before anything that reports init.
        if (listener != null) {
            listener.onInitResult(code, message);
        }
    }

    public void onLoginResult(int code, String message) {
        if (listener != null) {
            listener.onLoginResult(code, message);
        }
    }

    public void onLogoutResult(int code, String message) {
        if (listener != null) {
            listener.onLogoutResult(code, message);
        }
    }

    public void onPayResult(int code, String message) {
        if (listener != null) {
            listener.onPayResult(code, message);
        }
    }

    public void onExit(int code, String message) {
        if (listener != null) {
            listener.onExit(code, message);
        }
    }

    public void onSwitchAccount(int code, String message) {
        if (listener != null) {
            listener.onSwitchAccount(code, message);
        }
    }

    public void onAppAttachBaseContext(Application application, Context context) {
        loadSDKParams(context);
    }

    public void onAppCreate(Application application) {
        loadSDKParams(application);
    }

    public void onAppConfigurationChanged(Application application, Configuration newConfig) {
    }

    public void onTerminate() {
    }
}
