package com.jalnomex.sdk.utils;

import com.jf.sdk.util.network.encode.RequestEncoder;

import java.util.Map;

public class HttpRequester {

    /**
     * Blocking HTTP form POST; returns the response body, or null on failure. Call it off the main
     * thread.
     */
    public static String request(String url, Map<String, String> params) {
        return RequestEncoder.request(url, params);
    }
}
