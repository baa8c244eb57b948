/*
 * Lets the user set a new password after an SMS check. It shows the phone number it was given,
 * takes the new password, and sends it with the stored phone number and SMS code to the reset
 * request. A text watcher updates a strength widget as the user types, and the eye checkbox
 * toggles masking. On a "0" reply it shows a success toast, opens Login and closes itself; any
 * other reply keeps the dialog open. The one-argument constructor leaves the phone and code null,
 * so only the three-argument form supplies what onClick sends.
 */
package com.jf.sdk.view.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.jf.sdk.network.ApiRequests;
import com.jf.sdk.network.HttpClient;
import com.jf.sdk.resource.ResourceIds;
import com.jf.sdk.toast.ToastViews;
import com.jf.sdk.view.BaseDialog;
import com.jf.sdk.view.customwidget.CustomEditText;
import com.jf.sdk.view.customwidget.PasswordStrongWidget;

import org.json.JSONObject;

/**
 * 重置密码
 */
public class ResetPasswrod extends BaseDialog implements OnClickListener {
	
	private TextView tvPhoneNum;
	private CustomEditText etPwd;
	private EditText editText;
	private PasswordStrongWidget pwdStrong;
	private Button confirm;
	private String mPhoneNum;
	private View layoutTop;
	private TextView close;
	private TextView back;
	private CheckBox et_eye;
	private String mSmsCode;
	private Context mContext;
	
	public ResetPasswrod(Context context) {
		super(context);
		this.mContext = context;
	}
	
	/**
	 * Used by SmsVerification after the code check passes. The phone number and code are kept for
	 * the reset request.
	 */
	public ResetPasswrod(Context context, String phoneNum, String smsCode) {
		super(context);
		this.mContext = context;
		this.mPhoneNum = phoneNum;
		this.mSmsCode = smsCode;
	}

	@Override
	protected void subOnCreate() {
		setContentView(ResourceIds.getLayoutId(mContext, "jf_reset_password"));
		init();
	}

	private void init() {
		tvPhoneNum = (TextView) findViewById(ResourceIds.getIdId(mContext, "phone_number"));
		tvPhoneNum.setText(mPhoneNum);
		layoutTop = findViewById(ResourceIds.getIdId(mContext, "layout_top"));
		back = (TextView) layoutTop.findViewById(ResourceIds.getIdId(mContext, "back"));
		close = (TextView) findViewById(ResourceIds.getIdId(mContext, "close"));
		close.setVisibility(View.INVISIBLE);
		
		// The password box reuses the et_account id from the layout. Its delete button and label
		// icon are hidden, so only the text and the eye toggle show.
		etPwd = (CustomEditText) findViewById(ResourceIds.getIdId(mContext, "et_account"));
		etPwd.setHint("请输入你的新密码");
		etPwd.hideDelete();
		etPwd.hideIcon();
		etPwd.showEyeCheckBox();
		
		pwdStrong =  (PasswordStrongWidget) findViewById(ResourceIds.getIdId(mContext, "pwd_strong"));
		confirm = (Button) findViewById(ResourceIds.getIdId(mContext, "confirm"));
		// The inner EditText of the custom box, fetched so a TextWatcher can be attached to it
		// directly.
		editText = (EditText) etPwd.findViewById(ResourceIds.getIdId(mContext, "et_content"));
		
		et_eye = (CheckBox) etPwd.findViewById(ResourceIds.getIdId(mContext, "et_eye"));
		
		// Sets the masking to the eye box's starting state; the click listener below keeps it in
		// step afterwards.
		etPwd.setContentToPwd(et_eye.isChecked());
		et_eye.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				etPwd.setContentToPwd(et_eye.isChecked());
			}
		});
		
		//密码输入监听
		editText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Strength is only recomputed from 6 characters up. Below that the widget keeps
				// whatever it last showed; deleting from 6 characters to 5, for example, leaves
				// the previous colour.
				if (etPwd.getContent().length() >= 6) {
					pwdStrong.setWidgetColor(etPwd.getContent().trim());
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		// 返回到找回密码界面
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Going back reopens FindPassword, not the SMS dialog, so the phone number and
				// code held here are dropped.
				new FindPassword(mContext).show();
				dismiss();
			}
		});
		
		confirm.setOnClickListener(this);
		
		
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		if (v.getId() == ResourceIds.getIdId(mContext, "confirm")) {
			String pwd = etPwd.getContent().trim();
			// Trimmed first, so whitespace alone is rejected here without sending a request.
			if(pwd.isEmpty()) {
				ToastViews.showShortToast(mContext, "密码不能为空!");
			} else {
				ApiRequests.resetPassword(mContext, mPhoneNum, mPhoneNum, pwd, mSmsCode, confirmCallBack);
			}
		}
	}
	
	HttpClient.Callback<JSONObject> confirmCallBack = new HttpClient.Callback<JSONObject>() {
		
		@Override
		public void callbackSuccess(JSONObject jsonObject) {
			String code = jsonObject.optString("code");
			String msg = jsonObject.optString("msg");
			System.out.println("params = " + jsonObject.toString());
			// A reply with no code field gives "" from optString and falls through to the message
			// toast.
			if("0".equals(code)) {
				ToastViews.showShortToast(mContext, "恭喜你，密码重置成功！");
				new Login(mContext).show();
				dismiss();
			} else {
				ToastViews.showShortToast(mContext, msg);
			}
		}
		
		@Override
		public void callbackError(String error) {
			ToastViews.showShortToast(mContext, "密码修改失败，原因: " + error);
		}
	};
	
}
