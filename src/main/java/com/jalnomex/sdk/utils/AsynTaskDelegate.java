/*
 * Callback that receives the text result of a finished background request.
 */
package com.jalnomex.sdk.utils;

public interface AsynTaskDelegate {
    public void execute(String result);
}
