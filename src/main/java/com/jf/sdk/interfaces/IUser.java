/*
 * User plugin contract, tagged plugin type 1, covering login, account switching, logout, exit,
 * role and extra-data submission, anti-addiction and real-name checks, account center, gift codes
 * and showing or hiding the float window.
 */
package com.jf.sdk.interfaces;

import com.jalnomex.sdk.UserExtraData;

/**
 * 用户插件接口
 *
 */
public interface IUser extends  IPlugin{
	
		int PLUGIN_TYPE = 1;
		
		void switchLogin();

		void exit();

		/**
		 * 登录
		 */
		void login();

		void loginCustom(String username);

		/**
		 * 注销
		 */
		void logout();
		
		void enterGame(UserExtraData data);
		
		void submitExtraData(UserExtraData data);
		
		/**
		 * 查询防沉迷信息
		 */
		void queryAntiAddiction();

		void realNameRegister();
		
		boolean showAccountCenter();

		String get65Uid();
		
		void createRole(UserExtraData data);

		void postGiftCode(String giftcode);
		
		void showSdkFloatWindow();
		
		void hideSdkFloatWindow();
}
