/*
 * Runs the second step of phone registration: it shows the number, sends an SMS code on request
 * and submits the code once SecurityCodeView reports it complete. Sending goes through
 * smsCodecallBack, which only shows toasts and reports an event. Submission goes through
 * phoneRegisterCallBack, which reads the token and the new_user flag, registers new users locally,
 * logs in through LoginUtil and dismisses the dialog. mPhoneNum, set by the three-argument
 * constructor, feeds the label and both requests.
 */
package com.jf.sdk.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obdeno.sdk.SdkConstants;
import com.jf.sdk.network.ApiRequests;
import com.jf.sdk.network.HttpClient;
import com.jf.sdk.resource.ResourceIds;
import com.jf.sdk.toast.ToastViews;
import com.jf.sdk.util.LoginUtil;
import com.jf.sdk.view.BaseDialog;
import com.jf.sdk.view.SecurityCodeView;
import com.jf.sdk.view.customwidget.CustomTimerButton;

import org.json.JSONObject;

public class PhoneSmsVerification extends BaseDialog implements View.OnClickListener,
        SecurityCodeView.InputCompleteListener {
    private TextView back,close;
    private CustomTimerButton getSmsCode;
    private View layout_top;
    /**
     * mPasswork receives the login token from phoneRegisterCallBack and is passed to LoginUtil in
     * its password argument; mSmsCode keeps the last completed code.
     */
    private String mPasswork,mPhoneNum,mSmsCode;
    private TextView tvAgreement,account;
    private SecurityCodeView security_code;
    private Context  mContext ;

    public PhoneSmsVerification(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Stores the number that is shown in the label and sent with both requests; the tag argument
     * is not kept.
     */
    public PhoneSmsVerification(Context context, String mPhoneNum, String tag) {
        super(context);
        this.mContext = context;
        this.mPhoneNum = mPhoneNum;
    }

    @Override
    protected void subOnCreate() {
        setContentView(ResourceIds.getLayoutId(mContext, "jf_phone_sms_verification"));
        init();
    }

    private void init() {
        // 手机号显示的label
        account = (TextView) findViewById(ResourceIds
                .getIdId(mContext, "account"));
        account.setText(mPhoneNum);
        // 验证码发送
        getSmsCode = (CustomTimerButton) findViewById(ResourceIds.getIdId(
                mContext, "get_sms_code"));

        layout_top = findViewById(ResourceIds.getIdId(mContext, "layout_top"));
        // 返回手机号界面
        back = (TextView) layout_top.findViewById(ResourceIds
                .getIdId(mContext, "back"));
        close = (TextView) layout_top.findViewById(ResourceIds
                .getIdId(mContext, "close"));
        close.setVisibility(View.INVISIBLE);
        // 协议显示
        tvAgreement = (TextView) findViewById(ResourceIds
                .getIdId(mContext, "tv_agreement"));
        // 验证码输入框
        security_code = (SecurityCodeView) findViewById(ResourceIds
                .getIdId(mContext, "security_code"));
        // Registers this dialog so that inputComplete fires once all code digits are entered.
        security_code.setInputCompleteListener(PhoneSmsVerification.this);

        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 返回
                new PhoneRegister(mContext).show();
                PhoneSmsVerification.this.dismiss();
            }
        });

        tvAgreement.setOnClickListener(this);
        getSmsCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.getIdId(mContext, "get_sms_code")) {
            // 点击发送验证码
            getSmsCode.startTimer();// 开启计时器
            ApiRequests.reportEvent(mContext,
                    SdkConstants.RegistEvents.phoneRegistGetCodeClickEvent, null);

            // 发送短信验证码
            ApiRequests.sendSmsCode(mContext, mPhoneNum,smsCodecallBack);
        } else if (id == ResourceIds.getIdId(mContext, "tv_agreement")) {
            // 显示协议界面
            new AgreementDialog(mContext,true).show();
        }
    }


    @Override
    public void inputComplete(String securityCode) {
        mSmsCode = securityCode;
        // Each completed entry sends a new request, and the reply is handled in
        // phoneRegisterCallBack.
        ApiRequests.phoneLoginRegister(mContext,mPhoneNum,securityCode,phoneRegisterCallBack);
    }

    @Override
    public void deleteContent(boolean isDeleteAll) {

    }

    /**
     * 发送验证码的回调
     */
    HttpClient.Callback<JSONObject> smsCodecallBack = new HttpClient.Callback<JSONObject>() {
        @Override
        public void callbackSuccess(JSONObject object) {
            // 获取返回请求的Json对象数据
            String code = object.optString("code");
            String msg = object.optString("msg");

            // Code "0" confirms the send and reports phoneRegistCodeSentEvent, code "20" shows
            // nothing, and any other code shows the server's msg.
            if (code.equals("0")) {
                ToastViews.showShortToast(mContext, "验证码发送成功，请注意查收！");
                // 上报验证码已发送事件
                ApiRequests.reportEvent(mContext,
                        SdkConstants.RegistEvents.phoneRegistCodeSentEvent, null);

            } else if ("20".equals(code)) {
            } else {
                ToastViews.showShortToast(mContext, msg);
            }
        }

        @Override
        public void callbackError(String error) {
            ToastViews.showShortToast(mContext, "失败，原因：" + error);
        }
    };

    /**
     * 手机号注册，用户登录回调数据
     */
    HttpClient.Callback<JSONObject> phoneRegisterCallBack = new HttpClient.Callback<JSONObject>() {
        @Override
        public void callbackSuccess(JSONObject object) {

            // 获取返回请求的Json对象数据
            String code = object.optString("code");
            String msg = object.optString("msg");
            if (code.equals("0")) {
                // 用户token
                mPasswork = object.optJSONObject("data").optString("token");
                // optInt yields 0 when new_user is missing, so newUserStr becomes "0". Only a
                // value of 1 gives "1", which registers the phone number locally before the login
                // call.
                String newUserStr = String.valueOf(object.optJSONObject("data")
                        .optInt("new_user"));
                if ("1".equals(newUserStr)) {
                    // 新用户保存本地
                    LoginUtil.onRegisterSuccess(mContext,1,mPhoneNum);

                }
                // 登录
                LoginUtil.onLoginSuccess(mContext, mPhoneNum, mPasswork,1,object,newUserStr);
                // The dialog closes only on code "0"; on any other code it stays open with a toast
                // so another code can be entered.
                PhoneSmsVerification.this.dismiss();

            } else {
                ToastViews.showShortToast(mContext, msg);
            }

        }

        @Override
        public void callbackError(String error) {
            // Network or request failures show the error text and leave the dialog open.
            ToastViews.showShortToast(mContext, "失败，原因：" + error);
        }
    };
}
