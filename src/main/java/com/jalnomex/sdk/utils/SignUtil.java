package com.jalnomex.sdk.utils;

import com.jf.sdk.util.Md5Util;

public class SignUtil {

    /**
     * Lowercase md5 hex of the text.
     */
    public static String sign(String text) {
        return Md5Util.md5LowerCase(text);
    }
}
