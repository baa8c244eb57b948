package com.jalnomex.sdk;

/**
 * 数据统计对接接口。
 *
 */
public interface IAnalytics extends MethodSupportChecker {

    public static int PLUGIN_TYPE = 5;

    /**
     * 记录用户登录信息。
     *
     * @param userId 用户Id
     */
    void login(String userId);

    /**
     * 记录用户的登出信息。
     */
    void logout();

    /**
     * 记录用户充值的事件。
     *
     * @param cash 法币金额
     * @param coin 游戏币
     */
    void pay(double cash, int coin);

    /**
     * 记录用户的购买事件。
     *
     * @param item 物品标识
     * @param amount 物品数量
     * @param price 单价
     */
    void buy(String item, int amount, double price);

    /**
     * 记录用户的使用事件。
     *
     * @param item 物品标识
     * @param amount 物品数量
     * @param price 单价
     */
    void use(String item, int amount, double price);

    /**
     * 记录游戏内用户升级后的等级。
     *
     * @param level 等级
     */
    void levelup(int level);

    /**
     * 记录用户在游戏内获取的物品事件。
     *
     * @param item 物品标识
     * @param amount 物品数量
     * @param price 单价
     * @param cause 获取原因
     */
    void bonus(String item, int amount, double price, int cause);

    /**
     * 记录任务开始的事件。
     *
     * @param taskId 任务Id
     * @param taskType 任务类型
     */
    void startTask(String taskId, String taskType);

    /**
     * 记录任务完成的事件。
     *
     * @param taskId 任务Id
     */
    void finishTask(String taskId);

    /**
     * 记录任务失败的事件。
     *
     * @param taskId 任务Id
     */
    void failTask(String taskId);

    /**
     * 记录关卡开始的事件。
     *
     * @param level 关卡标识
     */
    void startLevel(String level);

    /**
     * 记录关卡成功的事件。
     *
     * @param level 关卡标识
     */
    void finishLevel(String level);

    /**
     * 记录关卡失败的事件。
     *
     * @param level 关卡标识
     */
    void failLevel(String level);

}
