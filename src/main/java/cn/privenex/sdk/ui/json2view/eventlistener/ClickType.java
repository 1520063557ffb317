package cn.privenex.sdk.ui.json2view.eventlistener;

/**
 * json2view中view的clickType
 */
public class ClickType {
    /**
     * 打开落地页
     */
    public static final String type_jumpH5 = "jumpH5";
    /**
     * 复制微信号并跳转微信
     */
    public static final String type_addwx = "addwx";
    /**
     * 选择理由屏蔽广告
     */
    public static final String type_shield = "shiedl";
}
