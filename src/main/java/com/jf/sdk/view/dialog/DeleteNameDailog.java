/*
 * Asks the user to confirm removing a saved account entry, naming the account at the given list
 * position. On confirm it sends the index to the caller's Handler and closes, and the handler
 * decides what to remove. Cancel only closes. Touching outside does not close it, so the user must
 * pick a button.
 */
package com.jf.sdk.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jf.sdk.resource.ResourceIds;
import com.jf.sdk.view.BaseDialog;

import java.util.ArrayList;
import java.util.Map;

public class DeleteNameDailog extends BaseDialog implements
		android.view.View.OnClickListener {
	private Context mContext;
	private Button positive;
	private TextView delete;
	private Button negative;
	private Handler mHandler;
	private int mPosition;
	/**
	 * Caller's list of maps. Each map's "account" key holds the name shown. The list is only read
	 * here.
	 */
	private ArrayList<Map<String, String>> mList;

	public DeleteNameDailog(Context context,
			ArrayList<Map<String, String>> list, Handler handler, int position) {
		super(context, 280, 150);
		mContext = context;
		mHandler = handler;
		mPosition = position;
		mList = list;
		setCanceledOnTouchOutside(false);
	}

	@Override
	protected void subOnCreate() {
		setContentView(ResourceIds
				.getLayoutId(mContext, "jf_dialog_delete_name"));
		init(mContext);
	}

	private void init(Context context) {
		delete = (TextView) findViewById(ResourceIds.getIdId(mContext,
				"delete"));
		positive = (Button) findViewById(ResourceIds.getIdId(mContext,
				"positive"));
		negative = (Button) findViewById(ResourceIds.getIdId(mContext,
				"negative"));
		if (mList != null) {
			// mPosition must be a valid index into mList. The list is skipped only when it is
			// null.
			delete.setText(mList.get(mPosition).get("account"));
		}
		// onClick has no branch for this view, so tapping the name leaves the dialog open.
		delete.setOnClickListener(this);
		positive.setOnClickListener(this);
		negative.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceIds.getIdId(mContext, "positive")) {
			// The index travels in the Bundle under "delIndex", which the handler reads back with
			// getInt.
			Message msg = new Message();
			Bundle bundle = new Bundle();
			bundle.putInt("delIndex", mPosition);
			msg.setData(bundle);
			// A what value of 2 is the code the receiving Handler uses to tell this request apart
			// from its other messages.
			msg.what = 2;
			mHandler.sendMessage(msg);
			dismiss();
		} else if (id == ResourceIds.getIdId(mContext, "negative")) {
			dismiss();
		}

	}
}
