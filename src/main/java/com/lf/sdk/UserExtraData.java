/*
 * Plain bean of role data that the game reports; LFUser.submitExtraData hands it to the QuickSDK
 * bridge's setUserInfo. Fields stay null or zero until set, and no setter checks its value.
 */
package com.lf.sdk;

/**
 * The role's data that the game reports, such as at creation (data type 2) or at entering a
 * server.
 */
public class UserExtraData {
    /**
     * A plain int with no check, so any value passes through to the bridge.
     */
    private int dataType;
    private String roleID;
    private String roleName;
    /**
     * Text here, while PayParams keeps roleLevel as an int, so a level of 35 is "35" in this bean.
     */
    private String roleLevel;
    private String serverID;
    private String serverName;
    private int moneyNum;
    /**
     * An int here, while PayParams carries vip as text.
     */
    private int vipLevel;
    private String partyName;
    /**
     * A long because a count of milliseconds passes int's limit of about 2.1 billion, which is
     * under 25 days.
     */
    private long roleCreateTime;
    private int rolePower;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public int getMoneyNum() {
        return moneyNum;
    }

    public void setMoneyNum(int moneyNum) {
        this.moneyNum = moneyNum;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    /** The role's creation time in milliseconds. */
    public long getRoleCreateTime() {
        return roleCreateTime;
    }

    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public int getRolePower() {
        return rolePower;
    }

    public void setRolePower(int rolePower) {
        this.rolePower = rolePower;
    }
}
