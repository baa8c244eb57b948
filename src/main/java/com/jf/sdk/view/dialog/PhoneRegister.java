/*
 * Collects a phone number, checks it locally and hands it to PhoneSmsVerification for the SMS code
 * step. The next-step listener trims the input and requires exactly 11 digits. It then reports a
 * step event, opens the verification dialog and dismisses this one. Back returns to LoginSelect.
 * When remindMode was set before init runs, back is hidden and a visible close button leads to
 * QuickLogin instead.
 */
package com.jf.sdk.view.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obdeno.sdk.SdkConstants;
import com.jf.sdk.network.ApiRequests;
import com.jf.sdk.resource.ResourceIds;
import com.jf.sdk.toast.ToastViews;
import com.jf.sdk.view.BaseDialog;
import com.jf.sdk.view.customwidget.CustomEditText;
import com.jf.sdk.view.customwidget.CustomImageButton;

import java.util.regex.Pattern;

/**
 * 手机号码注册界面
 */
public class PhoneRegister extends BaseDialog implements View.OnClickListener {
    /**
     * Passed to PhoneSmsVerification as its tag argument.
     */
    public static String TAG = PhoneRegister.class.getSimpleName();
    private TextView back,close;
    private CustomImageButton nextStep;
    private CustomEditText etAccount;
    private String mAccount;
    private View layout_top;
    private Context mContext;
    /**
     * Read only inside init, so setRemindMode must be called before the dialog creates its views
     * to have any effect; false keeps the back button.
     */
    private boolean remindMode = false;
    public PhoneRegister(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void subOnCreate() {

        setContentView(ResourceIds.getLayoutId(mContext, "jf_phone_register"));
        init();
    }

    private void init() {
        etAccount = (CustomEditText) findViewById(ResourceIds
                .getIdId(mContext, "et_account"));
        etAccount.setHint("请输入手机号码");
        etAccount.hideDelete();
        etAccount.setIconText("+86：");
        layout_top = findViewById(ResourceIds.getIdId(mContext, "layout_top"));
        back = (TextView) layout_top.findViewById(ResourceIds
                .getIdId(mContext, "back"));
        close = (TextView) layout_top.findViewById(ResourceIds
                .getIdId(mContext, "close"));
        // Close stays hidden unless remindMode is true further down.
        close.setVisibility(View.INVISIBLE);

        nextStep = (CustomImageButton) findViewById(ResourceIds
                .getIdId(mContext, "next_step"));
        nextStep.setClickListener(new CustomImageButton.CustomImageListener() {

            @SuppressLint("NewApi")
            @Override
            public void setListener(View v) {
                mAccount = etAccount.getContent().trim();

                // The content is trimmed first, so input made only of spaces counts as empty.
                if (mAccount.isEmpty()) {
                    ToastViews.showShortToast(mContext, "手机号不能为空!");
                } else {
                    // matches() must cover the whole string, so together with the length check
                    // only 11 digits pass: "12345678901" passes, while "1234567890" (10 digits)
                    // and "1234567890x" fail.
                    if (mAccount.length() == 11
                            && Pattern.compile("[0-9]*").matcher(mAccount).matches()) {
                        ApiRequests.reportEvent(
                                mContext,
                                SdkConstants.RegistEvents.phoneRegist2StepEvent, null);

                        // 弹出验证码输入框
                        new PhoneSmsVerification(mContext,mAccount,TAG).show();

                        // The verification dialog is shown before this one is dismissed, so a
                        // dialog is always on screen.
                        PhoneRegister.this.dismiss();
                    } else {
                        ToastViews.showShortToast(mContext, "请输入有效的手机号码！");
                    }
                }

            }
        });

        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 返回
                new LoginSelect(mContext).show();
                PhoneRegister.this.dismiss();
            }
        });

        nextStep.setOnClickListener(this);
        // 选择内容为带叉的支持独立点击事件
        if (remindMode) {
            back.setVisibility(View.INVISIBLE);
            close.setVisibility(View.VISIBLE);
            close.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // In remindMode, close leads to QuickLogin rather than back to LoginSelect.
                    new QuickLogin(mContext).show();
                    PhoneRegister.this.dismiss();
                }
            });
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        v.getId();
    }

    public void setRemindMode(boolean remindMode) {
        this.remindMode = remindMode;
    }
}
