/*
 * Generic JsonParser that builds a JSONObject from the raw response text; parse returns it typed
 * as Object, and a malformed body throws JSONException to the caller.
 */
package com.jf.sdk.json;

import com.jf.sdk.network.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseJsonParser extends JsonParser {

    public ResponseJsonParser() {
    }

    @Override
    public Object parse(String json) throws JSONException {
        return parseObject(json);
    }

    public JSONObject parseObject(String json) throws JSONException {
        return new JSONObject(json);
    }

}
