/*
 * Static helpers for app configuration: a UTF-8 properties file from assets, a channel tag taken
 * from an entry name under META-INF in the installed APK, a blank-string check, and a random digit
 * string. The asset and APK readers print failures and return null or "0" instead of throwing.
 */
package com.jf.sdk.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.SecureRandom;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class AppUtils {

	/**
	 * True for null, empty or whitespace-only text such as "  ".
	 */
	public static boolean isNullOrEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}
	@SuppressLint("NewApi")
	public static Map<String, String> loadAssetProperties(Context context, String fileName) {
		Properties prop = null;
		Map<String, String> sdkMap = null;
		try {
			prop = new Properties();
			InputStream ins = context.getAssets().open(fileName);
			InputStreamReader reader = new InputStreamReader(ins, "UTF-8");
			prop.load(reader);
			reader.close();
			// Keys and values are trimmed; any exception during open or load ends with null, never
			// a partial map.
			sdkMap = new HashMap<String, String>();
			Iterator iterator = prop.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry entry = (Map.Entry) iterator.next();
				String key = entry.getKey().toString().trim();
				String value = entry.getValue().toString().trim();
				// Keys that become equal after trimming keep whichever entry the iteration reaches
				// first.
				if (!sdkMap.containsKey(key)) {
					sdkMap.put(key, value);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			sdkMap = null;
		}
		return sdkMap;
	}

	/**
	 * 获取渠道名称--META-INF/SDKchannel_
	 * 
	 * @param context
	 * @param name
	 *            META-INF/SDKchannel_
	 */
	public static String getChannel(Context context, String name) {
		String channel = null;
		ZipFile zipfile = null;
		try {
			String info = context.getApplicationInfo().sourceDir;
			String key = "META-INF/" + name;
			zipfile = new ZipFile(info);
			// 循环遍历
			Enumeration<?> entries = zipfile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = (ZipEntry) entries.nextElement();
				String entryName = entry.getName();
				// Takes the first entry whose name starts with META-INF/<name>, e.g.
				// META-INF/SDKchannel_1001 for name SDKchannel.
				if (entryName.startsWith(key)) {
					channel = entryName;
					break;
				}
			}
			if (TextUtils.isEmpty(channel)) {
				return "0";
			}
			// 以下划线分隔,取第一个下划线之后的部分
			String[] split = channel.split("_");
			if (split != null && split.length >= 2) {
				// Returns everything after the first underscore, so SDKchannel_10_a gives 10_a; no
				// match or no underscore gives "0".
				return channel.substring(split[0].length() + 1);
			} else {
				return "0";
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (zipfile != null) {
				try {
					zipfile.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return "0";
	}

	/**
	 * Each character is a uniform digit 0-9; zero or negative length gives an empty string.
	 */
	public static String randomDigits(int length) {
		String digits = "";
		SecureRandom random = new SecureRandom();
		for (int i = 0; i < length; i++) {
			digits += String.valueOf(random.nextInt(10));
		}
		return digits;
	}

}
