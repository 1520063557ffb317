package com.quaveza.gcenter.sdk.entities;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * CP 传入的支付参数；amount 单位为分。appId、platform 等由 SDK 在支付前补全
 */
public class GCPayInfo {

    /**
     * The fields down to serverName come from the CP. The fields from appId onward have setters
     * only, so toHashMap is the only way they leave this object.
     */
    private String productId;
    private String goodsName;
    private String goodsDesc;
    private int amount;
    private String orderId;
    private String noticeUrl;
    private String openId;
    private String userId;
    private String userName;
    private String roleId;
    private String roleName;
    private int serverId;
    private String serverName;
    //CP 透传参数
    private final HashMap<String, String> extra = new HashMap<>();

    private String appId;
    private String platform;
    private String gameName;
    private String source;
    private String tUid;
    private String dtu;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    /**
     * 支付金额(分)
     */
    public int getMoney() {
        // Reads the field that setAmount writes. The value is in fen, so 600 means 6.00 yuan.
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * 支付结果通知CP的地址
     */
    public String getNotifyUrl() {
        // Reads the field that setNoticeUrl writes. toHashMap sends it under the key notice_url.
        return noticeUrl;
    }

    public void setNoticeUrl(String noticeUrl) {
        this.noticeUrl = noticeUrl;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void addExtra(String key, String value) {
        // Adding the same key twice replaces the earlier value.
        extra.put(key, value);
    }

    /**
     * 透传参数的 JSON 文本
     */
    public String getExtra() {
        // The JSON is rebuilt on every call, so keys added later are included. An empty map gives
        // "{}".
        return new JSONObject(extra).toString();
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTUid(String tUid) {
        this.tUid = tUid;
    }

    public void setDtu(String dtu) {
        this.dtu = dtu;
    }

    /**
     * 全部支付参数，作为支付页的 extra 上传
     */
    public HashMap<String, Object> toHashMap() {
        // Unset String fields go in as null and unset ints as 0. cp_ext holds JSON text such as
        // {"k":"v"}, not a nested map.
        HashMap<String, Object> map = new HashMap<>();
        map.put("product_id", productId);
        map.put("goods_name", goodsName);
        map.put("goods_desc", goodsDesc);
        // Boxed as an Integer, in fen.
        map.put("amount", amount);
        map.put("order_id", orderId);
        map.put("notice_url", noticeUrl);
        map.put("open_id", openId);
        map.put("user_id", userId);
        map.put("user_name", userName);
        map.put("role_id", roleId);
        map.put("role_name", roleName);
        map.put("server_id", serverId);
        map.put("server_name", serverName);
        map.put("cp_ext", getExtra());
        map.put("app_id", appId);
        map.put("platform", platform);
        map.put("game_name", gameName);
        map.put("source", source);
        map.put("tuid", tUid);
        map.put("dtu", dtu);
        return map;
    }
}
