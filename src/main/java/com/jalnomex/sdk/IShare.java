package com.jalnomex.sdk;

/**
 * 分享对接接口。
 *
 */
public interface IShare extends MethodSupportChecker {

    /** 插件标识 */
    public static int PLUGIN_TYPE = 4;

    /**
     * 分享公用方法
     */
    void share(PlaceholderHolder placeholders);

}
