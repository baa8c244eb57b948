/*
 * Gathers device, app and screen details, mostly by passing calls straight to DeviceInfoUtil and
 * AppVersionUtil. getPhoneModel and getDeviceModel return the same value, as do getPhoneVersion
 * and getOsVersion. getImei reads TelephonyManager directly and getEquipmentId comes from
 * SettingsStore. Screen width and height are read in pixels from the context's display metrics.
 */
package com.jf.sdk.storage;

import android.content.ClipboardManager;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.jalnomex.sdk.utils.AppVersionUtil;
import com.jalnomex.sdk.utils.DeviceInfoUtil;
import com.jf.sdk.util.SettingsStore;

/**
 * 设备信息
 */
public class DeviceInfo {

	public static String getIpAddress(Context context) {
		return DeviceInfoUtil.getIpAddress(context);
	}

	public static String getLocalMacAddress(Context context) {
		return DeviceInfoUtil.getMacAddress(context);
	}

	public static String getPhoneModel() {
		return DeviceInfoUtil.getModel();
	}

	public static String getDeviceModel() {
		return DeviceInfoUtil.getModel();
	}

	public static String getManufacturer() {
		return DeviceInfoUtil.getManufacturer();
	}

	public static String getPhoneVersion() {
		return DeviceInfoUtil.getOsRelease();
	}

	public static String getOsVersion() {
		return DeviceInfoUtil.getOsRelease();
	}

	/**
	 * 分辨率，宽*高
	 */
	public static String getResolution(Context context) {
		return DeviceInfoUtil.getResolution(context);
	}

	public static String getAndroidId(Context context) {
		return DeviceInfoUtil.getAndroidId(context);
	}

	/**
	 * Never null: "" when the IMEI cannot be read (no permission or no telephony).
	 */
	public static String getImei(Context context) {
		String imei = null;
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// Missing phone-state permission throws a SecurityException here, and an absent
			// telephony service leaves tm null. Either way the empty catch leaves imei null, so
			// the method returns "".
			imei = tm.getDeviceId();
		} catch (Exception e) {
		}
		return imei == null ? "" : imei;
	}

	public static String getAppVersion(Context context) {
		return AppVersionUtil.getVersionName(context);
	}

	/**
	 * 设备号，与激活时上报的 idfv 相同
	 */
	public static String getEquipmentId(Context context) {
		return SettingsStore.getInstance().getDeviceId(context);
	}

	public static int getScreenWidth(Context context) {
		// In pixels, from the resources' current display metrics.
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * 复制到剪贴板
	 */
	public static void copyToClipboard(Context context, String text) {
		ClipboardManager cbm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// setText replaces whatever was on the clipboard with text.
		cbm.setText(text);
	}
}
