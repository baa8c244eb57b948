/*
 * Login dialog for an account and password. The login tap disables the button, checks that both
 * trimmed fields are non-empty, and classifies the account as a phone number or a plain account.
 * It then calls ApiRequests.login, and onLoginCallback re-enables the button. On code "0" the
 * callback passes the credentials, the flag and the response to LoginUtil.onLoginSuccess and
 * closes. Register, find-password and back each open another dialog before dismissing this one.
 */
package com.jf.sdk.view.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jf.sdk.bean.UserBean;
import com.jf.sdk.database.UserDao;
import com.jf.sdk.util.LoginUtil;
import com.jf.sdk.util.SettingsStore;
import com.jf.sdk.network.ApiRequests;
import com.jf.sdk.network.HttpClient;
import com.jf.sdk.resource.ResourceIds;
import com.jf.sdk.toast.ToastViews;
import com.jf.sdk.view.BaseDialog;
import com.jf.sdk.view.customwidget.CustomEditText;
import com.jf.sdk.view.customwidget.CustomImageButton;

import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 登录界面
 * 
 */
public class Login extends BaseDialog implements View.OnClickListener {
	private CustomEditText etAccount;
	private CustomEditText etPwd;
	private ImageView deleteAccount;
	private ImageView deletePwd;
	private Button findPwd;
	private Button register;
	private CustomImageButton login;
	private View layoutTop;
	private TextView back;
	private TextView close;
	private Context mContext;
	private String mAccount;
	private String mPwd;
	/**
	 * Set in the login listener before the request and read in onLoginCallback. A value of 1 marks
	 * a phone number and 3 a plain account.
	 */
	private int mAccountFlag;

	public Login(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	protected void subOnCreate() {
		setContentView(ResourceIds.getLayoutId(mContext, "jf_login"));
		init();
	}

	private void init() {
		etAccount = (CustomEditText) findViewById(ResourceIds.getIdId(mContext,
				"et_account"));
		etPwd = (CustomEditText) findViewById(ResourceIds.getIdId(mContext,
				"et_pwd"));
		// Both input widgets contain a child with the same id "delete_text", so each icon is
		// looked up inside its own field rather than in the whole dialog.
		deleteAccount = (ImageView) etAccount.findViewById(ResourceIds
				.getIdId(mContext, "delete_text"));
		deletePwd = (ImageView) etPwd.findViewById(ResourceIds.getIdId(
				mContext, "delete_text"));
		findPwd = (Button) findViewById(ResourceIds.getIdId(mContext,
				"find_pwd"));
		layoutTop = findViewById(ResourceIds.getIdId(mContext,
				"layout_top"));
		back = (TextView) layoutTop.findViewById(ResourceIds.getIdId(mContext,
				"back"));
		close = (TextView) findViewById(ResourceIds.getIdId(mContext, "close"));
		// 设置close不可见
		close.setVisibility(View.INVISIBLE);
		etAccount.setIconText("账号：");
		etAccount.setHint("请输入账号");
		etPwd.setHint("请输入密码");
		etPwd.setIconText("密码：");
		register = (Button) findViewById(ResourceIds.getIdId(mContext,
				"register"));
		login = (CustomImageButton) findViewById(ResourceIds.getIdId(mContext,
				"login"));
		// When SettingsStore holds no account yet, the current time in milliseconds is stored as a
		// 13-digit string, so a value is present from then on.
		if (SettingsStore.getInstance().getAccount(mContext).isEmpty()) {
			SettingsStore.getInstance().saveAccount(
					mContext,
					"" + System.currentTimeMillis());
		}

		login.setClickListener(new CustomImageButton.CustomImageListener() {

			@Override
			@SuppressLint("NewApi")
			public void setListener(View v) {
				// Disabled at once so that repeated taps cannot send several requests. It is
				// enabled again on the empty-input path below and in both callback methods.
				login.setEnabled(false);
				mAccount = etAccount.getContent().trim();
				mPwd = etPwd.getContent().trim();
				if (mAccount.isEmpty() || mPwd.isEmpty()) {
					login.setEnabled(true);
					ToastViews.showShortToast(mContext, "账号或密码不能为空！");
				} else {
					//在本地数据库查找该账户
					UserBean bean = new UserDao().findByColumn("_USERNAME", mAccount);
					// matches() requires the whole string to be digits. "13800000000" has 11
					// digits and gives 1, "1380000000" has 10 and gives 3, and "abc12345678" gives
					// 3.
					if (mAccount.length() == 11 && Pattern.compile("[0-9]*").matcher(mAccount).matches()) {
						mAccountFlag = 1;//phone
					} else {
						mAccountFlag = 3;//account
					}
					// The reply goes to onLoginCallback, which reads mAccount, mPwd and
					// mAccountFlag as set just above.
					ApiRequests.login( mContext, mAccount, mPwd, "", onLoginCallback);
				}
			}
		});

		deleteAccount.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				etAccount.setContent("");
			}
		});

		deletePwd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				etPwd.setContent("");
			}
		});
		// 返回上一界面
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The selection screen is shown before this dialog is dismissed.
				new LoginSelect(mContext).show();
				dismiss();
			}

		});

		register.setOnClickListener(this);
		login.setOnClickListener(this);
		findPwd.setOnClickListener(this);
	}

	/**
	 * Both methods re-enable the login button first, so any server reply or error lets the user
	 * try again.
	 */
	HttpClient.Callback<JSONObject> onLoginCallback = new HttpClient.Callback<JSONObject>() {
		@Override
		public void callbackSuccess(JSONObject object) {
			login.setEnabled(true);
			String code = object.optString("code");
			String msg  = object.optString("msg");
			if (code.equals("0")) {
				// The trimmed account and password are passed on together with the phone or
				// account flag and the full server response.
				LoginUtil.onLoginSuccess(mContext, mAccount, mPwd, mAccountFlag, object, "0");
				dismiss();
			} else {
				ToastViews.showShortToast(mContext, msg);
			}
		}

		@Override
		public void callbackError(String message) {
			login.setEnabled(true);
			ToastViews.showShortToast(mContext, "登录失败， " + message);
		}
	};

	/**
	 * Handles only register and find_pwd. Login taps are handled by the CustomImageListener set in
	 * init, and each branch shows the next dialog before dismissing this one.
	 */
	@Override
	@SuppressLint("NewApi")
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceIds.getIdId(mContext, "register")) {
			new Register(mContext).show();
			dismiss();
		} else if (id == ResourceIds.getIdId(mContext, "find_pwd")) {
			new FindPassword(mContext).show();
			dismiss();
		}
	}
}
