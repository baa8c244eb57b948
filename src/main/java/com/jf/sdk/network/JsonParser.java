package com.jf.sdk.network;

import org.json.JSONException;

/**
 * <P>Description:   json解析 json->T</P>
 */
public abstract class JsonParser<T> {

    /**
     * 解析过程，产生返回结果
     */
    public abstract T parse(String result) throws JSONException;


}
