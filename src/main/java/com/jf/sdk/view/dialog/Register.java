/*
 * Shows the sign-up dialog. It reads an account and password, asks the server to register them,
 * and when the server answers with code "0" it logs in with the same pair straight away. The
 * submit button is disabled while a request is in flight. It is turned back on in each failure
 * path, and again once the login reply arrives. mAccount and mPwd are filled on submit and read
 * later by both callbacks, so the login uses exactly what was registered. The back link swaps this
 * dialog for Login, and the agreement text opens AgreementDialog.
 */
package com.jf.sdk.view.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.jf.sdk.util.LoginUtil;
import com.jf.sdk.network.ApiRequests;
import com.jf.sdk.network.HttpClient;
import com.jf.sdk.resource.ResourceIds;
import com.jf.sdk.toast.ToastViews;
import com.jf.sdk.view.BaseDialog;
import com.jf.sdk.view.customwidget.CustomEditText;
import com.jf.sdk.view.customwidget.CustomImageButton;
import com.jf.sdk.view.customwidget.CustomImageButton.CustomImageListener;

import org.json.JSONObject;

/**
 * 注册
 */
public class Register extends BaseDialog implements OnClickListener{
	
	private CustomEditText etAccount;
	private CustomEditText etPwd;
	private TextView agreement;
	private CheckBox cbPassword;
	private CustomImageButton registerLogin;
	private TextView back;
	private View layoutTop;
	private TextView close;
	private ImageView deleteAccount;
	private ImageView deletePwd;
	
	// 用户名密码
	private String mAccount;
	/**
	 * Together with mAccount, holds the trimmed input taken at submit time. Both callbacks read
	 * these fields rather than the edit boxes, so typing after submit does not change what gets
	 * logged in.
	 */
	private String mPwd;

	private Context mContext;

	public Register(Context context) {
		super(context);
		this.mContext = context;
	}

	@Override
	protected void subOnCreate() {
		setContentView(ResourceIds.getLayoutId(mContext, "jf_register"));
		init();
	}

	private void init() {
		layoutTop = findViewById(ResourceIds.getIdId(mContext, "layout_top"));
		back = (TextView) layoutTop.findViewById(ResourceIds.getIdId(mContext, "back"));
		close = (TextView) findViewById(ResourceIds.getIdId(mContext, "close"));
		// INVISIBLE rather than GONE, so the close control keeps its space in the top bar but
		// cannot be seen.
		close.setVisibility(View.INVISIBLE);
		
		etAccount = (CustomEditText) findViewById(ResourceIds.getIdId(mContext, "et_account"));
		etPwd = (CustomEditText) findViewById(ResourceIds.getIdId(mContext, "et_pwd"));
		// Each custom edit box has its own child with id delete_text, so the lookup is scoped to
		// that box and not to the whole dialog.
		deleteAccount = (ImageView) etAccount.findViewById(ResourceIds.getIdId(mContext, "delete_text"));
		deletePwd = (ImageView) etPwd.findViewById(ResourceIds.getIdId(mContext, "delete_text"));
		
		etAccount.setIconText("账号:");
		etAccount.setHint("请输入用户名");
		
		etPwd.setHint("请输入密码");
		etPwd.setIconText("密码:");
		etPwd.showEyeCheckBox();
		
		registerLogin = (CustomImageButton) findViewById(ResourceIds.getIdId(mContext, "register_login"));
		
		agreement = (TextView) findViewById(ResourceIds.getIdId(mContext, "tv_agreement"));
		agreement.setText(Html.fromHtml("我已阅读并同意游戏<font color=\"#ff0000\">用户协议</font>"));
		
		cbPassword = (CheckBox) etPwd.findViewById(ResourceIds.getIdId(mContext, "et_eye"));
		
		// Matches the password masking to the eye box's starting state before any click; the
		// listener below does the same on every click.
		etPwd.setContentToPwd(cbPassword.isChecked());
		cbPassword.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				etPwd.setContentToPwd(cbPassword.isChecked());
			}
		});
		
		// 点击注册并登陆
		registerLogin.setClickListener(new CustomImageListener() {
			
			@SuppressLint("NewApi")
			@Override
			public void setListener(View view) {
				// Disabled first so repeated taps cannot send a second register request. Every
				// branch that ends the attempt turns it back on.
				registerLogin.setEnabled(false);
				mAccount = etAccount.getContent().trim();
				mPwd = etPwd.getContent().trim();
				// Checked after trimming, so input of only spaces counts as empty. For example "
				// " becomes "" and shows the toast without any request.
				if(mAccount.isEmpty() || mPwd.isEmpty()) {
					registerLogin.setEnabled(true);
					ToastViews.showShortToast(mContext, "账号或者密码不能为空！");
				} else {
					// 发起注册请求
					ApiRequests.register(mContext, mAccount, mPwd, onRegisterCallback);
				}
			}
		});
		
		// 点击返回
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens a new Login dialog first, then closes this one.
				new Login(mContext).show();
				dismiss();
			}
		});
		
		// 清空账号
		deleteAccount.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				etAccount.setContent("");
			}
		});
		
		// 清空密码
		deletePwd.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				etPwd.setContent("");
			}
		});
		
		agreement.setOnClickListener(this);
		registerLogin.setOnClickListener(this);
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		// Only the agreement text does anything here; clicks from any other view pass through with
		// no action.
		if(v.getId() == ResourceIds.getIdId(mContext, "tv_agreement")) {
			new AgreementDialog(mContext, true).show();
		}
	}
	
	
	
	/**
	 * Register reply handler. The code is compared as a string, so a reply with no code field
	 * (optString gives "") is treated as a failure and the server's msg is shown.
	 */
	HttpClient.Callback<JSONObject>onRegisterCallback = new HttpClient.Callback<JSONObject>() {
		
		@Override
		public void callbackSuccess(JSONObject jsonObject) {
			String code = jsonObject.optString("code");
			String msg = jsonObject.optString("msg");
			if(code.equals("0")){
				// 如果注册成功,直接进行自动登陆
				LoginUtil.onRegisterSuccess(mContext, 0, mAccount);
				// 发起登陆请求
				ApiRequests.login(mContext, mAccount, mPwd, "", onLoginCallback);
			} else {
				ToastViews.showShortToast(mContext, msg);
				registerLogin.setEnabled(true);
				
			}
		}
		
		@Override
		public void callbackError(String error) {
			// The button is re-enabled after a transport error so the user can try again.
			ToastViews.showShortToast(mContext, "注册失败： 原因：" + error);
			registerLogin.setEnabled(true);
		}
	};
	
	/**
	 * 登陆回调
	 */
	HttpClient.Callback<JSONObject> onLoginCallback = new HttpClient.Callback<JSONObject>() {
		
		@Override
		public void callbackSuccess(JSONObject jsonObject) {
		    // Re-enabled at the top so the button works again whichever way the login ends; on
		    // success the dialog closes anyway.
		    registerLogin.setEnabled(true);
			String code = jsonObject.optString("code");
			String msg = jsonObject.optString("msg");
			if (code.equals("0")) {
				// Logs in with the values captured at register time. On any code other than "0"
				// the dialog stays open and shows the server message.
				LoginUtil.onLoginSuccess(mContext, mAccount, mPwd, 3, jsonObject, "1");
				// 登陆成功，关闭注册界面
				dismiss();
			} else {
				ToastViews.showShortToast(mContext, msg);
			}

		}
		
		@Override
		public void callbackError(String error) {
			registerLogin.setEnabled(true);
			ToastViews.showShortToast(mContext, "登录失败，原因：" + error);
		}
	};

}
