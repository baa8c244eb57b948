/*
 * Lets a component report whether it supports a method given by name.
 */
package com.jalnomex.sdk;

/**
 * 检测是否支持某个方法
 */

public interface MethodSupportChecker {

    boolean isSupportMethod(String method);
}
