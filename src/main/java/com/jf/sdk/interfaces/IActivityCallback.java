package com.jf.sdk.interfaces;

import android.content.Intent;

/**
 * Activity生命周期回调接口
 *
 */
public interface IActivityCallback {
	/**
	 * 创建回调接口
	 */
	public void onCreate();

	/**
	 * 获取结果
	 * 
	 * @param requestCode  请求ID
	 * @param resultCode   返回结果码
	 * @param data         Intent
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data);

	// 停止回调接口
	public void onStop();

	// 开始回调接口
	public void onStart();

	// 销毁回调接口
	public void onDestroy();

	// 重启恢复回调接口
	public void onRestart();

	// 暂停回调接口
	public void onPause();

    // 继续恢复回调接口
	public void onResume();

    // 接收到新Intent回调
	public void onNewIntent(Intent intent);

	// 监测按返回
	public void onBackPressed();
}
