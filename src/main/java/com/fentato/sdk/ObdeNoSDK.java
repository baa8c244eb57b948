/*
 * Adapts the JALNOMEX channel SDK to DYOUSDK through one shared instance. initSDK installs a
 * listener that turns JALNOMEX init, login, logout, exit and pay callbacks into toasts and DYOUSDK
 * calls. It also installs a DYOUSDK activity callback that forwards lifecycle events to JALNOMEX,
 * and only then starts JALNOMEX init. login, switchLogin, logout, submitExtraData and pay copy
 * game data into JALNOMEX types and call JFUser or JFPay. Their outcomes come back only through
 * that listener, so without initSDK nothing reaches DYOUSDK.
 */
package com.fentato.sdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.widget.Toast;

import com.jalnomex.sdk.IJFSDKListener;
import com.jalnomex.sdk.JALNOMEX;
import com.jalnomex.sdk.plugin.JFPay;
import com.jalnomex.sdk.plugin.JFUser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridges DYOUSDK to the JALNOMEX channel: it translates channel callbacks into DYOUSDK results and
 * forwards activity lifecycle events.
 */
public class ObdeNoSDK {

    /**
     * Single shared bridge, created by the first getInstance call and returned by later calls.
     */
    private static ObdeNoSDK instance;

    public static ObdeNoSDK getInstance() {
        if (instance == null) {
            instance = new ObdeNoSDK();
        }
        return instance;
    }

    public void initInApplication(SDKParams data) {

    }

    /**
     * An exception thrown while installing the listener or the callback, or while starting init,
     * is only printed. In that case DYOUSDK receives neither an init success nor an init failure.
     */
    public void initSDK(SDKParams data) {
        try {
            // The listener and the activity callback are installed before JALNOMEX init runs, so
            // results raised during init find a receiver.
            JALNOMEX.getInstance().setSDKListener(new IJFSDKListener() {
                // Code 35 starts a fresh channel login through JFUser. Any other code, and the
                // message, are ignored.
                @Override
                public void onSwitchAccount(final int code, String message) {
                    if (code == 35) {
                        JFUser.getInstance().login();
                    }
                }

                @Override
                public void onResult(int code, String message) {

                }

                // Pay results only show a toast: 10 is success, 11 is failure and 33 is cancel.
                // Any other code shows nothing, and DYOUSDK is not told of the outcome here.
                @Override
                public void onPayResult(int code, String message) {
                    //处理支付结果
                    if(code == 10)
                        Toast.makeText(DYOUSDK.getInstance().getContext(),"支付成功",Toast.LENGTH_SHORT).show();
                    else if(code == 11)
                        Toast.makeText(DYOUSDK.getInstance().getContext(),"支付失败",Toast.LENGTH_SHORT).show();
                    else if(code == 33)
                        Toast.makeText(DYOUSDK.getInstance().getContext(),"支付取消",Toast.LENGTH_SHORT).show();
                }

                // On code 4 the message is read as JSON, and its jf_token and jf_uid are renamed
                // for DYOUSDK. For example, {"jf_token":"t","jf_uid":"u"} becomes
                // {"s_token":"t","c_uid":"u"}.
                @Override
                public void onLoginResult(int code, String message) {
                    //code==4 为成功 其他为错误
                    if(code == 4) {
                        try {
                            JSONObject objData = new JSONObject(message);
                            JSONObject json = new JSONObject();
                            json.put("s_token",objData.getString("jf_token"));
                            json.put("c_uid",objData.getString("jf_uid"));

                            DYOUSDK.getInstance().onLoginResult(json.toString());
                            Toast.makeText(DYOUSDK.getInstance().getContext(),"登录成功",Toast.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            // If the message is not JSON or lacks either key, the exception is
                            // only printed. DYOUSDK then gets no login result and no toast is
                            // shown.
                            e.printStackTrace();
                        }
                    } else{
                        Toast.makeText(DYOUSDK.getInstance().getContext(),"登陆失败"+message,Toast.LENGTH_SHORT).show();
                        Log.e("dyousdk","sdk login failed." + message);
                        // The failure reaches DYOUSDK as result code 5, the same code that login()
                        // sends when the JFUser call throws.
                        DYOUSDK.getInstance().onResult(5,message);
                    }
                }

                @Override
                public void onInitResult(final int nResult, String sMessage) {
                    // Posted through runOnMainThread so that the toast and the DYOUSDK result are
                    // raised on the main thread, whatever thread JALNOMEX reports init on.
                    JALNOMEX.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // DYOUSDK gets code 1 when nResult is 1 and code 2 for every other
                            // nResult.
                            if (nResult == 1) {//当nResult==1时表示渠道初始化成功
                                Toast.makeText(DYOUSDK.getInstance().getContext(),"初始化成功",Toast.LENGTH_SHORT).show();
                                DYOUSDK.getInstance().onResult(1, "init success");
                            } else {//其他值表示初始化失败，给出提示
                                Toast.makeText(DYOUSDK.getInstance().getContext(),"请再次连接游戏",Toast.LENGTH_SHORT).show();
                                DYOUSDK.getInstance().onResult(2, "init fail");
                            }
                        }
                    });
                }

                // nResult is not checked, so every exit callback is passed to DYOUSDK as a logout.
                @Override
                public void onExit(int nResult, String sMessage) {
                    DYOUSDK.getInstance().onLogout();
                }

                @Override
                public void onAntiAddiction(int code, String msg) {

                }

                @Override
                public void onLogoutResult(int code, String message) {
                    // Only code 8 starts a new login; the game is told of the logout whatever code is.
                    if(code == 8) {
                        JFUser.getInstance().login();
                    }

                    DYOUSDK.getInstance().onLogout();
                }
            });
            DYOUSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
                @Override
                public void onBackPressed() {
                    JFUser.getInstance().exit();
                }

