/*
 * First step of password recovery. The user enters a phone number, which is sent to
 * ApiRequests.checkUsername. The server code then picks the next screen: "0" opens SMS
 * verification, "-2" opens customer service, and any other code shows the server message. mAccount
 * is written on the click and read again in the callback. Back returns to Login.
 */
package com.jf.sdk.view.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jf.sdk.network.ApiRequests;
import com.jf.sdk.network.HttpClient;
import com.jf.sdk.resource.ResourceIds;
import com.jf.sdk.toast.ToastViews;
import com.jf.sdk.view.BaseDialog;
import com.jf.sdk.view.customwidget.CustomEditText;
import com.jf.sdk.view.customwidget.CustomImageButton;

import org.json.JSONObject;

/**
 * 找回密码界面
 *
 */
public class FindPassword extends BaseDialog implements View.OnClickListener {
	/**
	 * Passed to SmsVerification as the origin label, so that screen can tell it was opened from
	 * password recovery.
	 */
	public static String TAG = "FindPassword";
	private String mAccount;
	private CustomEditText etAccount;
	private CustomImageButton nextStep;
	private View layout_top;
	private TextView back;
	private TextView close;
	private Context mContext;

	public FindPassword(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	protected void subOnCreate() {
		setContentView(ResourceIds.getLayoutId(mContext, "jf_find_pwd"));
		init();
	}

	private void init() {
		etAccount = (CustomEditText) findViewById(ResourceIds.getIdId(mContext,
				"et_account"));
		etAccount.setHint("请输入手机号码");
		etAccount.hideDelete();
		etAccount.hideIcon();
		layout_top = findViewById(ResourceIds.getIdId(mContext,
				"layout_top"));
		back = (TextView) layout_top.findViewById(ResourceIds.getIdId(mContext,
				"back"));
		close = (TextView) layout_top.findViewById(ResourceIds.getIdId(
				mContext, "close"));
		// 设置close不可见
		close.setVisibility(View.INVISIBLE);
		nextStep = (CustomImageButton) findViewById(ResourceIds.getIdId(
				mContext, "next_step"));
		nextStep.setClickListener(new CustomImageButton.CustomImageListener() {

			@SuppressLint("NewApi")
			@Override
			public void setListener(View v) {
				mAccount = etAccount.getContent().trim();
				// The input is trimmed first, so a value made only of spaces counts as empty and
				// no request is sent.
				if (mAccount.isEmpty()) {
					ToastViews.showShortToast(mContext, "账号不能为空!");
				} else {
					// The result arrives in onCheckCallback, which uses the mAccount value stored
					// just above.
					ApiRequests.checkUsername(mContext, mAccount, onCheckCallback);
				}
			}
		});
		// 返回上一界面
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new Login(mContext).show();
				dismiss();
			}

		});

		nextStep.setOnClickListener(this);
	}

    /**
     * For "0" and "-2", the next dialog is shown before this one is dismissed. optString returns
     * "" for a missing key, so a response without "code" reaches the toast branch with an empty or
     * server-supplied msg.
     */
    HttpClient.Callback<JSONObject> onCheckCallback = new HttpClient.Callback<JSONObject>() {
        @Override
        public void callbackSuccess(JSONObject object) {
            String code = object.optString("code");
            String msg  = object.optString("msg");
            if (code.equals("0")) {
                // 成功
            	new SmsVerification(mContext, mAccount, TAG).show();
				dismiss();
            } else if (code.equals("-2")){
            	// The account is handed on so the customer-service screen can greet the player by
            	// name.
            	new CustomerService(mContext, mAccount).show();
				dismiss();
			}else{
                ToastViews.showShortToast(mContext, msg);
            }
        }

        @Override
        public void callbackError(String message) {
            ToastViews.showShortToast(mContext, "登录失败， " + message);
        }
    };

	@Override
	@SuppressLint("NewApi")
	public void onClick(View v) {
		int id = v.getId();
	}

}
