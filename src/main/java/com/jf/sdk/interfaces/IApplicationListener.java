/*
 * Declares application-level hooks for creation, configuration changes, attaching a base context
 * and termination.
 */
package com.jf.sdk.interfaces;

import android.content.Context;
import android.content.res.Configuration;

/**
 * 主程序回调接口
 *
 */
public interface IApplicationListener {

    public void onProxyCreate();
    public void onProxyConfigurationChanged(Configuration newConfig);
    public void onProxyAttachBaseContext(Context base);
    public void onTerminate();
}
