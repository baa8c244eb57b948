/*
 * Base plugin contract; callers ask whether a method name is supported.
 */
package com.jf.sdk.interfaces;

/**
 * SDK 插件接口
 *
 */
public interface IPlugin {
	boolean isSupportMethod(String methodName);

}
