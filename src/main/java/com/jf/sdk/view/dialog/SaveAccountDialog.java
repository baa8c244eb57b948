/*
 * Confirms a successful login by showing the user name taken from the passed map. Its confirm
 * button closes both this dialog and the parent dialog that opened it, then notifies an optional
 * ConfirmListener. It also holds a login reply handler: on code "0" it records the login with the
 * map's mUserName and mPassword and closes both dialogs.
 */
package com.jf.sdk.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.jf.sdk.util.LoginUtil;
import com.jf.sdk.network.HttpClient;
import com.jf.sdk.resource.ResourceIds;
import com.jf.sdk.toast.ToastViews;
import com.jf.sdk.view.BaseDialog;

import java.util.Map;

import org.json.JSONObject;

public class SaveAccountDialog extends BaseDialog implements OnClickListener{
	private Button btn_confirm;
	private Map map;
	private TextView account;
	private Context mContext;
	private BaseDialog mParentDialog;
	private ConfirmListener mConfirmListener;
	
	
	/**
	 * The map is expected to hold mUserName (and mPassword for the login handler). If mUserName is
	 * missing, the shown text starts with "null".
	 */
	public SaveAccountDialog(Context context, BaseDialog parentDialog, Map<String, String> map) {
		super(context, 200, 100);
		this.mContext = context;
		this.mParentDialog = parentDialog;
		this.map = map;
	}

	@Override
	protected void subOnCreate() {
		setContentView(ResourceIds.getLayoutId(mContext, "jf_dialog_save_account"));
		init();
	}

	public void init(){
		btn_confirm = (Button) findViewById(ResourceIds.getIdId(mContext, "btn_confirm"));
		account = (TextView) findViewById(ResourceIds.getIdId(mContext, "account"));
		// 用户登陆成功，显示用户信息
		account.setText(map.get("mUserName") + "登录成功");
		btn_confirm.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == ResourceIds.getIdId(mContext,"btn_confirm")) {
			
			// Closes itself, then the parent, and calls the listener last, so the listener runs
			// after both dialogs have been dismissed.
			dismiss();
			mParentDialog.dismiss();
			if (mConfirmListener != null) {
				mConfirmListener.onConfirmResult();
			}
			
		}
	}
	
	/**
	 * Optional. It is read only when the button is clicked, so it can be set after show().
	 */
	public void setConfirmListener(ConfirmListener onConfirmResult) {
		mConfirmListener = onConfirmResult;
	}
	
	public interface ConfirmListener {

		public void onConfirmResult();
	}
	
	// 登陆回调
	HttpClient.Callback<JSONObject> onLoginCallback = new HttpClient.Callback<JSONObject>() {
		
		@Override
		public void callbackSuccess(JSONObject jsonObject) {
			String code = jsonObject.optString("code");
			String msg = jsonObject.optString("msg");
			if (code.equals("0")) {
				// String.valueOf turns a missing entry into the text "null" instead of throwing.
				LoginUtil.onLoginSuccess(mContext,
						"" + String.valueOf(map.get("mUserName")),
						"" + String.valueOf(map.get("mPassword")), 2, jsonObject, "1");
				dismiss();
				mParentDialog.dismiss();
			} else {
				ToastViews.showShortToast(mContext, msg);
			}
		}
		
		@Override
		public void callbackError(String error) {
			ToastViews.showShortToast(mContext, "登录失败， " + error);
		}
	};

}
