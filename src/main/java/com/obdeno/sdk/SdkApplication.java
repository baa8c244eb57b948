/*
 * Application subclass whose onCreate only runs the framework default.
 */
package com.obdeno.sdk;

import android.app.Application;

public class SdkApplication extends Application {


	@Override
	public void onCreate() {
		super.onCreate();
	}
	
	
	
}
