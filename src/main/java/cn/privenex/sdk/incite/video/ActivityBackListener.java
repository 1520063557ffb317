package cn.privenex.sdk.incite.video;

/**
 * 页面的返回键处理
 */
public interface ActivityBackListener {

    /**
     * @return true 已处理(如弹出关闭提示或关闭了页面); false 未处理, 由宿主页面按默认方式关闭
     */
    boolean onBackPressed();
}
