/*
 * Exposes login, switchLogin, logout and submitExtraData to DYOUSDK and forwards each one to the
 * ObdeNoSDK singleton.
 */
package com.fentato.sdk;

import android.app.Activity;

import com.fentato.sdk.utils.Arrays;

public class ObdeNoUser extends DYOUUserAdapter {

    /**
     * isSupportMethod checks names against this list, so any other method name is reported as
     * unsupported.
     */
    private String [] supportedMethods = {
            "login",
            "switchLogin",
            "logout",
            "submitExtraData"
    };
    /**
     * Each construction runs initSDK again with DYOUSDK's SDK params.
     */
    public ObdeNoUser(Activity context){
        ObdeNoSDK.getInstance().initSDK(DYOUSDK.getInstance().getSDKParams());
    }

    @Override
    public boolean isSupportMethod(String method) {
        return Arrays.contain(supportedMethods,method);
    }

    @Override
    public  void login(){
        ObdeNoSDK.getInstance().login();
    }

    @Override
    public  void switchLogin(){
        ObdeNoSDK.getInstance().switchLogin();
    }

    @Override
    public void logout(){
        ObdeNoSDK.getInstance().logout();
    }

    @Override
    public void submitExtraData(UserExtraData extraData){
        ObdeNoSDK.getInstance().submitExtraData(extraData);
    }

}
