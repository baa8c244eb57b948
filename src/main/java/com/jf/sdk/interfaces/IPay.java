/*
 * Payment plugin contract, tagged plugin type 2, paying with given parameters.
 */
package com.jf.sdk.interfaces;

import com.jf.sdk.bean.PayParams;

/**
 * 支付插件接口
 *
 */
public interface  IPay extends IPlugin {
	
	int PLUGIN_TYPE = 2;
	/**
	 * 支付
	 */
	void pay(PayParams param);
	
}
