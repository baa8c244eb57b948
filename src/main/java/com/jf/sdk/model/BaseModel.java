/*
 * A string-keyed HashMap base for data models that turns its entries into JSON text and bytes.
 * Subclasses fill entries through initMap, which this base never calls itself, and set a directory
 * and file name with setPath; getPath joins the two, hashing the file name.
 */
package com.jf.sdk.model;

import android.text.TextUtils;

import com.jf.sdk.util.Md5Util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据模型基类
 *
 */
public abstract class BaseModel extends HashMap<String, Object> {

	private static final long serialVersionUID = -4829792410212552384L;

	private String mPath, mFileName;

	public static final String VERSION = "version";

	public static final String DEBUG = "debug";

	private String debug;

	/**
	 * The path argument is ignored; mPath and mFileName stay null until setPath is called.
	 */
	public BaseModel(String path) {
	}
	
	protected void setPath(String path, String fileName) {
		this.mPath = path;
		this.mFileName = fileName;
	}

	/**
	 * 初始化信息
	 */
	protected abstract void initMap();

	/**
	 * Each entry goes into a fresh JSONObject; an entry it rejects is printed and skipped, so the
	 * output can omit keys. An empty map gives {}.
	 */
	@Override
	public String toString() {
		String result;
		if (isEmpty()) {
			result = "{}";
		} else {
			JSONObject json = new JSONObject();
			Set<Map.Entry<String, Object>> entrys = entrySet();
			for (Iterator<Map.Entry<String, Object>> it = entrys.iterator(); it.hasNext(); ) {
				Map.Entry<String, Object> entry = it.next();
				String key = entry.getKey();
				Object value = entry.getValue();
				try {
					json.put(key, value);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			result = json.toString();
		}
		return result;
	}

	/**
	 * Uses the platform default charset; with this class's toString the text is never empty, so
	 * the result is null only if a subclass overrides toString to return empty text.
	 */
	public byte[] getBytes() {
		byte[] bytes = null;
		String data = toString();
		if (!TextUtils.isEmpty(data)) {
			bytes = data.getBytes();
		}
		return bytes;
	}

	public String getPath() {
		// Joins the directory prefix and the lowercase MD5 of the file name with no separator
		// added; call setPath first, otherwise the prefix is the text null.
		return mPath + Md5Util.md5(mFileName).toLowerCase(Locale.getDefault());
	}

}
