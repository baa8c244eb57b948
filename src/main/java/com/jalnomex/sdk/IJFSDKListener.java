/*
 * Listener that the SDK reports outcomes to. Every callback, from initialization and login through
 * payment and exit, carries an int status code and a text message.
 */
package com.jalnomex.sdk;

public interface IJFSDKListener {

	public void onInitResult(int code, String message);
	
	public void onLoginResult(int code, String message);
	
	public void onLogoutResult(int code, String message);
	
	public void onPayResult(int code, String message);
	
	public void onExit(int code, String message);
	
	public void onAntiAddiction(int code, String message);
	
	public void onSwitchAccount(int code, String message);

	public void onResult(int code, String errorMsg);
}
