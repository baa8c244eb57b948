/*
 * Pay plugin that keeps the Activity it was built with and passes each payment, together with that
 * Activity, to the _JalnoMex singleton.
 */
package com.jalnomex.sdk;

import android.app.Activity;

import com.jalnomex.sdk.utils.Arrays;

/**
 * Pay plugin that forwards each payment to the _JalnoMex singleton.
 */
public class _JFPay implements IPay {
    Activity context;
    private String[] supportedMethods = new String[]{"pay"};

    public _JFPay(Activity context) {
        this.context = context;
    }

    @Override
    public boolean isSupportMethod(String method) {
        // Only "pay" matches. The check is case-sensitive string equality, and a null method gives
        // false.
        return Arrays.contain(supportedMethods, method);
    }

    /**
     * 支付接口
     */
    @Override
    public void pay(PayParams payParams) {
        _JalnoMex.getInstance().pay(context, payParams);
    }
}
