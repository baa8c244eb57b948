/*
 * Mutable holder for a player's account, role and server details, with a getter and setter per
 * field. Nothing is validated: strings stay null, and serverID, createRoleTime, moneyNum and
 * dataType stay 0 until set.
 */
package com.jalnomex.sdk;

/**
 * Role info the game passes in. JALNOMEXAdapter.subRoleMsg puts only roleName, roleID, roleLevel,
 * rolePartyName, createRoleTime, serverID and serverName into roleData, and sends channal_result
 * as channel_result. The other fields are carried but not sent there.
 */
public class UserExtraData {

    /**
     * The field name is kept as is. The getter and setter use the same spelling.
     */
    private String channal_result;

    //用户账户ID
    private String uid;

    //用户昵称
    private String nickName;

    //用户等级，例如190
    private String roleLevel;

    //游戏用户的VIP等级
    private String vipLevel;

    //游戏区服ID，例如:1
    private int serverID;

    //游戏服务器名称，例如：XX区-狂神遗迹
    private String serverName;

    //用户所属帮派,例如红日联盟（无帮派-默认为"None"）
    private String rolePartyName;

    //游戏角色创建的时间
    private long createRoleTime;

    //游戏用户当前所拥有的币（例如金币）
    private int moneyNum;

    private String extension;

    private String passages;

    //游戏角色职业
    private String roleProfession;

    //游戏角色名称
    private String roleName;

    //游戏角色ID
    private String roleID;

    private String appName;

    private int dataType;

    public String getAppName() {
        return appName;
    }

    /**
     * Returns 0 when never set, and subRoleMsg sends that 0 as createRoleTime.
     */
    public long getCreateRoleTime() {
        return createRoleTime;
    }

    public int getDataType() {
        return dataType;
    }

    public String getExtension() {
        return extension;
    }

    public int getMoneyNum() {
        return moneyNum;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPassages() {
        return passages;
    }

    public String getRoleID() {
        return roleID;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRolePartyName() {
        return rolePartyName;
    }

    public String getRoleProfession() {
        return roleProfession;
    }

    /**
     * Returns 0 when never set, so a missing server id cannot be told apart from server 0.
     */
    public int getServerID() {
        return serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public String getUid() {
        return uid;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setCreateRoleTime(long createRoleTime) {
        this.createRoleTime = createRoleTime;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setMoneyNum(int moneyNum) {
        this.moneyNum = moneyNum;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPassages(String passages) {
        this.passages = passages;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRolePartyName(String rolePartyName) {
        this.rolePartyName = rolePartyName;
    }

    public void setRoleProfession(String roleProfession) {
        this.roleProfession = roleProfession;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    /**
     * Returned unchanged. subRoleMsg puts it into params directly, not into the roleData JSON.
     */
    public String getChannal_result() {
        return channal_result;
    }

    public void setChannal_result(String channal_result) {
        this.channal_result = channal_result;
    }
}
