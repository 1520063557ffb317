package cn.privenex.sdk.bean.config;

/**
 * 应用使用列表上报配置(全局配置下发, 本地尚无读取的字段)
 */
public class AppUsingListConfig {
}
