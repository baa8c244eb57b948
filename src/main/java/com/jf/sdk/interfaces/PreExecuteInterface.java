/*
 * Single-method contract whose implementers supply a preExecute step.
 */
package com.jf.sdk.interfaces;

/**
 * 执行任务接口
 *
 */
public interface PreExecuteInterface {
	void preExecute();
}
