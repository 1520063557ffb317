package cn.privenex.sdk.ui.json2view.view.view;

import cn.privenex.sdk.bean.response.AdsObject;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * json2view中一个view的描述: 样式json的一个节点, 属性按名取字符串, 子节点在"children"中;
 * data为绑定的广告字段(如title、url、ext_urls[1])或图片地址
 */
public class IView {

    /**
     * The style node this view reads every attribute from; getAttr looks names up here each time.
     */
    protected final JSONObject json;
    protected final AdsObject adsObject;
    /**
     * Nothing in this class fills the list. getChildren returns this same list, so callers add
     * children to it directly.
     */
    protected final List<IView> children = new ArrayList<>();

    public IView(JSONObject json, AdsObject adsObject) {
        this.json = json;
        this.adsObject = adsObject;
    }

    /**
     * 属性值, 没有时为null
     */
    public String getAttr(String name) {
        // The isNull check matters because optString on an explicit JSON null would give the text
        // "null". Non-string values come back as text, so a number 8 gives "8".
        return json.has(name) && !json.isNull(name) ? json.optString(name) : null;
    }

    public String getType() {
        return getAttr("type");
    }

    public String getId() {
        return getAttr("id");
    }

    public String getData() {
        return getAttr("data");
    }

    /**
     * 绑定的字段为空时的备用值, 可为逗号分隔的多个
     */
    public String getDefaultData() {
        return getAttr("defaultData");
    }

    /**
     * 圆角半径(dp)
     */
    public String getRadius() {
        return getAttr("radius");
    }

    /**
     * 实验100197下替换radius的圆角半径(dp)
     */
    public String getConfigRadius() {
        return getAttr("configRadius");
    }

    public String getClickType() {
        return getAttr("clickType");
    }

    public AdsObject getAdsObject() {
        return adsObject;
    }

    public List<IView> getChildren() {
        return children;
    }
}
