/*
 * Logs in with a remembered account, or first auto-registers a new one, and lets the user pick or
 * delete stored accounts from a drop-down. On create, if SettingsStore holds no account, it saves
 * a timestamp name, generates a password and calls ApiRequests.autoRegister, and the returned
 * username fills the field. Otherwise it shows the UserDao row flagged as last login, with an icon
 * chosen by its account flag. Tapping the field builds a popup over every stored user; the Handler
 * given to AccountListAdapter routes select and delete messages to AccountCallBack. The login
 * button reads the field, looks the password up again, calls ApiRequests.login, and on success
 * hands mAccount, mPassword and mAccountFlag to LoginUtil.onLoginSuccess.
 */
package com.jf.sdk.view.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obdeno.sdk.SdkConstants;
import com.jf.sdk.accountlist.AccountListAdapter;
import com.jf.sdk.bean.UserBean;
import com.jf.sdk.database.UserDao;
import com.jf.sdk.util.AppUtils;
import com.jf.sdk.util.LoginUtil;
import com.jf.sdk.util.SettingsStore;
import com.jf.sdk.network.ApiRequests;
import com.jf.sdk.network.HttpClient;
import com.jf.sdk.resource.ResourceIds;
import com.jf.sdk.toast.ToastViews;
import com.jf.sdk.view.BaseDialog;
import com.jf.sdk.view.customwidget.CustomImageButton;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class QuickLogin extends BaseDialog implements View.OnClickListener, PopupWindow.OnDismissListener {

    private Context mContext;

    private PopupWindow selectPopupWindow;
    private View layout_top;
    private TextView back;
    private TextView close;
    private ListView listView = null;
    private AccountListAdapter optionsAdapter = null;
    /**
     * One map per stored user, with keys accountFlag, account and pwd. Message indices from the
     * popup index into this list, so it must stay in step with the adapter that shares it.
     */
    private ArrayList<Map<String, String>> datas = new ArrayList<Map<String, String>>();
    private TextView tv_account;
    private CustomImageButton login;
    private TextView otherLogin;

    private String mAccount;
    /**
     * 1 selects the phone-account icon and 2 the tourist icon; any other value, including the
     * default 0, selects the general icon.
     */
    private int mAccountFlag;
    private String mPassword;
    private Handler handler;
    private int pwidth;
    private UserBean mUb;
    /**
     * Set together with mToken in the login click handler and read in onLoginCallback, which
     * clears it only when the login succeeds.
     */
    private boolean phoneLoginFlag = false;
    private String mToken;

    public QuickLogin(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void subOnCreate() {
        setContentView(ResourceIds.getLayoutId(mContext, "jf_quick_login"));
        init();
    }

    @SuppressLint("NewApi")
    private void init() {
        tv_account = (TextView) findViewById(ResourceIds.getIdId(mContext, "tv_account"));
        layout_top = findViewById(ResourceIds.getIdId(mContext, "layout_top"));
        back = (TextView) layout_top.findViewById(ResourceIds.getIdId(mContext, "back"));
        back.setVisibility(View.INVISIBLE);
        close = (TextView) layout_top.findViewById(ResourceIds.getIdId(mContext, "close"));
        close.setVisibility(View.INVISIBLE);
        login = (CustomImageButton) findViewById(ResourceIds.getIdId(mContext, "login"));
        otherLogin = (TextView) findViewById(ResourceIds.getIdId(mContext, "other_login"));
        
        // With no saved account, a 12-digit password is generated and a name made of the current
        // time in milliseconds is saved. mAccount stays null until onGetAccountCallBack fills the
        // field, so tapping login before then hits the empty-field branch.
        if (SettingsStore.getInstance().getAccount(mContext).isEmpty()) {//没有缓存则首先调自动注册接口
        	mPassword = generatePassword();
			SharedPreferences sp_idfa_deviceno = mContext.getSharedPreferences(
					"deviceno", Context.MODE_PRIVATE);
			String idfa_deviceno = sp_idfa_deviceno.getString("deviceno_flag",
					"");

			String username = System.currentTimeMillis() + "";
			SettingsStore.getInstance().saveAccount(mContext, username);
			// The name is read back from the store, so autoRegister gets exactly what
			// SettingsStore returns.
			String userName = SettingsStore.getInstance().getAccount(mContext);

			ApiRequests.autoRegister(mContext, mPassword, idfa_deviceno,
					userName, onGetAccountCallBack);

        } else {            
			UserDao ud = new UserDao();
			// If no row carries the last-login flag, mAccount stays null, the field shows empty
			// text and the flag stays 0, so the general icon is used.
			UserBean ub = ud.findByColumn("_LAST_LOGIN_FLAG", "1");
			if (ub != null) {
				mAccount = ub.userName;
				mPassword = ub.pwd;
				mAccountFlag = ub.accountFlag;
			}
	
			tv_account.setText(mAccount);
			String drawableName;
			if (mAccountFlag == 1) {
				drawableName = "jf_phone_account";
			} else if (mAccountFlag == 2) {
				drawableName = "jf_tourist_account";
			} else {
				drawableName = "jf_general_account";
			}
			// The left icon shows the account type and the right arrow shows that the list is
			// closed; opening the popup swaps in jf_history_up.
			tv_account.setCompoundDrawablesWithIntrinsicBounds(
					mContext.getResources().getDrawable(
							ResourceIds.getDrawableId(mContext, drawableName)),
					null,
					mContext.getResources().getDrawable(
							ResourceIds.getDrawableId(mContext,
									"jf_history_down")), null);
        }

        login.setClickListener(new CustomImageButton.CustomImageListener() {

            @Override
            public void setListener(View v) {
            	
            	// Disabled until a login callback re-enables it, so repeated taps cannot send
            	// overlapping requests; the empty-field branch re-enables it at once.
            	login.setEnabled(false);            	
                mAccount = tv_account.getText().toString().trim();                
                UserDao ud = new UserDao();
                if(!mAccount.isEmpty()) {
                    // Password and flag come from the database row for the text in the field, not
                    // from the popup's list. An account with no row keeps the password it was
                    // quick-registered with.
                    mUb = ud.findByColumn("_USERNAME", mAccount);
                    if (mUb != null) {
                        mPassword = mUb.pwd;
                        mAccountFlag = mUb.accountFlag;
                    }
                    
                    // An account of exactly 11 characters, all digits, is treated as a phone
                    // account. Its password is kept in mToken for use on success.
                    if(mAccount.length() == 11){//账户为电话号
                    	Pattern pattern = Pattern.compile("[0-9]*");  
                        Matcher isNum = pattern.matcher(mAccount);
                        if(isNum.matches()){//账户为数字
                        	// mToken always gets the current password here, whichever request
                        	// below is sent.
                        	mToken = mPassword;
                        	phoneLoginFlag = true;
                        	// Passwords longer than 18 characters go in the token argument with an
                        	// empty password. Shorter ones, such as a 12-digit generated password,
                        	// go in the password argument.
                        	if(mPassword.length() > 18){
                        		ApiRequests.login(mContext, mAccount, "", mToken, onLoginCallback);
                        	}else {
                        		ApiRequests.login(mContext, mAccount, mPassword, "", onLoginCallback);
							}
                        	
                        	           	
                        }else {  
                        	ApiRequests.login(mContext, mAccount, mPassword, "", onLoginCallback);           	
                        }  
                                	
                    }else {
                    	ApiRequests.login(mContext, mAccount, mPassword, "", onLoginCallback);	
					}                    
                } else {
                    login.setEnabled(true);
                    ToastViews.showShortToast(mContext, "请选择账号");
                }
            }
        });
        
        close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//关闭按钮埋点
				ApiRequests.reportEvent(mContext, SdkConstants.RegistEvents.closeRegistMenuQuickLoginEvent, null);
				dismiss();
			}
		});
        
        otherLogin.setOnClickListener(this);
        login.setOnClickListener(this);
        tv_account.setOnClickListener(this);
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.getIdId(mContext, "other_login")) {
            // LoginSelect is shown before this dialog is dismissed, so one dialog is always on
            // screen.
            new LoginSelect(mContext).show();
            this.dismiss();
        } else if(id == ResourceIds.getIdId(mContext, "tv_account")) {
        	
            // Refreshes the flag from the database for the text now in the field. If no row
            // matches, the previous flag is kept.
            mAccount = tv_account.getText().toString().trim();                
            UserDao ud = new UserDao();
            if(!mAccount.isEmpty()) {
            	mUb = ud.findByColumn("_USERNAME", mAccount);
                if (mUb != null) {
                    mAccountFlag = mUb.accountFlag;
                }
            }
            String drawableName;
            if (mAccountFlag == 1) {
                drawableName = "jf_phone_account";
            } else if (mAccountFlag == 2) {
                drawableName = "jf_tourist_account";
            } else {
                drawableName = "jf_general_account";
            }
            
            tv_account.setCompoundDrawablesWithIntrinsicBounds(
                    mContext.getResources().getDrawable(
                            ResourceIds.getDrawableId(mContext, drawableName)),
                    null,
                    mContext.getResources().getDrawable(
                            ResourceIds.getDrawableId(mContext,
                                    "jf_history_up")), null);
            
            // A new Handler, width and popup are built on every tap, so the list reflects the
            // database as it is now and matches the field's current width.
            initWedget(mContext);
            popupWindwShowing();
        }
    }

    private void initWedget(final Context context) {
        handler = new Handler(new AccountCallBack());
        pwidth = tv_account.getWidth();

        initPopuWindow(context);
    }
    
    public void popupWindwShowing() {
        // Anchored under the account field, raised by one pixel.
        selectPopupWindow.showAsDropDown(tv_account, 0, -1);
    }

    /**
     * Twelve characters, each a decimal digit 0–9 from SecureRandom, for example "048215937760".
     * Leading zeros survive because the result is a string.
     */
    private static String generatePassword() {
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder(12);
        for (int i = 0; i < 12; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }
    
    private void initPopuWindow(final Context context) {
        // initData
        initDatas();
        
        // init pop main view
        View MainView = ((Activity) context).getLayoutInflater().inflate(
                ResourceIds.getLayoutId(context, "jf_ly_options"), null);
        listView = (ListView) MainView.findViewById(ResourceIds.getIdId(context, "list"));
        listView.setVerticalScrollBarEnabled(false);
        listView.setFastScrollEnabled(false);
        optionsAdapter = new AccountListAdapter((Activity) context, handler, datas);
        listView.setAdapter(optionsAdapter);
        
        // The height is fixed at 300 px and the window is focusable, so it takes touches while
        // shown.
        selectPopupWindow = new PopupWindow(MainView, pwidth, 300, true);
        // 设定点击popup外部可消失
        selectPopupWindow.setOutsideTouchable(true);
        selectPopupWindow.setOnDismissListener(this);
        
        // 设置背景（主要用于消失）
        selectPopupWindow.setBackgroundDrawable(new BitmapDrawable());
    }
    
    private void initDatas() {
        // Cleared first so that reopening the popup does not duplicate entries.
        datas.clear();
        UserDao ud = new UserDao();
        for (UserBean userBean : ud.findAll()) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("accountFlag", "" + userBean.accountFlag);
            map.put("account", userBean.userName);
            map.put("pwd", userBean.pwd);
            datas.add(map);
        }
    }
    
    @SuppressLint("NewApi")
    public void popDismiss() {
        // Does nothing unless the popup is showing. The arrow is set to up here, but dismiss()
        // then triggers onDismiss, which sets it back to down.
        if (selectPopupWindow != null && selectPopupWindow.isShowing()) {
            mAccount = tv_account.getText().toString().trim();                
            UserDao ud = new UserDao();
            if(!mAccount.isEmpty()) {
                mUb = ud.findByColumn("_USERNAME", mAccount);
                if (mUb != null) {
                    mAccountFlag = mUb.accountFlag;
                }
            }
            String drawableName;
            if (mAccountFlag == 1) {
                drawableName = "jf_phone_account";
            } else if (mAccountFlag == 2) {
                drawableName = "jf_tourist_account";
            } else {
                drawableName = "jf_general_account";
            }
            
            tv_account.setCompoundDrawablesWithIntrinsicBounds(
                    mContext.getResources().getDrawable(
                            ResourceIds.getDrawableId(mContext, drawableName)),
                    null,
                    mContext.getResources().getDrawable(
                            ResourceIds.getDrawableId(mContext,
                                    "jf_history_up")), null);
            selectPopupWindow.dismiss();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onDismiss() {
        // Runs on every popup dismissal, whether from an outside touch or from popDismiss, and
        // refreshes the icon from the field's text.
        mAccount = tv_account.getText().toString().trim();                
        UserDao ud = new UserDao();
        if(!mAccount.isEmpty()) {
            mUb = ud.findByColumn("_USERNAME", mAccount);
            if (mUb != null) {
                mAccountFlag = mUb.accountFlag;
            }
        }
        String drawableName;
        if (mAccountFlag == 1) {
            drawableName = "jf_phone_account";
        } else if (mAccountFlag == 2) {
            drawableName = "jf_tourist_account";
        } else {
            drawableName = "jf_general_account";
        }
        
        tv_account.setCompoundDrawablesWithIntrinsicBounds(
                mContext.getResources().getDrawable(
                        ResourceIds.getDrawableId(mContext, drawableName)),
                null,
                mContext.getResources().getDrawable(
                        ResourceIds.getDrawableId(mContext,
                                "jf_history_down")), null);
    }
    
    HttpClient.Callback<JSONObject> onLoginCallback = new HttpClient.Callback<JSONObject>() {

        @SuppressLint("NewApi")
        @Override
        public void callbackSuccess(JSONObject response) {
            // Re-enabled before checking the result so that a failed login can be retried.
            login.setEnabled(true);

            String code = response.optString("code");
            String msg = response.optString("msg");
            // optString returns an empty string when code is missing, so such a response takes the
            // toast branch.
            if (code.equals("0")) {
				if (phoneLoginFlag) {// 手机登录接口替换成保存token的mPassword
					// Restores mPassword from mToken, the value captured when the login button was
					// tapped.
					mPassword = mToken;
					phoneLoginFlag = false;
				}
                LoginUtil.onLoginSuccess(mContext, mAccount, mPassword, mAccountFlag, response, "0");
                dismiss();
            } else {
                ToastViews.showShortToast(mContext, msg);
            }
        }

        @Override
        public void callbackError(String code) {
            login.setEnabled(true);
            ToastViews.showShortToast(mContext, "登录失败， " + "原因：" + code);
        }
    };
    
    HttpClient.Callback<JSONObject> onGetAccountCallBack = new HttpClient.Callback<JSONObject>() {

		@Override
        public void callbackSuccess(JSONObject response) {

            String code = response.optString("code");
            String msg = response.optString("msg");
            // Read before the code is checked; on failure mAccount may become empty, while the
            // field keeps its old text.
            mAccount = response.optString("username").trim();
            if (code.equals("0")) {
                // The server's username may differ from the timestamp name saved in SettingsStore.
                // If it has no database row, logging in uses the generated password still held in
                // mPassword.
                tv_account.setText(mAccount);
            } else {
                ToastViews.showShortToast(mContext, msg);
            }

        }

        @Override
		public void callbackError(String code) {
			ToastViews.showShortToast(mContext, "失败， " + code);
		}
	};
	
    /**
     * Returning false lets the Handler's own handleMessage run after this one, as Handler.Callback
     * defines.
     */
    public class AccountCallBack implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            Bundle b = msg.getData();
            String accountFlag, drawableName;
            int selIndex, delIndex;
            switch (msg.what) {
            case 1:
                selIndex = b.getInt("selIndex"); // 第几个列表项
                // Bundle.getInt gives 0 when selIndex is absent, so such a message selects the
                // first entry.
                accountFlag = datas.get(selIndex).get("accountFlag");
                if (accountFlag.equals("1")) {
                    drawableName = "jf_phone_account";
                } else if (accountFlag.equals("2")) {
                    drawableName = "jf_tourist_account";
                } else {
                    drawableName = "jf_general_account";
                }
                tv_account.setCompoundDrawablesWithIntrinsicBounds(mContext
                        .getResources().getDrawable(
                                ResourceIds.getDrawableId(mContext,
                                        drawableName)), null, mContext.getResources()
                        .getDrawable(
                                ResourceIds.getDrawableId(mContext,
                                        "jf_history_up")), null);
                // The text is set before popDismiss, because popDismiss reads the field to choose
                // the icon.
                tv_account.setText(datas.get(selIndex).get("account"));
                popDismiss();
                break;
            case 2:
                delIndex = b.getInt("delIndex"); // 第几个列表项
                UserDao ud = new UserDao();
                // The username is read before the entry is removed, because the same index is
                // needed for both the database delete and the list removal.
                String username = datas.get(delIndex).get("account");
                ud.deleteByUsername(username);
                datas.remove(delIndex);
                optionsAdapter.notifyDataSetChanged();

                if (tv_account.getText().toString().trim().equals(username)) {//如果被删除的账户为当前登录账户置空
                    tv_account.setText("");
                }
                
                if(datas.size() == 0) {//如果列表全部删完，则直接跳转到LoginSelect界面
                    popDismiss();
                    new LoginSelect(mContext).show();
                    QuickLogin.this.dismiss();
                }
                break;
            }
            return false;
        }
        
    }
    
}
