package cn.privenex.sdk.ui.json2view.view.view;

import cn.privenex.sdk.bean.response.AdsObject;

import org.json.JSONObject;

/**
 * ExImageView2的描述
 */
public class IExImageView2 extends IImageView {

    public IExImageView2(JSONObject json, AdsObject adsObject) {
        super(json, adsObject);
    }

    /**
     * 圆形外边框"颜色@宽度(dp)"
     */
    public String getCircleOutBorder() {
        return getAttr("circleOutBorder");
    }

    /**
     * 为true时不裁剪画布, 圆角由图片变换画出
     */
    public String getDisableClipCanvas() {
        return getAttr("disableClipCanvas");
    }

    /**
     * 动图是否自动播放
     */
    public String getAutoPlay() {
        return getAttr("autoPlay");
    }

    /**
     * 为true时显示灰度图
     */
    public String getGrayImage() {
        return getAttr("grayImage");
    }
}
