package cn.privenex.sdk.ui.json2view;

/**
 * 随SDK发布的json2view样式配置, 下载的配置到达前由JsonCache解析使用:
 * {"isRecode":是否每次重新解析样式, "versioncode":配置版本, "list":[{"styleId","type","interaction_type",
 * "minSdkVersion","styleJson"(Paser的样式json文本)}]}; 内置的配置不带样式, 广告按原生样式绘制
 */
public class TestRecodeJson {

    /**
     * Until a download arrives, this is the configuration every ad style uses.
     */
    public static String builder = "{\"isRecode\":true,\"versioncode\":\"0\",\"list\":[]}";
}
