package cn.privenex.sdk.bean.config;

/**
 * 比价配置项(全局配置下发, 本地尚无读取的字段)
 */
public class ComparePriceBean {
}
