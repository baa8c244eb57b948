/*
 * Customer-service screen that greets the player by account name and offers a button to dial the
 * service number. The number comes from the phone text in ConfigMessage. The close button is
 * hidden, and back returns to the password recovery screen, which is shown before this dialog is
 * dismissed.
 */
package com.jf.sdk.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.jf.sdk.bean.ConfigMessage;
import com.jf.sdk.resource.ResourceIds;
import com.jf.sdk.view.BaseDialog;
import com.jf.sdk.view.customwidget.CustomImageButton;

/**
 * 客服界面
 * 
 * */
public class CustomerService extends BaseDialog implements View.OnClickListener {
    private Context mContext;
    private View layoutTop;
    private TextView back;
    private TextView close;
    private TextView account;
    private CustomImageButton callCustomer;
    private String mAccount;
    private String mPhoneNum;

    public CustomerService(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * The account is used only to build the greeting line in init.
     */
    public CustomerService(Context context, String account) {
        super(context);
        mAccount = account;
        mContext = context;
    }

    @Override
    protected void subOnCreate() {
        setContentView(ResourceIds.getLayoutId(mContext, "jf_customer_service"));
        init();
    }

    private void init() {
        layoutTop = findViewById(ResourceIds.getIdId(mContext, "layout_top"));
        // Back is searched inside the top bar view, while close is searched across the whole
        // dialog.
        back = (TextView) layoutTop.findViewById(ResourceIds.getIdId(mContext, "back"));
        close = (TextView) findViewById(ResourceIds.getIdId(mContext, "close"));

        // 设置close不可见
        close.setVisibility(View.INVISIBLE);
        account = (TextView) findViewById(ResourceIds.getIdId(mContext, "account"));
        account.setText("尊敬的玩家：" + mAccount + "，您好");
        callCustomer = (CustomImageButton) findViewById(ResourceIds.getIdId(mContext, "call_customer"));
        // The button shows the full configured text. Only the part after the colon is dialled.
        callCustomer.setText(ConfigMessage.getInstance().phone);
        // For a configured value such as "Tel: 12345", split(":")[1].trim() yields "12345", which
        // later becomes the URI "tel:12345".
        mPhoneNum = ConfigMessage.getInstance().phone.toString().split(":")[1].trim();
        // 拨打客服电话
        callCustomer.setClickListener(new CustomImageButton.CustomImageListener() {

            @Override
            public void setListener(View v) {
                // ACTION_DIAL opens the dialer with the number and needs no permission.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mPhoneNum));
                mContext.startActivity(intent);
            }
        });

        // 返回上一界面
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The next dialog is shown before this one is dismissed, so the screen never goes
                // without a dialog.
                new FindPassword(mContext).show();
                dismiss();
            }

        });

    }

    @Override
    public void onClick(View v) {

    }

}
