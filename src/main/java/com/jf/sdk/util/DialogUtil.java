/*
 * Builds and immediately shows an AlertDialog from the given texts, optional icon and listeners.
 */
package com.jf.sdk.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

public class DialogUtil {

	public static void showDialog(Context context, String title, String msg, Integer iconId, DialogInterface.OnClickListener positiveListener, String positiveBtnText, DialogInterface.OnClickListener negativeListener, String negativeBtnText, boolean cancelable){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		if(iconId != null){
			builder.setIcon(iconId);
		}
		builder.setTitle(title);  
		builder.setMessage(msg);
		// The positive button is always added, labelled YES when no text is given; the negative
		// button appears only when a listener is passed, labelled NO by default.
		builder.setPositiveButton(TextUtils.isEmpty(positiveBtnText) ? "YES" : positiveBtnText, positiveListener); 
		if(negativeListener != null){
			builder.setNegativeButton(TextUtils.isEmpty(negativeBtnText) ? "NO" : negativeBtnText, negativeListener); 
		}
		builder.setCancelable(cancelable);
		builder.create().show();  
	}
}
