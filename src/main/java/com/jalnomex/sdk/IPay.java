package com.jalnomex.sdk;

/**
 * 支付对接接口。
 *
 */

public interface IPay extends MethodSupportChecker {

    /** 插件类型 */
    public static int PLUGIN_TYPE = 2;

    /**
     * 调用渠道支付功能。
     *
     * @param payParams 包含定单的基本信息。
     */
    void pay(PayParams payParams);
}
