/*
 * Builds request URLs by putting session and game identifiers from UserModel and GameSDK into a
 * map and appending them as URL-encoded query parameters through appendParams. The pay URL carries
 * token, gid, pay_sid and app_key; the common URL adds the channel read from the APK, uid and
 * privatekey. Also reads the app's version name and code from PackageManager.
 */
package com.jf.sdk.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.obdeno.sdk.GameSDK;
import com.jf.sdk.model.UserModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;

public class RequestUtil {


	/**
	 * 构造支付请求的url
	 *
	 * @param context
	 * @param url
	 * @param serverId SDK未设置服务器号时使用的服务器号
	 * @return
	 */
	public static String buildPayUrl(Context context, String url, String serverId) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("token", UserModel.getInstance().getToken());
		params.put("gid", GameSDK.getInstance().getGameID());
		// The server id set in GameSDK wins; the serverId argument is used only when that one is
		// null or empty.
		params.put("pay_sid", TextUtils.isEmpty(GameSDK.getInstance().getServerId()) ? serverId : GameSDK.getInstance().getServerId());
		params.put("app_key", GameSDK.getInstance().getGameKey());
		return appendParams(params, url);
	}

	/**
	 * 构造带公共参数的url
	 *
	 * @param context
	 * @param url
	 * @return
	 */
	public static String buildCommonParamsUrl(Context context, String url) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("token", UserModel.getInstance().getToken());
		params.put("gid", GameSDK.getInstance().getGameID());
		// Channel comes from the META-INF/SDKchannel entry name, "0" when none is found.
		params.put("cid", AppUtils.getChannel(context, "SDKchannel"));
		params.put("pay_sid", GameSDK.getInstance().getServerId());
		params.put("privatekey", "");
		params.put("app_key", GameSDK.getInstance().getGameKey());
		params.put("uid", UserModel.getInstance().getUid());
		return appendParams(params, url);
	}

	/**
	 * 为url添加参数
	 *
	 * @param params
	 * @return
	 */
	public synchronized static String appendParams(HashMap<String, Object> params, String url) {
		// Returns null for a null or empty map, or an empty URL.
		if (params == null || params.size() <= 0 || TextUtils.isEmpty(url)) {
			return null;
		}
		StringBuilder sb = new StringBuilder(url);
		// Uses & when the URL already has a query, so pay?x=1 becomes pay?x=1&token=...
		if (url.contains("?")) {
			sb.append("&");
		} else {
			sb.append("?");
		}
		Iterator<String> iterator = params.keySet().iterator();
		while (iterator.hasNext()) {
			String key = iterator.next();
			try {
				// Null values are sent as empty strings; pair order follows HashMap iteration, not
				// insertion order.
				sb.append(key).append("=").append(URLEncoder.encode(params.get(key) == null ? "" : params.get(key).toString(), "UTF-8")).append("&");
			} catch (UnsupportedEncodingException e) {
			}
		}
		// Drops the trailing & left after the last pair.
		sb.deleteCharAt(sb.length() - 1);
		return sb.toString();
	}

	/**
	 * 获取版本名称
	 *
	 * @param context
	 * @return
	 */
	public static String getVersionName(Context context) {
		PackageInfo packInfo = getPackageInfo(context);
		return packInfo.versionName;
	}

	/**
	 * 获取版本code
	 *
	 * @param context
	 * @return
	 */
	public static int getVersionCode(Context context) {
		PackageInfo packInfo = getPackageInfo(context);
		return packInfo.versionCode;
	}

	private static PackageInfo getPackageInfo(Context context) {
		PackageInfo packInfo = null;
		try {
			packInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return packInfo;
	}

}
