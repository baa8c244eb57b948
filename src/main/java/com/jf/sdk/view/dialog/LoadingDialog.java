/*
 * Non-cancelable dialog that builds a vertical, centered LinearLayout in code, with the image
 * above the message, themed by the xy_dialog_theme style looked up by name.
 */
package com.jf.sdk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jf.sdk.resource.ResourceIds;

/**
 * Waiting dialog: the given drawable above the message, not cancelable.
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context, String message, int drawableId) {
		super(context, ResourceIds.getStyleId(context, "xy_dialog_theme"));
		setCancelable(false);
		// Neither back nor an outside touch closes it, so the caller must dismiss it.
		setCanceledOnTouchOutside(false);

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		ImageView image = new ImageView(context);
		image.setImageResource(drawableId);
		layout.addView(image);
		TextView text = new TextView(context);
		text.setText(message);
		layout.addView(text);
		setContentView(layout);
	}
}
