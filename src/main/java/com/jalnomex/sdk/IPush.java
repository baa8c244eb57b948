package com.jalnomex.sdk;

/**
 * 推送对接接口。
 *
 */
public interface IPush extends MethodSupportChecker {

    public static int PLUGIN_TYPE = 3;

    /**
     * 注册别名。
     *
     * @param alias 别名标识
     */
    void addAlias(String alias);

    /**
     * 移除已注册的别名。
     *
     * @param alias 别名标识
     */
    void removeAlias(String alias);

    /**
     * 给用户打下标签。
     *
     * @param tags    多个 Tag 标签
     */
    void addTags(String... tags);

    /**
     * 移除已经打上的标签。
     *
     * @param tags 多个 Tag 标签
     */
    void removeTags(String... tags);

    /**
     * 开启推送服务
     */
    void startPush();

    /**
     * 暂停推送服务
     */
    void stopPush();

    /**
     * 调用本地的消息通知功能。
     *
     * @param msg 消息文本
     */
    void scheduleNotification(String msg);
}
