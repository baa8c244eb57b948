/*
 * A string-to-string map of SDK settings with typed getters. Each getter parses on read and
 * returns null when the key is absent.
 */
package com.jalnomex.sdk;

import java.util.HashMap;
import java.util.Map;

public class SDKParams {
    public SDKParams() {
    }

    /**
     * A null map gives an empty instance. Entries are copied one by one, so later changes to the
     * source map do not reach this object.
     */
    public SDKParams(Map<String, String> params) {
        this();
        if(params != null) {
            for (String key : params.keySet()) {
                this.put(key, params.get(key));
            }
        }

    }

    /**
     * This field initializer runs before the constructor body, so values already exists when put
     * is called during the copy.
     */
    private Map<String, String> values = new HashMap();

    public boolean contains(String key) {
        return this.values.containsKey(key);
    }

    /**
     * Any value other than "true" (case ignored) gives false. Only an absent key gives null.
     */
    public Boolean getBoolean(String key) {
        String val = this.getString(key);
        return val == null?null:Boolean.parseBoolean(val);
    }

    public Byte getByte(String key) {
        String val = this.getString(key);
        return val == null?null:Byte.parseByte(val);
    }

    public Double getDouble(String key) {
        String val = this.getString(key);
        return val == null?null:Double.parseDouble(val);
    }

    public Float getFloat(String key) {
        String val = this.getString(key);
        return val == null?null:Float.parseFloat(val);
    }

    /**
     * Values that are not integers throw NumberFormatException: "12" gives 12, "1.5" throws.
     */
    public Integer getInt(String key) {
        String val = this.getString(key);
        return val == null?null:Integer.parseInt(val);
    }

    public Long getLong(String key) {
        String val = this.getString(key);
        return val == null?null:Long.parseLong(val);
    }

    public Short getShort(String key) {
        String val = this.getString(key);
        return val == null?null:Short.parseShort(val);
    }

    /**
     * Also returns null when a key is present but was stored with a null value.
     */
    public String getString(String key) {
        return this.values.containsKey(key)?this.values.get(key):null;
    }

    public void put(String key, String value) {
        this.values.put(key, value);
    }

    /**
     * Entries come out in HashMap iteration order, not insertion order, one "key=value" per line.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();

        for (String key : this.values.keySet()) {
            sb.append(key).append("=").append(this.values.get(key)).append("\n");
        }

        return sb.toString();
    }
}
