/*
 * Shows the registration choice dialog and routes the user from it to quick registration, phone
 * registration, existing-account login, or back to quick login. Quick registration takes two
 * network steps. onClick sends autoRegister with a generated password, then onGetAccountCallBack
 * receives the username and calls login, and onLoginCallback finishes through LoginUtil. The
 * generated password and the returned username are held in mPassword and mAccount so that both
 * later callbacks can use them. Every navigation branch shows the next dialog first and then
 * dismisses this one.
 */
package com.jf.sdk.view.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdeno.sdk.SdkConstants;
import com.jf.sdk.bean.UserBean;
import com.jf.sdk.database.UserDao;
import com.jf.sdk.network.ApiRequests;
import com.jf.sdk.network.HttpClient;
import com.jf.sdk.resource.ResourceIds;
import com.jf.sdk.toast.ToastViews;
import com.jf.sdk.util.AppUtils;
import com.jf.sdk.util.LoginUtil;
import com.jf.sdk.util.SettingsStore;
import com.jf.sdk.view.BaseDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

 /**
 * 自定义快速登录注册弹窗
 * 包括快速注册，已有账号登录和手机号注册按钮
 */
public class LoginSelect extends BaseDialog implements View.OnClickListener{

    /**
     * Context used for every ResourceIds lookup and request, since layouts and view ids are
     * resolved by name at runtime.
     */
    private Context mContext;
    private Button quickRegister,existAccount;
    private TextView back,close;
    private ImageView phoneRegister;
    private View layoutTop;
    private LoadingDialog mLoadingDialog;
    private RelativeLayout mRelative_layout;
    /**
     * mPassword is set in onClick before autoRegister, and mAccount is set from the autoRegister
     * reply. Both must stay unchanged until onLoginCallback reuses them.
     */
    private String mAccount,mPassword;
    private ProgressBar mProgressBar;
    private static long lastClickTime;// 记录上一次点击的时间

