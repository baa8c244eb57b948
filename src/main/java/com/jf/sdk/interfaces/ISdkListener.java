/*
 * Callbacks an SDK reports through: init and logout give a code and message, pay a result string,
 * login a UserModel.
 */
package com.jf.sdk.interfaces;

import com.jf.sdk.model.UserModel;

/**
 * SDK回调接口
 *
 */
public interface ISdkListener {

	public void onInitCallback( int code, String msg);
	
	public void  onPayCallback( String result);
	
	public void  onLoginCallback( UserModel userModel);
	
	public void  onLogoutCallback( int code, String msg);
	
	public void  onSwitchAccountCallback();
	
	public void  onTTResightCallback();
}
