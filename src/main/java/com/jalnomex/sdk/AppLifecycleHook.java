/*
 * Declares hooks for application lifecycle points: a plain init, Application creation,
 * base-context attachment and configuration change.
 */
package com.jalnomex.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public interface AppLifecycleHook {
    public void onInit();

    public void onAppCreate(Application app);

    public void onAttachBaseContext(Context baseContext);

    public void onConfigChanged(Configuration newConfig);
}
