/*
 * Holds the endpoints, page keys, preference names and registration event keys the SDK shares. All
 * of them are public static strings, and no field is declared final.
 */
package com.obdeno.sdk;

public class SdkConstants {
	/**
	 * Because the fields are not final, any code can reassign them at run time, and later reads
	 * see the new value. They are also not compile-time constants, so other classes read the
	 * current value rather than a copied one.
	 */
	public static String payUrl = "https://pay.game-sdk.example/pay.php";
	public static String URL = "https://sdk.game-sdk.example/sdk102/api.php";
	public static String errorLogUrl = "https://sdk.game-sdk.example/sdk_error_log.php";
	//实名信息验证
	public static String realVerifyUrl = "https://sdk.game-sdk.example/65api/sdk_real_verification.php?";
	//实名信息验证
    public static String realVerifyUrlAlt = "https://sdk.game-sdk.example/65api/sdk_real_verification.php?";
    //反馈地址
  	public static String opinionUrl = "https://sdk.game-sdk.example/65sdk/opinion_test.php?";
	/**
	 * These four are key names, not values. Code that stores a value and code that reads it must
	 * use the same field.
	 */
	public static String webviewUrlKey = "webviewUrl";
	public static String titleNameKey="titleName";
	public static String SUBMENU = "submenu";
	public static String TOOLBARFLAG = "toolbarFlag";


  /**
   * Names of the preferences file and of entries in it. Many settings come as a pair: a value key
   * and a matching key ending in _flag. Nothing shown here says how a pair is read or written.
   */
  public static class PrefKeys {
    public static String prefsFileName = "_JF_SharedPreferences";
    public static String PASSWORD = "password";
    public static String usernameKey = "username";
    public static String touristPasswordKey = "touristpassword";
    public static String touristUsernameKey = "touristusername";
    public static String userInfoJsonKey = "USERINFOJSON";

    /**
     * This name is distinct from prefsFileName, so entries stored under it are kept apart from the
     * main preferences.
     */
    public static String configVersionFileName = "config_version_file";
    public static String configVersionKey = "configVersion";


    public static String remoteVersionKey = "config_remote_version";
    public static String remoteVersionFlagKey = "config_remote_version_flag";

    public static String firstEnterConfigKey = "config_fist_enter";
    public static String firstEnterConfigFlagKey = "config_fist_enter_flag";
    public static String verifyCodeConfigKey = "config_verify_code";
    public static String verifyCodeConfigFlagKey = "config_verify_code_flag";
    public static String phoneVerifyCodeConfigKey = "config_phonenum_verify_code";
    public static String phoneVerifyCodeConfigFlagKey = "config_phonenum_verify_code_flag";
    public static String verifyCodeLimitTimeKey = "verify_code_limit_time";
    public static String verifyCodeLimitTimeFlagKey = "verify_code_limit_time_flag";
    public static String verifyCodeExpireTimeKey = "config_verify_code_expiretime";
    public static String verifyCodeExpireTimeFlagKey = "config_verify_code_expiretime_flag";
    public static String verifyCodeResendGapKey = "config_verify_code_expiretime_resendgap";
    public static String verifyCodeResendGapFlagKey = "config_verify_code_resendgap_flag";
    public static String configUsernameKey = "config_username";
    public static String configUsernameFlagKey = "config_username_flag";
    public static String configPhoneCodeKey = "config_phone_code";
    public static String configPhoneCodeFlagKey = "config_phone_code_flag";

    public static String activeKey = "active";
    public static String activeFlagKey = "active_flag";

    public static String autoLoginKey = "auto_login";
    public static String autoLoginFlagKey = "auto_login_flag";

    public static String firstEnterGameKey="first_enter_game";
    public static String firstEnterGameFlagKey="first_enter_game_flag";

    public static String firstCreateFbKey="first_create_fb";
    public static String firstCreateFbFlagKey="first_create_fb_flag";
    public static String changeAccountKey="change_account";
    public static String changeAccountFlagKey="change_account_flag";
    public static String deviceNoKey = "deviceno";
    public static String deviceNoFlagKey = "deviceno_flag";

    public static String firstEnter2Key="first_enter_2";
    public static String firstEnterGame2Key="first_enter_game_2";
    
    //消息提示
    public static String msgPromptAmountKey="config_msg_prompt_amount" ;
    public static String msgPromptAmountFlagKey="config_msg_prompt_amount_flag";

    //同app
    public static String sameAppKey = "same_app";
    public static String sameAppFlagKey = "same_app_flag";

    //首次安装
    public static String firstInstallKey = "first_install";
    public static String firstInstallFlagKey = "first_install_flag";
    public static String activeIdfvKey = "active_idfv";
    /**
     * Holds the same string as firstInstallFlagKey, so reads and writes under either field reach
     * one entry.
     */
    public static String firstInstallFlagAltKey = "first_install_flag";
  }




  	/**
  	 * sdk本地存储注册事件key
    */
public static class RegistEvents{

	/**
	 * Each value here is distinct, so every field names its own stored event.
	 */
	public static String phoneRegist1StepEvent="even_phone_regist_1step";
	public static String phoneRegist2StepEvent="even_phone_regist_2step";
	public static String phoneRegist3StepEvent="even_phone_regist_3step";
	public static String phoneRegistGetCodeClickEvent="even_phone_regist_click_getCodeButton";
	public static String phoneRegistCodeSentEvent="even_phone_regist_codeSendSussec";
	public static String closeRegistMenuQuickLoginEvent="closeeven_regist_meum_quicklogin";
	public static String closeRegistMenuLoginSelectEvent="closeeven_regist_meum_loginselect";

}



}
