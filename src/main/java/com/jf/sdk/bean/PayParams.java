/*
 * Plain holder of payment fields with no validation. The price is a float, and the product,
 * server, role, extension, order and channel values are strings, set and read through accessors.
 */
package com.jf.sdk.bean;

/**
 * 支付参数
 */
public class PayParams {
    /**
     * A float holds whole amounts such as 6 exactly, but not a value such as 0.1, so a price sent
     * on should be formatted from this value rather than added up.
     */
    private float price;
    private String productName;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String extension;
    private String orderID;
    private String order_ctype;
    /**
     * aid and cps_id are stored exactly as given. Nothing here splits or defaults them.
     */
    private String aid;
    private String cps_id;

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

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

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getOrder_ctype() {
        return order_ctype;
    }

    public void setOrder_ctype(String order_ctype) {
        this.order_ctype = order_ctype;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getCps_id() {
        return cps_id;
    }

    public void setCps_id(String cps_id) {
        this.cps_id = cps_id;
    }
}
