/*
 * Checks a phone number by SMS before a password reset. Tapping the timer button starts its
 * countdown and requests a code for the stored number. Once the code view reports a complete
 * entry, the code is sent to be checked. A "0" reply to the check opens ResetPasswrod with the
 * number and the entered code, then closes this dialog; other replies show the server message.
 * mSmsCode is set in inputComplete and read by the check callback, so the reset dialog gets the
 * same code that was checked.
 */
package com.jf.sdk.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.jf.sdk.network.ApiRequests;
import com.jf.sdk.network.HttpClient;
import com.jf.sdk.resource.ResourceIds;
import com.jf.sdk.toast.ToastViews;
import com.jf.sdk.view.BaseDialog;
import com.jf.sdk.view.SecurityCodeView;
import com.jf.sdk.view.SecurityCodeView.InputCompleteListener;
import com.jf.sdk.view.customwidget.CustomTimerButton;

import org.json.JSONObject;

/**
 * 短信验证码
 */
public class SmsVerification  extends BaseDialog implements OnClickListener, InputCompleteListener{
	
	private TextView account;
	private TextView back;
	private TextView close;
	private View layout_top;
	private CustomTimerButton getSmsCode;
	private String mPhoneNum;
	private String mTag;
	private SecurityCodeView security_code;
	private String mSmsCode;
	
	private Context mContext;
	/**
	 * Leaves mPhoneNum null, so the number shown and the number sent both come only from the
	 * three-argument constructor.
	 */
	public SmsVerification(Context context) {
		super(context);
		this.mContext = context;
	}

	public SmsVerification(Context context, String phoneNum, String tag) {
		super(context);
		this.mContext = context;
		this.mPhoneNum = phoneNum;
		this.mTag = tag;
	}
	
	@Override
	protected void subOnCreate() {
		setContentView(ResourceIds.getLayoutId(mContext, "jf_sms_verification"));
		init();
	}

	private void init() {
		account = (TextView) findViewById(ResourceIds.getIdId(mContext, "account"));
		account.setText(mPhoneNum);
		
		getSmsCode= (CustomTimerButton) findViewById(ResourceIds.getIdId(mContext, "get_sms_code"));
		layout_top = findViewById(ResourceIds.getIdId(mContext, "layout_top"));
		back = (TextView) layout_top.findViewById(ResourceIds.getIdId(mContext, "back"));
		// Here close is looked up inside layout_top, then hidden with INVISIBLE so it keeps its
		// space.
		close = (TextView) layout_top.findViewById(ResourceIds.getIdId(mContext, "close"));
		close.setVisibility(View.INVISIBLE);
		
		security_code = (SecurityCodeView) findViewById(ResourceIds.getIdId(mContext, "security_code"));
		security_code.setInputCompleteListener(this);
		
		// 点击返回
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					new FindPassword(mContext).show();
					dismiss();
			}
		});
		
		getSmsCode.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == ResourceIds.getIdId(mContext, "get_sms_code")){
			// The countdown starts before the request and runs whatever the request's outcome.
			getSmsCode.startTimer();
			
			// 发起 请求发验证码
				ApiRequests.sendSmsCode(mContext, mPhoneNum, callBack);
			
		}
	}
	
	// 发送验证码回调
	HttpClient.Callback<JSONObject> callBack = new HttpClient.Callback<JSONObject>() {
		
		@Override
		public void callbackSuccess(JSONObject jsonObject) {
			String code = jsonObject.optString("code");
			String msg = jsonObject.optString("msg");
			if(code.equals("0")) {
				ToastViews.showShortToast(mContext, "验证码发送成功，请注意查收！");
			} else {
				ToastViews.showShortToast(mContext, msg);
			}
			
		}
		
		@Override
		public void callbackError(String error) {
	
			
		}
	};

	@Override
	public void deleteContent(boolean isDelete) {
		
	}

	/**
	 * 验证码输入完成后回调
	 */
	@Override
	public void inputComplete(String smsCode) {
		// Stored before the check request so the check callback can pass this same code on to the
		// reset dialog.
		mSmsCode = smsCode;
		
		/**
		 *验证验证码是否正确
		 */
			ApiRequests.checkSmsCode(mContext, mPhoneNum, mSmsCode, checkCodeCallBack);
		
	}
	
	// 检验验证码回调
	HttpClient.Callback<JSONObject> checkCodeCallBack = new HttpClient.Callback<JSONObject>() {
		
		@Override
		public void callbackSuccess(JSONObject jsonObject) {
			String code = jsonObject.optString("code");
			String msg = jsonObject.optString("msg");
			if(code.equals("0")) {
				// 跳到重置密码界面，传入手机号码与短信验证码
				new ResetPasswrod(mContext, mPhoneNum, mSmsCode).show();
				dismiss();
			} else {
				ToastViews.showShortToast(mContext, msg);
			}
		}
		
		@Override
		public void callbackError(String error) {
			// Shown when the check request itself fails, with the error text after the fixed
			// prefix.
			ToastViews.showShortToast(mContext, "失败，原因：" + error);
		}
	};

}
