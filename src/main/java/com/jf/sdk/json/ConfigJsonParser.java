/*
 * Parses a response string into an org.json JSONObject; parse delegates to parseObject, and
 * malformed text throws JSONException to the caller.
 */
package com.jf.sdk.json;

import com.jf.sdk.network.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigJsonParser extends JsonParser {
    @Override
    public Object parse(String data) throws JSONException {
        return parseObject(data);
    }

    public JSONObject parseObject(String json) throws JSONException {
        return new JSONObject(json);
    }
}
