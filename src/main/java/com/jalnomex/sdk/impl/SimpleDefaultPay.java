package com.jalnomex.sdk.impl;

import com.jalnomex.sdk.IPay;
import com.jalnomex.sdk.PayParams;

/**
 * The pay plugin JFPay falls back to when no plugin loads. No channel is behind it, so a payment
 * does nothing and no method is supported.
 */
public class SimpleDefaultPay implements IPay {

    @Override
    public boolean isSupportMethod(String method) {
        return false;
    }

    @Override
    public void pay(PayParams payParams) {
    }
}
