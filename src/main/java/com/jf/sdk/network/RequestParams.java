/*
 * Carries one request's URL, body fields and result parser from ApiRequests to HttpClient, which
 * reads the three public fields directly.
 */
package com.jf.sdk.network;

import java.util.HashMap;

/**
 * <P>Description:  网络请求传递参数 </P>
 */
public class RequestParams {
    public String url;
    public HashMap<String, Object> params;
    public JsonParser<?> parser;

    public RequestParams(String url, HashMap<String, Object> params, JsonParser<?> parser) {
        this.url = url;
        this.params = params;
        this.parser = parser;
    }
}
