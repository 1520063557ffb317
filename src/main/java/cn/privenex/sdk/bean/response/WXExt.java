package cn.privenex.sdk.bean.response;

import java.io.Serializable;

/**
 * 微信相关扩展信息(随素材下发, 本地尚无读取的字段)
 */
public class WXExt implements Serializable {
}
