/*
 * Static helpers that split a URL into its path and its query string, and turn a query string into
 * a key-value map sorted by key.
 */
package com.jf.sdk.view.web;

import android.text.TextUtils;

import java.util.TreeMap;

public class DealeUrl {
	
	public static class DealedUrl{
		public String url;
		public String params;
	}
	
	/**
	 * 处理URL
	 * 
	 * @param url
	 * @return 1:链接的不带参数的路径 , 2:链接的参数,排除过value = null的参数
	 */
	public static DealedUrl dealUrl(String url) {
		DealedUrl result = new DealedUrl();
		
		if (!url.contains("?")) {
			result.url = url;
			result.params = "";
			return result;
		}

		// The split is at the first "?". For example, "a?x=1&y=&z" gives url "a" and params "x=1",
		// because y has an empty value and z has no "=".
		String paramsStr = url.substring(url.indexOf("?") + 1);
		result.url = url.substring(0, url.indexOf("?"));
		StringBuilder sb = new StringBuilder();

		String[] params = paramsStr.split("&");
		for (String param : params) {
			String[] kv = param.split("=", 2);
			// 去掉没有= 和 = 后全没有Value的属性
			if (kv.length == 2 && kv[1].length() > 0) {
				String key = param.split("=")[0];
				sb.append(param).append("&");
			}
		}
		if(sb.length() > 0)
			sb.deleteCharAt(sb.length() - 1);
		
		result.params = sb.toString();
		
		return result;
	}

	/**
	 * 将String转为treeMap
	 */
	public static TreeMap<String, String> getMapFromString(String params) {

		TreeMap<String, String> map = new TreeMap<String, String>();
		if (TextUtils.isEmpty(params)) {
			return map;
		}

		String[] kvs = params.split("&");
		for (String s : kvs) {
			// A split limit of 2 keeps any later "=" in the value, so "k=a=b" maps k to "a=b".
			// "k=" maps k to an empty value. A repeated key keeps its last value.
			String[] kv = s.split("=", 2);
			if (kv.length >= 2) {
				map.put(kv[0], kv[1]);
			}
		}
		return map;
	}
}
