/*
 * Runs the shared steps after a login or registration succeeds. onLoginSuccess stores the server's
 * user JSON in UserModel, hands the model to the GameSDK login callback, reports the account to
 * Tracking when GameSDK enables it, saves the credentials through UserDao, then shows the welcome
 * toast. onRegisterSuccess fires the GameSDK register callback and the matching tracking call.
 */
package com.jf.sdk.util;

import android.content.Context;

import com.obdeno.sdk.GameSDK;
import com.jf.sdk.database.UserDao;
import com.jf.sdk.bean.UserBean;
import com.jf.sdk.toast.ToastViews;
import com.jf.sdk.model.UserModel;
import com.reyun.tracking.sdk.Tracking;

import org.json.JSONObject;

public class LoginUtil {
    private static String TAG = "LoginUtil";


    /**
     * 登录成功后处理逻辑
     *
     * @param context
     * @param userName  登录用户名
     * @param pwd       登录密码
     * @param loginType 登录方式
     * @param bean      服务器返回的bean
     */
    public static void onLoginSuccess(Context context, String userName, String pwd, int loginType, JSONObject bean, String newUser) {
        if (null != bean) {
            // With a null bean UserModel is not updated, so the callback below receives whatever
            // model it already holds.
            UserModel.getInstance().setUserModel(bean.toString(), newUser);
        }


        if (UserModel.getInstance() != null) {
            GameSDK.getInstance().onLoginCallback(UserModel.getInstance());

        }

        if (GameSDK.reyunEnabled) {
            Tracking.setLoginSuccessBusiness(UserModel.getModel().getLogin_account());
        }
        //数据库存储用户名 密码 数据
        UserBean userBean = new UserBean(userName, pwd, loginType);
        new UserDao().saveOrUpdate(userBean);

        //显示登录 动画效果
        ToastViews.showWelcomeToast(context, userName);

    }

    /**
     * 注册成功后统一处理逻辑
     *
     * @param context
     * @param registerType 注册方式
     * @param registerAccount    注册用户名
     */
    public static void onRegisterSuccess(Context context, int registerType, String registerAccount) {
        GameSDK.getInstance().onTTResightCallback();

        if (GameSDK.reyunEnabled) {
            Tracking.setRegisterWithAccountID("" + registerAccount);
        }
    }


}
