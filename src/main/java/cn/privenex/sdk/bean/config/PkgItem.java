package cn.privenex.sdk.bean.config;

/**
 * 激励视频打开优化白名单中的一项(全局配置下发, 本地尚无读取的字段)
 */
public class PkgItem {
}
