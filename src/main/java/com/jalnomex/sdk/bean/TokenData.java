package com.jalnomex.sdk.bean;

/**
 * The uid and token the login report to loginUrl answers with.
 */
public class TokenData {
    private String uid;
    private String token;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
