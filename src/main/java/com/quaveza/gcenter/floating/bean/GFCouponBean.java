/*
 * Public-field holder for one voucher entry: price values, status, code, validity times, owning
 * game and cocos package fields.
 */
package com.quaveza.gcenter.floating.bean;

public class GFCouponBean {
    public int price_limit;
    public int value;
    public int status;
    public String code;
    public String start_time;
    public String end_time;
    public String name;
    public String app_id;
    public boolean cocos_switch;
    public String cocos_cpk;
    public String cocos_cpk_version;
    public String tag;
    public String game_icon;
    public String game_name;
}
