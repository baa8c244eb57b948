package com.jalnomex.sdk.app;

import android.content.Context;

/**
 * Keeps the application's base context from attachBaseContext until the application terminates.
 */
public class ApplicationHelper {
    private static Context baseContext;

    public static void onAttachBaseContext(Context context) {
        baseContext = context;
    }

    public static void onTerminate() {
        baseContext = null;
    }
}
