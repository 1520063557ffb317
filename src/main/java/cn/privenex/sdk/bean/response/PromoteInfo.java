/*
 * Plain data holder pairing a promotion id with its numeric type.
 */
package cn.privenex.sdk.bean.response;

public class PromoteInfo {
    public String id;
    public int type;
}