                @Override
                public void onStart() {
                    // Each hook runs the adapter default first, then forwards the event to JALNOMEX
                    // with the DYOUSDK context.
                    super.onStart();
                    JALNOMEX.getInstance().onStart(DYOUSDK.getInstance().getContext());
                }

                @Override
                public void onResume() {
                    super.onResume();
                    JALNOMEX.getInstance().onResume(DYOUSDK.getInstance().getContext());
                }

                @Override
                public void onRestart() {
                    super.onRestart();
                    JALNOMEX.getInstance().onRestart(DYOUSDK.getInstance().getContext());
                }
                @Override
                public void onPause() {
                    super.onPause();
                    JALNOMEX.getInstance().onPause(DYOUSDK.getInstance().getContext());
                }
                @Override
                public void onStop() {
                    super.onStop();
                    JALNOMEX.getInstance().onStop(DYOUSDK.getInstance().getContext());
                }

                @Override
                public void onDestroy() {
                    super.onDestroy();
                    JALNOMEX.getInstance().onDestroy(DYOUSDK.getInstance().getContext());
                }
                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                    super.onActivityResult(requestCode, resultCode, data);
                    JALNOMEX.getInstance().onActivityResult(requestCode, resultCode, data, DYOUSDK.getInstance().getContext());
                }
                @Override
                public void onNewIntent(Intent intent) {
                    super.onNewIntent(intent);
                    JALNOMEX.getInstance().onNewIntent(intent, DYOUSDK.getInstance().getContext());
                }
                // Unlike the other hooks, this one does not call super before forwarding.
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    JALNOMEX.getInstance().onConfigurationChanged(newConfig, DYOUSDK.getInstance().getContext());
                }
            });
            // The init result reaches DYOUSDK from onInitResult, once JALNOMEX init has run.
            JALNOMEX.getInstance().init(DYOUSDK.getInstance().getContext());
            Log.i("obdeno initsdk",  "");
        }
       catch (Exception e){
            e.printStackTrace();
       }
    }

    /**
     * Only exceptions thrown by the JFUser call itself are reported here, as code 5. The normal
     * outcome arrives later in onLoginResult.
     */
    public void login() {
        try {
            JFUser.getInstance().login();
        } catch (Exception e) {
            DYOUSDK.getInstance().onResult(5, "login failed."+e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * There is no try block, so an exception from JFUser propagates to the caller.
     */
    public void switchLogin() {
        JFUser.getInstance().switchLogin();
    }

    /**
     * The outcome arrives through onLogoutResult, which tells DYOUSDK of the logout and, for code
     * 8, logs in again.
     */
    public void logout() {
        JFUser.getInstance().logout();
    }

    /**
     * Copies the role and server fields one by one into the JALNOMEX type. partyName goes to
     * rolePartyName and roleCreateTime goes to createRoleTime.
     */
    public void submitExtraData(UserExtraData extraData) {
        com.jalnomex.sdk.UserExtraData userExtraData = new com.jalnomex.sdk.UserExtraData();
        userExtraData.setRoleLevel(extraData.getRoleLevel());
        userExtraData.setRoleName(extraData.getRoleName());
        userExtraData.setServerID(extraData.getServerID());
        userExtraData.setRoleID(extraData.getRoleID());
        userExtraData.setServerName(extraData.getServerName());
        userExtraData.setRolePartyName(extraData.getPartyName());
        // The data type is always 3; nothing in extraData chooses it.
        userExtraData.setDataType(3);
        userExtraData.setCreateRoleTime(extraData.getRoleCreateTime());
        JFUser.getInstance().submitExtraData(userExtraData);
        Log.d(" submitExtraData obdeno", "getServerId:" + extraData.getServerID() + "getServerName:" + extraData.getServerName() + "getRoleId:" + extraData.getRoleID() + "getRoleName:" + extraData.getRoleName() + "getRoleLevel:" + extraData.getRoleLevel());
    }

    /**
     * The request is built and sent on the JALNOMEX main thread. The app name and a buy count of 1
     * are fixed. The order ID is sent both as extension and as order ID.
     */
    public void pay(final PayParams paydata) {
        // The paydata getters are called when the runnable runs, not when pay is called. Any
        // values changed in between are the ones JALNOMEX receives.
        JALNOMEX.getInstance().runOnMainThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    com.jalnomex.sdk.PayParams params = new com.jalnomex.sdk.PayParams();
                                                    params.setAppName("游戏的名称");
                                                    params.setBuyNum(1);
                                                    params.setCoinNum(paydata.getCoinNum());
                                                    params.setExtension(paydata.getOrderID());
                                                    params.setPrice(paydata.getPrice());
                                                    params.setProductName(paydata.getProductName());
                                                    params.setProductDesc(paydata.getProductDesc());
                                                    params.setRoleId(paydata.getRoleId());
                                                    params.setRoleLevel(paydata.getRoleLevel());
                                                    params.setRoleName(paydata.getRoleName());
                                                    params.setServerId(paydata.getServerId());
                                                    params.setServerName(paydata.getServerName());
                                                    params.setVip(paydata.getVip());
                                                    params.setProductId(paydata.getProductId());
                                                    params.setRatio(paydata.getRatio());
                                                    params.setOrderID(paydata.getOrderID());
                                                    // Nothing is returned; the outcome is reported to
                                                    // the listener installed in initSDK.
                                                    JFPay.getInstance().pay(params);
                                                }
                                            }
        );
    }
}
