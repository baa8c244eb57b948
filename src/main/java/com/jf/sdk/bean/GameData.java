/*
 * Plain holder for a game role's server id, server name, level and name. All are strings, with
 * getters and setters that do no checks.
 */
package com.jf.sdk.bean;

/**
 * 游戏角色数据
 */
public class GameData {
    private String serverId;
    private String serverName;
    /**
     * The level is a String, so a numeric level must be converted by the caller before it is set.
     */
    private String roleLevel;
    private String roleName;

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}
