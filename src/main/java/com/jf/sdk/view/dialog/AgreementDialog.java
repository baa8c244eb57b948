/*
 * Shows the user agreement as HTML in a dialog. The body is the protocol string from GameSDK when
 * it is non-empty, otherwise the text of the bundled "jf_agreement" raw resource. Tapping the
 * agreement container or touching outside the dialog closes it.
 */
package com.jf.sdk.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdeno.sdk.GameSDK;
import com.jf.sdk.resource.ResourceIds;
import com.jf.sdk.storage.SdkStorage;
import com.jf.sdk.view.BaseDialog;

/**
 * 用户协议
 */
public class AgreementDialog extends BaseDialog {
	/**
	 * Kept so that subOnCreate can resolve layouts, ids and the raw file by name through
	 * ResourceIds.
	 */
	private Context context;

	public AgreementDialog(Context context, int width, int height) {
		super(context, width, height);
		this.context = context;
		setCanceledOnTouchOutside(true);
	}

	public AgreementDialog(Context context, boolean cancle) {
		super(context);
		this.context = context;
		setCanceledOnTouchOutside(true);
	}

	public AgreementDialog(Context context) {
		super(context);
		this.context = context;
		setCanceledOnTouchOutside(true);
	}

	@Override
	protected void subOnCreate() {
		// The layout must be set before any findViewById below, or the lookups have nothing to
		// search.
		setContentView(ResourceIds.getLayoutId(context, "jf_agreement"));
		TextView info_title = (TextView) findViewById(ResourceIds.getIdId(context, "fy_dialog_terms_tv_title"));
		info_title.setTextColor(Color.BLACK);
		TextView mTextView = (TextView) findViewById(ResourceIds.getIdId(context, "fy_dialog_terms_tv_content"));
		mTextView.setTextColor(0xff777777);
		// Read before the choice is made, so the raw file is loaded even when the SDK string ends
		// up being shown.
		String mAssets = SdkStorage.readRawText(context, ResourceIds.getRawId(context, "jf_agreement"));
		String protocolStr = GameSDK.getInstance().getProtocolStr();
		LinearLayout ll_agreement = (LinearLayout) findViewById(ResourceIds.getIdId(context, "ll_agreement"));
		ll_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
		// TextUtils.isEmpty is true for both null and "", so either case falls back to the raw
		// resource text.
		if (!TextUtils.isEmpty(protocolStr)) {
			Log.e("sss", protocolStr);
			mTextView.setText(Html.fromHtml(protocolStr));
		} else {
			mTextView.setText(Html.fromHtml(mAssets));
		}
	}

}
