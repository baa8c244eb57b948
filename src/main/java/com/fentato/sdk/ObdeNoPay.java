package com.fentato.sdk;

import android.util.Log;

/**
 * Every pay request is handed to the ObdeNoSDK singleton.
 */
public class ObdeNoPay implements IPay {

    @Override
    public boolean isSupportMethod(String method) {
        // Every method name counts as supported.
        return true;
    }

    @Override
    public void pay(PayParams data) {
        Log.i("111","----data---"+data.getProductDesc());
        ObdeNoSDK.getInstance().pay(data);
    }

}
