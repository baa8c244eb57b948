package com.jalnomex.sdk;

/**
 * 用户对接接口。
 *
 */
public interface IUser extends MethodSupportChecker {

    /**
     * 插件标识
     */
    public static int PLUGIN_TYPE = 1;

    /**
     * 调用渠道SDK进入登录界面。
     */
    void login();

    /**
     * 登出用户信息
     */
    void logout();

    /**
     * 退出游戏
     */
    void exit();

    /**
     * 提交游戏角色数据。
     */
    void submitExtraData(UserExtraData data);

    /**
     * 显示账号中心
     */
    boolean showAccountCenter();

    /**
     * 显示 SDK 提供的 Float 窗体。
     */
    void showSdkFloatWindow();

    /**
     * 隐藏 SDK 提供的 Float 窗体。
     */
    void hideSdkFloatWindow();

    /**
     * 切换登录的时候调用.
     */
    void switchLogin();

    /**
     * 领取礼包
     * @param giftCode 礼包码
     */
    void postGiftCode(String giftCode);

    void queryAntiAddiction();

    void realNameRegister();

    void createRole(UserExtraData userExtraData);

    void enterGame(UserExtraData userExtraData);

    void loginCustom(String customStr);

    String get65Uid();
}
