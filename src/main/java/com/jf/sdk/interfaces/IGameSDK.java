package com.jf.sdk.interfaces;

import android.app.Activity;

import com.jf.sdk.bean.GameData;
import com.jf.sdk.bean.PayParams;

/**
 * 主游戏所有调用方法、接口类
 *
 */
public interface IGameSDK {
	/**
	 * 初始化环境
	 * @param activity  表示调用该方法的Activity
	 * @param sdkInitListener   初始化回调接口
	 */
	public abstract void init(Activity activity , ISdkListener sdkInitListener);
	
	/**
	 * 支付、充值
	 * @param activity           表示充值的Activity
	 * @param mPayParams         支付对象实体类
	 */
	public abstract void pay(Activity activity,  PayParams mPayParams);
	
	/**
	 * 上报游戏角色信息
	 * @param gameData    游戏角色信息对象
	 */
	public abstract void uploadGameData( GameData gameData);
	
	/**
	 * Sdk 登录
	 */
	public abstract void login();
	
	/**
	 * Sdk 登出
	 */
	public abstract void logout();
	
	/**
	 * 重启SDK
	 */
	public abstract void restart();
	
	/**
	 * Showing needs the host Activity.
	 */
	public abstract void showFloatButton(Activity activity);
	
	/**
	 * Hiding takes no Activity, so it acts on whatever showFloatButton displayed; call it only
	 * after showFloatButton.
	 */
	public abstract void hideFloatButton();
}
