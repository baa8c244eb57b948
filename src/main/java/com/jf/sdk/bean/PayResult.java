/*
 * Holds a pay result's integer code and extension text, both set through its two setters.
 */
package com.jf.sdk.bean;

/**
 * 支付结果
 */
public class PayResult {
    private int resultCode;
    private String extension;

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
