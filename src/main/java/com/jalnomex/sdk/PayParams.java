/*
 * Mutable holder for one purchase request: product, price and quantities, role and server, notify
 * URL, currency details, order id and channel fields. Each field has a getter and setter, plus a
 * toString that prints every field. Nothing is validated or derived: string fields stay null and
 * numbers stay zero until set, and no relation between fields is enforced.
 */
package com.jalnomex.sdk;

public class PayParams {

    /** 道具ID **/
    private String productId;

    /** 游戏道具（单价，或原价） **/
    private float price;

    /** 游戏道具名称，如“50元宝 **/
    private String productName;

    /** 游戏道具描述 **/
    private String productDesc;

    /**
     * An int kept separately from the String rate below. Nothing here links the two or checks them
     * against price.
     */
    private int ratio;

    /** 购买的道具数量 **/
    private int buyNum;

    /** 兑换后的货币数量 **/
    private int coinNum;

    /** 游戏角色所在的服务器ID **/
    private String serverId;

    /** 游戏角色所在的服务器名称 **/
    private String serverName;

    /** 游戏角色ID **/
    private String roleId;

    /** 游戏角色名称 **/
    private String roleName;

    /** 游戏角色等级 **/
    private int roleLevel;

    /**
     * 服务器支付回调Url
     * 充值成功之后，回调给游戏服务器的地址
     */
    private String payNotifyUrl;

    /** VIP等级 **/
    private String vip;


    /** 自定义参数透传 **/
    private String extension;

    /** 游戏名称 **/
    private String appName;

    /** 元宝、虚拟币名称 **/
    private String currencyName;

    /** 货币单位,如元(CNY)、 美元（USD） **/
    private String unit;

    /** 商品的图片URL**/
    private String productImageUrl;

    /** 当前游戏中的兑换比例,如一元宝=？人民币 **/
    private String rate;

    /** 帮派名称 **/
    private String rolePartyName;

    /** CP的订单ID **/
    private String orderID;

    /** 渠道号 **/
    private  String aid;
    /**
     * Stored and returned as given, like aid above. No value is checked here.
     */
    private String order_ctype;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getOrder_ctype() {
        return order_ctype;
    }

    public void setOrder_ctype(String order_ctype) {
        this.order_ctype = order_ctype;
    }

    public String getProductId() {
        return productId;
    }

    public float getPrice() {
        return price;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public int getRatio() {
        return ratio;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public int getCoinNum() {
        return coinNum;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public String getPayNotifyUrl() {
        return payNotifyUrl;
    }

    public String getVip() {
        return vip;
    }


    public String getExtension() {
        return extension;
    }

    public String getAppName() {
        return appName;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public String getUnit() {
        return unit;
    }

    public String getProductImageUrl() {
        return productImageUrl;
    }

    public String getRate() {
        return rate;
    }

    public String getRolePartyName() {
        return rolePartyName;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * Accepts any float, including zero or negative, without checks.
     */
    public void setPrice(float price) {
        this.price = price;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setPayNotifyUrl(String payNotifyUrl) {
        this.payNotifyUrl = payNotifyUrl;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }


    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setProductImageUrl(String productImageUrl) {
        this.productImageUrl = productImageUrl;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setRolePartyName(String rolePartyName) {
        this.rolePartyName = rolePartyName;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    /**
     * Lists every field in its own order, not declaration order. Unset strings print as "null" and
     * price uses Float formatting, so 6 prints as 6.0.
     */
    @Override
    public String toString() {
        return "PayParams{" +
                "productId='" + productId + '\'' +
                ", productName='" + productName + '\'' +
                ", productDesc='" + productDesc + '\'' +
                ", ratio=" + ratio +
                ", buyNum=" + buyNum +
                ", coinNum=" + coinNum +
                ", serverId='" + serverId + '\'' +
                ", serverName='" + serverName + '\'' +
                ", roleId='" + roleId + '\'' +
                ", roleName='" + roleName + '\'' +
                ", roleLevel=" + roleLevel +
                ", payNotifyUrl='" + payNotifyUrl + '\'' +
                ", vip='" + vip + '\'' +
                ", orderID='" + orderID + '\'' +
                ", extension='" + extension + '\'' +
                ", appName='" + appName + '\'' +
                ", rate='" + rate + '\'' +
                ", rolePartyName='" + rolePartyName + '\'' +
                ", unit='" + unit + '\'' +
                ", price=" + price +
                ", productImageUrl='" + productImageUrl + '\'' +
                ", currencyName='" + currencyName + '\'' +
                ", aid='" + aid + '\'' +
                ", order_ctype='" + order_ctype + '\'' +
                '}';
    }
}
