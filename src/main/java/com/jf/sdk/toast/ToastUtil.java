/*
 * Reuses one static Toast, created with the first caller's context, and only replaces its text on
 * later calls, so a new message updates the toast already shown.
 */
package com.jf.sdk.toast;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public class ToastUtil {
	private static Handler mHandler = new Handler();
	private static Toast toast;
	
	private static Runnable cancelToastTask = 
			new Runnable(){ 
				@Override
				public void run() {
					toast.cancel();
				}
			};
	
	public static void showToast(Context context, String msg, int showTime) {
		if (toast != null) {
			toast.setText(msg);
		} else {
			toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
		}
		toast.show();
	}
}
