package cn.privenex.sdk.bean.config;

import cn.privenex.sdk.utils.JSONBeanFrm.JBeanAttr;

/**
 * 广告位的互动链接: 配置后该广告位直接打开链接
 */
public class InteractionConfig {

    /**
     * The JSON key is the lower-case "adslotid", not the field name.
     */
    @JBeanAttr(fieldname = "adslotid")
    public String adslotID;

    public String link;
}