    public LoginSelect(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void subOnCreate() {
        setContentView(ResourceIds.getLayoutId(mContext, "jf_login_select"));
        init();
    }

    private void init(){

        quickRegister = (Button) findViewById(ResourceIds.getIdId(mContext, "quick_register"));
        phoneRegister = (ImageView) findViewById(ResourceIds.getIdId(mContext, "phone_register"));
        existAccount = (Button) findViewById(ResourceIds.getIdId(mContext, "exist_account"));
        layoutTop = findViewById(ResourceIds.getIdId(mContext, "layout_top"));
        back = (TextView) layoutTop.findViewById(ResourceIds.getIdId(mContext, "back"));
        mProgressBar = (ProgressBar) findViewById(ResourceIds.getIdId(mContext, "prograss_bar"));
        mRelative_layout = (RelativeLayout) findViewById(ResourceIds.getIdId(mContext, "relative_layout"));


        // Sends a request with an empty parameter map whose callbacks only log, and nothing in
        // this dialog waits on its result.
        ApiRequests.sendBlankAction(mContext, new HttpClient.Callback<JSONObject>() {

            @Override
            public void callbackSuccess(JSONObject object) {
                Log.e("aaa", "aaa");

            }

            @Override
            public void callbackError(String error) {
                Log.e("aaa", "bbb" + error);
            }
        }, new HashMap<String, String>());

        // 有上次登录的账号时才显示返回按钮
        UserDao userDao = new UserDao();
        UserBean bean = userDao.findByColumn("_LAST_LOGIN_FLAG", "1");
        // A null result means no user row has _LAST_LOGIN_FLAG set to "1", so back stays hidden;
        // any match makes it visible.
        if(bean == null){
            back.setVisibility(View.INVISIBLE);
        }else{
            back.setVisibility(View.VISIBLE);
        }

        // 关闭按钮
        close = (TextView) findViewById(ResourceIds.getIdId(mContext, "close"));
        // Close is hidden here but still gets a listener that reports the close event and
        // dismisses, so it only acts if something makes it visible.
        close.setVisibility(View.INVISIBLE);
        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ApiRequests.reportEvent(mContext, SdkConstants.RegistEvents.closeRegistMenuLoginSelectEvent,
                        null);

                LoginSelect.this.dismiss();
            }
        });

        quickRegister.setOnClickListener(this);
        phoneRegister.setOnClickListener(this);
        existAccount.setOnClickListener(this);
        back.setOnClickListener(this);

    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // Ids come from ResourceIds at runtime rather than as compile-time constants, so the
        // branches compare them with if/else instead of a switch.
        int id = v.getId();
        // 快捷注册按钮
        if (id == ResourceIds.getIdId(mContext, "quick_register")) {
            mLoadingDialog = new LoadingDialog(mContext, "注册中...",
                    ResourceIds.getDrawableId(mContext, "ic_dialog_loading"));
            mLoadingDialog.show();
            mProgressBar.setVisibility(View.INVISIBLE);
            // The button stays disabled and the loading dialog stays open until
            // onGetAccountCallBack runs, and both its success and error paths undo this.
            quickRegister.setEnabled(false);
            long nowClickTime = System.currentTimeMillis();
            // 登录密码
            mPassword = AppUtils.randomDigits(12);
            // 获取上次存储的idfa
            SharedPreferences preferences = mContext.getSharedPreferences("deviceno",Context.MODE_PRIVATE);
            // Returns "" when the deviceno preferences have no deviceno_flag entry, and that empty
            // string is then passed to autoRegister.
            String local_idfa  = preferences.getString("deviceno_flag","");
            Log.e("idfaaaa",local_idfa+"==");
            String account;
            // The first quick registration stores the current millisecond time as a decimal
            // string, and later taps find it non-empty and reuse that same account value.
            if (SettingsStore.getInstance().getAccount(mContext).isEmpty()) {
                SettingsStore.getInstance().saveAccount(mContext, "" + System.currentTimeMillis());
            }
            account = SettingsStore.getInstance().getAccount(mContext);
            ApiRequests.reportQuickRegisterClick(mContext, null);
            ApiRequests.autoRegister(mContext, mPassword, local_idfa, account, onGetAccountCallBack); // 获取账号
            lastClickTime = nowClickTime;
        } else if (id == ResourceIds.getIdId(mContext, "phone_register")) {
            ApiRequests.reportEvent(mContext, SdkConstants.RegistEvents.phoneRegist1StepEvent,
                    null);

            // 显示手机登录框
            PhoneRegister phoneRegister = new PhoneRegister(mContext);
            phoneRegister.setRemindMode(false);
            phoneRegister.show();
            LoginSelect.this.dismiss();
        } else if (id == ResourceIds.getIdId(mContext, "exist_account")) {
            // 显示已有账号登录框
            new Login(mContext).show();
            LoginSelect.this.dismiss();
        } else if (id == ResourceIds.getIdId(mContext, "back")) {
            // 显示快捷登录框
            new QuickLogin(mContext).show();
            LoginSelect.this.dismiss();
        }
    }

    // 获取账号的回调
    HttpClient.Callback<JSONObject> onGetAccountCallBack = new HttpClient.Callback<JSONObject>() {
        @Override
        public void callbackSuccess(JSONObject object) {
            // Runs for any reply, including null, so the loading state is cleared before the
            // result is checked.
            mLoadingDialog.dismiss();
            mProgressBar.setVisibility(View.INVISIBLE);
            quickRegister.setEnabled(true);

            if (object == null) {
                ApiRequests.sendInternalTestMessage(mContext,"快速注册时返回信息为空", null);
                return;
            }
            String code = object.optString("code");
            String msg = object.optString("msg");
            // optString returns "" for a missing username, so mAccount is never null here, and
            // surrounding spaces are trimmed before it is registered and used to log in.
            mAccount = object.optString("username").trim();
            if (code.equals("0")) {
                LoginUtil.onRegisterSuccess(mContext,2,mAccount);

                Map<String, String> loginMaps = new HashMap<String, String>();
                loginMaps.put("mUserName", mAccount);
                loginMaps.put("mPassword", mPassword);
                // Logs in at once with the password generated in onClick, and the result arrives
                // in onLoginCallback.
                ApiRequests.login(mContext,mAccount+"",mPassword+"","",onLoginCallback);

                // 提示框
                new SaveAccountView(mContext, loginMaps);
                // Shows the credential prompt with the same username and password map, then
                // dismisses this dialog.
                new SaveAccountDialog(mContext,
                        LoginSelect.this, loginMaps).show();

                LoginSelect.this.dismiss();
            }else {
                // Any code other than "0" reports the whole reply and shows the server's msg as a
                // toast.
                ApiRequests.sendInternalTestMessage(mContext,"code不为空===" + object.toString(), null);
                ToastViews.showShortToast(mContext, msg);
            }
        }
        @Override
        public void callbackError(String errorMessage) {
            // Mirrors the cleanup in the success path so that a failed request re-enables quick
            // registration.
            mLoadingDialog.dismiss();
            mProgressBar.setVisibility(View.INVISIBLE);
            quickRegister.setEnabled(true);
            ApiRequests.sendInternalTestMessage(mContext,errorMessage, null);
            ToastViews.showShortToast(mContext, "失败， " + errorMessage);
        }
    };

    HttpClient.Callback<JSONObject> onLoginCallback = new HttpClient.Callback<JSONObject>() {
        @Override
        public void callbackSuccess(JSONObject object) {
            // 获取返回请求的Json对象数据
            String code = object.optString("code");
            String msg = object.optString("msg");
            if (code.equals("0")) {
                // Passes 2 and "1" here, where the phone flow in PhoneSmsVerification passes 1 and
                // its new_user value.
                LoginUtil.onLoginSuccess(mContext,mAccount+"",mPassword+"",2,object,"1");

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
