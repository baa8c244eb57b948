/*
 * Shared plugin type codes, plus a mutable static error-report URL and error-log directory path.
 */
package com.jalnomex.sdk;

public class Constants {

	public static final int PLUGIN_TYPE_USER = 1;

	public static final int PLUGIN_TYPE_PAY = 2;

	/**错误上报路径*/
	public static String errorLogUrl = "http://sdk.example/sdk_error_log.php";
	/** 日志存储路径 */
	public static String errorLogDir = "/JF_merge/errorlog/";

}
