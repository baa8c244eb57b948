package com.jalnomex.sdk;

/**
 * 下载对接接口。
 *
 */
public interface IDownload extends MethodSupportChecker {

    public static int PLUGIN_TYPE = 6;

    /**
     * 调用市场的下载接口。
     *
     * @param marketUrl 应用市场下载地址。
     * @param isNeedNotification 调用下载完成后，是否需要弹出通知。
     * @param isCover 如果手机里已经有下载的安装包时，是否需要覆盖。
     */
    void download(String marketUrl, boolean isNeedNotification, boolean isCover);

}
