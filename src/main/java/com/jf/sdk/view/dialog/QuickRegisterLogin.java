/*
 * Counts down for five seconds and then quick-registers and logs in a new account. A
 * CountDownTimer lowers count on each tick and shows it. onFinish calls quickRegister, which
 * generates a password, makes sure an account name is stored, and calls ApiRequests.autoRegister.
 * On success it reports the registration, starts a login, opens SaveAccountDialog and closes
 * itself. The change-account and close buttons, and any failure to register, cancel the wait and
 * open LoginSelect instead.
 */
package com.jf.sdk.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jf.sdk.util.AppUtils;
import com.jf.sdk.util.LoginUtil;
import com.jf.sdk.util.SettingsStore;
import com.jf.sdk.network.ApiRequests;
import com.jf.sdk.network.HttpClient;
import com.jf.sdk.resource.ResourceIds;
import com.jf.sdk.toast.ToastViews;
import com.jf.sdk.view.BaseDialog;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class QuickRegisterLogin extends BaseDialog implements
		View.OnClickListener {

	private Context mContext;

	private TextView tvLoading;
	private Button changeAccount;
	private CountDownTimer timer;
	private TextView close;
	private TextView back;
	/**
	 * Starts one above the countdown, so the first tick shows 5 and each later tick shows one
	 * less.
	 */
	private int count = 6;
	private ImageView ivLoading;
	private RotateAnimation mRotateAnimation;
	private String mAccount;
	private String mPassword;
    

	public QuickRegisterLogin(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	protected void subOnCreate() {
		setContentView(ResourceIds.getLayoutId(mContext,
				"jf_quick_register_login"));
		init();

		// 5s后自动登录
		timer = new CountDownTimer(5000, 1000) {       

			public void onTick(long millisUntilFinished) {
				count--;
				
				tvLoading.setText(count + "秒后自动登录...");

			}

			@Override
			public void onFinish() {
			    count--;
				// The close button is hidden once registration starts.
				close.setVisibility(View.INVISIBLE);
				tvLoading.setText(" 登录中...");
				quickRegister();
			}
		};
		timer.start();
	}

	private void init() {
		ivLoading = (ImageView) findViewById(ResourceIds.getIdId(mContext,
				"iv_loading"));
		mRotateAnimation = new RotateAnimation(0, 360,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		mRotateAnimation.setInterpolator(new LinearInterpolator());
		mRotateAnimation.setDuration(1000); // 设置动画持续周期
		// The spinner turns until the dialog goes away.
		mRotateAnimation.setRepeatCount(Animation.INFINITE); // 动画重复次数
		ivLoading.startAnimation(mRotateAnimation);
		tvLoading = (TextView) findViewById(ResourceIds.getIdId(mContext,
				"tv_loading"));
		changeAccount = (Button) findViewById(ResourceIds.getIdId(mContext,
				"change_account"));
		close = (TextView) findViewById(ResourceIds.getIdId(mContext,
				"close"));
		back = (TextView) findViewById(ResourceIds.getIdId(mContext,
				"back"));
        back.setVisibility(View.INVISIBLE);

		ivLoading.setOnClickListener(this);
		changeAccount.setOnClickListener(this);
		close.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceIds.getIdId(mContext, "change_account")) {
			// Cancelled before switching dialogs, so onFinish cannot start a registration after
			// the user has left.
			if (timer != null) {
			    timer.cancel();
			}
			jumpToLoginSelect();
		} else if (id == ResourceIds.getIdId(mContext, "close")) {
			if (timer != null) {
			    timer.cancel();
			}
			jumpToLoginSelect();
		}
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// Cancelling on every dismissal stops the timer however the dialog is closed, not only
		// from the buttons.
		if (timer != null) {
		    timer.cancel();
		}
	}

	private void quickRegister() {
		mPassword = generatePassword();

		SharedPreferences sp_idfa_deviceno = mContext.getSharedPreferences(
				"deviceno", Context.MODE_PRIVATE);
		String idfa_deviceno = sp_idfa_deviceno.getString("deviceno_flag", "");
		Log.e("idfaaaa", idfa_deviceno+"==");
		
		// A timestamp name is saved only when none is stored; an existing name is reused.
		if (SettingsStore.getInstance().getAccount(mContext).isEmpty()) {
			SettingsStore.getInstance().saveAccount(mContext,
					System.currentTimeMillis() + "");
		}
		String userName = SettingsStore.getInstance().getAccount(mContext);

		ApiRequests.reportQuickRegisterClick(mContext, null);
		ApiRequests.autoRegister(mContext, mPassword, idfa_deviceno,
				userName, onGetAccountCallBack);
	}

	HttpClient.Callback<JSONObject> onGetAccountCallBack = new HttpClient.Callback<JSONObject>() {

		@Override
		public void callbackSuccess(JSONObject response) {
			// A null response is reported and the method returns without moving to another dialog.
			if (response == null) {
				ApiRequests.sendInternalTestMessage(mContext, "快速注册时返回信息为空", null);
				return;
			}
			String code = response.optString("code");
			String msg = response.optString("msg");
			mAccount = response.optString("username").trim();
			if (code.equals("0")) {
				    
				    // Flag 2 is the value QuickLogin shows with the tourist icon.
				    LoginUtil.onRegisterSuccess(mContext, 2, mAccount);
				    
					Map<String, String> userData = new HashMap<String, String>();
					userData.put("mUserName", mAccount);
					userData.put("mPassword", mPassword);
					
                    // This dialog is dismissed before the reply arrives; onLoginCallback then uses
                    // this object's mAccount and mPassword. Concatenating with an empty string
                    // turns a null into "null".
                    ApiRequests.login(mContext, "" + mAccount,
                            "" + mPassword, "", onLoginCallback);
                    					
					new SaveAccountView(mContext, userData);
					// Receives this dialog and the same name and password map.
					new SaveAccountDialog(mContext, QuickRegisterLogin.this, userData).show();
					
					QuickRegisterLogin.this.dismiss();
			} else {
				ApiRequests.sendInternalTestMessage(mContext, "code不为空===" + response.toString(), null);
				ToastViews.showShortToast(mContext, msg);
				jumpToLoginSelect();
			}
		}

		@Override
		public void callbackError(String code) {
			ApiRequests.sendInternalTestMessage(mContext, code, null);
			ToastViews.showShortToast(mContext, "失败， " + code);
			
			jumpToLoginSelect();
		}
	};

    private void jumpToLoginSelect() {
        new LoginSelect(mContext).show();
		this.dismiss();
    }

	private static String generatePassword() {
		SecureRandom random = new SecureRandom();
		StringBuilder sb = new StringBuilder(12);
		for (int i = 0; i < 12; i++) {
			sb.append(random.nextInt(10));
		}
		return sb.toString();
	}

	HttpClient.Callback<JSONObject> onLoginCallback = new HttpClient.Callback<JSONObject>() {

		@Override
		public void callbackSuccess(JSONObject response) {

			String code = response.optString("code");
			String msg = response.optString("msg");
			if (code.equals("0")) {
			    // Uses the fixed flag 2 and passes "1", where QuickLogin passes "0".
			    LoginUtil.onLoginSuccess(mContext, "" + mAccount, "" + mPassword, 2, response, "1");
			} else {
				ToastViews.showShortToast(mContext, msg);
			}
		}

		@Override
		public void callbackError(String code) {
			ToastViews.showShortToast(mContext, "登录失败， " + code);
		}
	};

}
