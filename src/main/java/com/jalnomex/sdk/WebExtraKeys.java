/*
 * String constants. The outer class holds four extra names. PrefKeys holds a shared-preferences
 * name and the keys stored under it, most of them in pairs of a value key and a matching "_flag"
 * key. The fields are public static and not final, so any code can reassign them, and every later
 * lookup would then use the new text.
 */
package com.jalnomex.sdk;

public class WebExtraKeys {
    public static String webviewUrlExtra = "webviewUrl";
    public static String titleNameExtra = "titleName";
    public static String submenuExtra = "submenu";
    public static String toolbarFlagExtra = "toolbarFlag";

    /**
     * Lookups match on these string values, not on the field names.
     */
    public static class PrefKeys {
        public static String sharedPrefsName = "_JF_SharedPreferences";


        public static String passwordKey = "password";
        public static String usernameKey = "username";

        public static String touristPasswordKey = "touristpassword";
        public static String touristUsernameKey = "touristusername";

        /**
         * Unlike the other values, this one is uppercase, and keys are case-sensitive.
         */
        public static String userInfoJsonKey = "USERINFOJSON";
        public static String configVersionFileKey = "config_version_file";
        public static String configVersionKey = "configVersion";

        public static String configRemoteVersionKey = "config_remote_version";
        public static String configRemoteVersionFlagKey = "config_remote_version_flag";
        /**
         * These values spell "fist" even though the field names say First; changing the text would
         * miss any entries saved under the current value.
         */
        public static String configFirstEnterKey = "config_fist_enter";
        public static String configFirstEnterFlagKey = "config_fist_enter_flag";
        public static String configVerifyCodeKey = "config_verify_code";
        public static String configVerifyCodeFlagKey = "config_verify_code_flag";

        public static String configPhonenumVerifyCodeKey = "config_phonenum_verify_code";
        public static String configPhonenumVerifyCodeFlagKey = "config_phonenum_verify_code_flag";

        public static String verifyCodeLimitTimeKey = "verify_code_limit_time";
        public static String verifyCodeLimitTimeFlagKey = "verify_code_limit_time_flag";
        public static String configVerifyCodeExpiretimeKey = "config_verify_code_expiretime";
        public static String configVerifyCodeExpiretimeFlagKey = "config_verify_code_expiretime_flag";
        public static String configVerifyCodeExpiretimeResendgapKey = "config_verify_code_expiretime_resendgap";
        /**
         * Breaks the usual pattern: the value is "config_verify_code_resendgap_flag", not the
         * paired key's value plus "_flag".
         */
        public static String configVerifyCodeResendgapFlagKey = "config_verify_code_resendgap_flag";
        public static String configUsernameKey = "config_username";
        public static String configUsernameFlagKey = "config_username_flag";
        public static String configPhoneCodeKey = "config_phone_code";
        public static String configPhoneCodeFlagKey = "config_phone_code_flag";
        public static String activeKey = "active";
        public static String activeFlagKey = "active_flag";
        public static String autoLoginKey = "auto_login";
        public static String autoLoginFlagKey = "auto_login_flag";
        public static String firstEnterGameKey = "first_enter_game";
        public static String firstEnterGameFlagKey = "first_enter_game_flag";
        public static String firstCreateFbKey = "first_create_fb";
        public static String firstCreateFbFlagKey = "first_create_fb_flag";
        public static String changeAccountKey = "change_account";
        public static String changeAccountFlagKey = "change_account_flag";
        public static String deviceNoKey = "deviceno";
        public static String deviceNoFlagKey = "deviceno_flag";

        /**
         * This key and the next have no matching flag key.
         */
        public static String firstEnter2Key = "first_enter_2";
        public static String firstEnterGame2Key = "first_enter_game_2";

        public static String configMsgPromptAmountKey = "config_msg_prompt_amount";
        public static String configMsgPromptAmountFlagKey = "config_msg_prompt_amount_flag";
        public static String sameAppKey = "same_app";
        public static String sameAppFlagKey = "same_app_flag";

        public static String firstInstallKey = "first_install";
        public static String firstInstallFlagKey = "first_install_flag";
        /**
         * Has no flag counterpart.
         */
        public static String activeIdfvKey = "active_idfv";
        /**
         * Holds the same string as firstInstallFlagKey, so both fields address one stored entry.
         */
        public static String firstInstallFlagAltKey = "first_install_flag";

    }
}
