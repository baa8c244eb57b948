/*
 * Shows messages as toasts: short ones through the shared ToastUtil toast, welcome and long ones
 * through a fresh Toast that inflates the jf_login_toast layout, fills its tv_message text view
 * and places it at the top center of the screen.
 */
package com.jf.sdk.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jf.sdk.resource.ResourceIds;

public class ToastViews {
	public static void showShortToast(Context context, String msg) {
		ToastUtil.showToast(context, msg, 5);
	}
	
	/**
	 * Appends a fixed welcome greeting to the user name; each call builds its own Toast, separate
	 * from the shared one in ToastUtil.
	 */
	public static void showWelcomeToast(Context context, String username) {

		// 定义Toast的对象
		Toast toast = new Toast(context);
		// 获取自定义View的布局
		View toastView = LayoutInflater.from(context).inflate(
				ResourceIds.getLayoutId(context, "jf_login_toast"), null);
		// 获得自定义布局中的文本控件
		TextView tv = (TextView) toastView.findViewById(ResourceIds.getIdId(context, "tv_message"));
		// 为自定义的文本控件设置你要显示的文本
		tv.setText(username + "，欢迎进入游戏！");
		// 将自定义的View赋给Toast对象
		toast.setView(toastView);
		// 设置显示的位置和偏移量，后两个参数（x,y）为偏移量，是相对于第一个参数来说的
		toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
		// 设置该Toast的持续时间
		toast.setDuration(5);
		// 开始显示该自定义的Toast
		toast.show();
	}
	
	/**
	 * Same steps as showWelcomeToast, but shows msg unchanged and uses the long duration.
	 */
	public static void showLongToast(Context context, String msg) {

		// 定义Toast的对象
		Toast toast = new Toast(context);
		// 获取自定义View的布局
		View toastView = LayoutInflater.from(context).inflate(
				ResourceIds.getLayoutId(context, "jf_login_toast"), null);
		// 获得自定义布局中的文本控件
		TextView tv = (TextView) toastView.findViewById(ResourceIds.getIdId(context, "tv_message"));
		// 为自定义的文本控件设置你要显示的文本
		tv.setText(msg);
		// 将自定义的View赋给Toast对象
		toast.setView(toastView);
		// 设置显示的位置和偏移量，后两个参数（x,y）为偏移量，是相对于第一个参数来说的
		toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
		// 设置该Toast的持续时间
		toast.setDuration(Toast.LENGTH_LONG);
		// 开始显示该自定义的Toast
		toast.show();
	}
}
