package cn.privenex.sdk.ui.json2view.view.view;

import cn.privenex.sdk.bean.response.AdsObject;

import org.json.JSONObject;

/**
 * 图片view的描述
 */
public class IImageView extends IView {

    public IImageView(JSONObject json, AdsObject adsObject) {
        super(json, adsObject);
    }

    /**
     * 素材没有图片时用的地址; data为random时是逗号分隔的候选
     */
    public String getDefaultUrl() {
        return getAttr("defaultUrl");
    }

    /**
     * centerCrop、fitXY等ImageView.ScaleType的布局名
     */
    public String getScaleType() {
        return getAttr("scaleType");
    }

    /**
     * 保持直角的角, RoundTransformation.CORNER_*按位组合
     */
    public String getExcludeCorner() {
        return getAttr("excludeCorner");
    }
}
