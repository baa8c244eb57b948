/*
 * Stores configuration entries as strings and converts them only when read, returning boxed
 * numbers or booleans. Every typed getter goes through getString, so a missing key gives null
 * rather than a default value. A value that is present but malformed makes the numeric parsers
 * throw NumberFormatException.
 */
package com.jf.sdk.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * 接收config信息
 */
public class SDKParams {
	private Map<String, String> configs = new HashMap<String, String>();

	public SDKParams() {
		super();
	}

	/**
	 * Each entry is copied into this object's own map through put, so later changes to the passed
	 * map do not show here; a null map leaves it empty.
	 */
	public SDKParams(Map<String, String> configs) {
		this();
		if (configs != null) {
			for (String key : configs.keySet()) {
				this.put(key, configs.get(key));
			}
		}
	}

	public boolean contains(String key) {
		return this.configs.containsKey(key);
	}

	public void put(String key, String value) {
		this.configs.put(key, value);
	}

	public String getString(String key) {
		// A key stored with a null value also returns null, the same as an absent key.
		if (this.configs.containsKey(key)) {
			return this.configs.get(key);
		}
		return null;
	}

	public Integer getInt(String key) {
		String str = this.getString(key);
		// For example, "42" gives 42, while "abc" throws NumberFormatException instead of
		// returning null.
		return (str == null) ? null : Integer.parseInt(str);
	}

	public Float getFloat(String key) {
		String str = this.getString(key);
		return str == null ? null : Float.parseFloat(str);
	}

	public Double getDouble(String key) {
		String str = this.getString(key);
		return str == null ? null : Double.parseDouble(str);
	}

	public Long getLong(String key) {
		String str = this.getString(key);
		return str == null ? null : Long.parseLong(str);
	}

	public Boolean getBoolean(String key) {
		String str = this.getString(key);
		// Any value other than "true", ignoring case, gives false and never throws.
		return str == null ? null : Boolean.parseBoolean(str);
	}

	public Short getShort(String key) {
		String str = this.getString(key);
		return str == null ? null : Short.parseShort(str);
	}

	public Byte getByte(String key) {
		String str = this.getString(key);
		return str == null ? null : Byte.parseByte(str);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// Lines follow HashMap iteration order, so their order is not fixed.
		for (String key : this.configs.keySet()) {
			sb.append(key).append("=").append(this.configs.get(key)).append("\n");
		}
		return sb.toString();
	}
}
