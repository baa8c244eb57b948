/*
 * Confirmation dialog for leaving the payment screen. Positive closes the dialog and then finishes
 * the given JFPayActivity, while negative only closes the dialog. Touching outside does nothing,
 * so one button must be chosen.
 */
package com.jf.sdk.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.jf.sdk.resource.ResourceIds;
import com.jf.sdk.view.BaseDialog;
import com.jf.sdk.view.web.JFPayActivity;

public class ExitDailog extends BaseDialog implements
		android.view.View.OnClickListener {
	private Context mContext;
	private Button positive;
	private Button negative;
	private JFPayActivity payActivity;

	public ExitDailog(Context context, JFPayActivity activity) {
		super(context, 200, 100);
		payActivity = activity;
		mContext = context;
		setCanceledOnTouchOutside(false);
	}

	@Override
	protected void subOnCreate() {
		setContentView(ResourceIds.getLayoutId(mContext, "jf_pay_exit"));
		init(mContext);
	}

	private void init(Context context) {
		positive = (Button) findViewById(ResourceIds.getIdId(mContext,
				"positive"));
		negative = (Button) findViewById(ResourceIds.getIdId(mContext,
				"negative"));
		positive.setOnClickListener(this);
		negative.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceIds.getIdId(mContext, "positive")) {
			// The dialog is dismissed before the activity finishes, so its window is not left
			// attached to an activity that is being destroyed.
			dismiss();
			payActivity.finish();
		} else if (id == ResourceIds.getIdId(mContext, "negative")) {
			dismiss();
		}

	}
}
