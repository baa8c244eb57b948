/*
 * Confirmation dialog, 200 by 90, that shows a line of text. Its confirm button copies the part
 * after the colon to the clipboard and closes the dialog.
 */
package com.jf.sdk.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jf.sdk.resource.ResourceIds;
import com.jf.sdk.storage.DeviceInfo;
import com.jf.sdk.view.BaseDialog;

public class CopyDialog extends BaseDialog implements View.OnClickListener{
	private Button btn_confirm;
	private TextView tv_content;
	private String mContent;
	public CopyDialog(Context context,String mContent) {
		super(context, 200, 90);
		this.mContent = mContent;
	}
	/**
	 * Called from subOnCreate after setContentView, because the views only exist once the layout
	 * is set.
	 */
	private void init(){
		btn_confirm = (Button) findViewById(ResourceIds.getIdId(mContext, "btn_confirm"));
		tv_content = (TextView) findViewById(ResourceIds.getIdId(mContext, "tv_content"));
		tv_content.setText(mContent);
		btn_confirm.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// Ids come from ResourceIds by name, so the clicked view is compared against a name lookup
		// rather than a compile-time constant.
		if (v.getId() == ResourceIds.getIdId(mContext, "btn_confirm")) {
			// 复制冒号后面的内容
			DeviceInfo.copyToClipboard(mContext, mContent.split(":")[1].trim());
			// For "QQ: 12345", split gives ["QQ", " 12345"], and index 1 trimmed gives "12345".
			// The text is expected to contain a colon.
			dismiss();
		}
		
	}
	@Override
	protected void subOnCreate() {
		setContentView(ResourceIds.getLayoutId(mContext,"jf_dialog_copy"));
		init();
	}
}
