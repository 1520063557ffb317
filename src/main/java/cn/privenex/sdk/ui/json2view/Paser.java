package cn.privenex.sdk.ui.json2view;

import android.content.Context;
import android.text.TextUtils;
import android.util.LruCache;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.ui.json2view.eventlistener.ClickListenerFactory;
import cn.privenex.sdk.ui.json2view.view.helper.ExImageView2Helper;
import cn.privenex.sdk.ui.json2view.view.helper.ImageViewHelper;
import cn.privenex.sdk.ui.json2view.view.helper.ViewHelper;
import cn.privenex.sdk.ui.json2view.view.utils.ValueUtils;
import cn.privenex.sdk.ui.json2view.view.view.IExImageView2;
import cn.privenex.sdk.ui.json2view.view.view.IImageView;
import cn.privenex.sdk.ui.json2view.view.view.IView;
import cn.privenex.sdk.ui.json2view.view.view.overrideview.DownloadBar2;
import cn.privenex.sdk.ui.json2view.view.view.overrideview.ExImageView2;
import cn.privenex.sdk.ui.json2view.view.view.overrideview.FlashImageView;
import cn.privenex.sdk.ui.json2view.view.view.overrideview.SuffixTextView;
import cn.privenex.sdk.ui.json2view.view.view.overrideview.VideoFloatingImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * json2view: 把样式json画成广告view。
 * <p>
 * 每个节点 {"type":..., 属性..., "children":[...]}; type为LinearLayout、FrameLayout、TransLayout(先显示第一个子view,
 * 点击后由ViewTransLayoutHelper换到下一个)、TextView、SuffixTextView、ImageView、ExImageView2、FlashImageView、
 * VideoFloatingImageView或DownloadBar2。通用属性: id(作为tag查找)、width/height("match_parent"、"wrap_content"或dp)、
 * margin/padding("8"或"l,t,r,b")、weight、layoutGravity、gravity、orientation、background/gradient与radius、
 * visibility、data(绑定的素材字段或图片地址)、text、textSize、textColor、maxLines、bold、clickType
 * (listenerMap中的键, 或ClickType中的类型)。图片属性见IImageView/IExImageView2; DownloadBar2另有style、
 * controlColor、stroke、withoutControl、defaultText、pageType。
 */
public class Paser {

    /**
     * 样式json文本到解析结果的缓存; 不要求重新解析(recode为false)时复用
     */
    private static final LruCache<String, JSONObject> STYLE_CACHE = new LruCache<>(16);

    private final Context context;
    private final AdsObject adsObject;
    private final Map<String, View.OnClickListener> listenerMap;
    private DownloadBar2 downloadBar;
    private IView root;

    public Paser(Context context, AdsObject adsObject, Map<String, View.OnClickListener> listenerMap) {
        this.context = context;
        this.adsObject = adsObject;
        this.listenerMap = listenerMap;
    }

    /**
     * @param json 样式json与是否重新解析
     */
    public View json2vieWithRecode(Pair<String, Boolean> json) {
        try {
            // The cache is used only when the flag is exactly FALSE. TRUE or null always reparses.
            JSONObject style = Boolean.FALSE.equals(json.second) ? STYLE_CACHE.get(json.first) : null;
            if (style == null) {
                style = new JSONObject(json.first);
                // Stored even after a forced reparse so the next cached call gets the fresh
                // result. At most 16 styles are kept, least recently used dropped first.
                STYLE_CACHE.put(json.first, style);
            }
            // root is kept so setParentDecorHeight can read the root height later.
            root = parse(style);
            return build(root, null);
        } catch (JSONException e) {
            // Malformed JSON surfaces as an unchecked exception, so callers must catch it
            // themselves.
            throw new IllegalArgumentException("bad json2view style", e);
        }
    }

    /**
     * 样式中的下载按钮(第一个), 没有时为null
     */
    public DownloadBar2 getDownloadBar() {
        return downloadBar;
    }

    /**
     * 根节点定了高度(dp)时, 承载它的banner至少这么高
     */
    public void setParentDecorHeight(LinearLayout parent) {
        // A no-op before json2vieWithRecode has run. Only a numeric height is applied, e.g. "56"
        // sets the minimum height.
        String height = root == null ? null : root.getAttr("height");
        if (!TextUtils.isEmpty(height) && !height.endsWith("_parent") && !height.endsWith("_content")) {
            parent.setMinimumHeight((int) ValueUtils.str2dp(height));
        }
    }

    private IView parse(JSONObject json) throws JSONException {
        String type = json.optString("type");
        IView node;
        // FlashImageView is parsed as IImageView because its image attributes are applied to its
        // inner srcImg.
        if ("ExImageView2".equals(type)) {
            node = new IExImageView2(json, adsObject);
        } else if ("ImageView".equals(type) || "FlashImageView".equals(type)) {
            node = new IImageView(json, adsObject);
        } else {
            node = new IView(json, adsObject);
        }
        JSONArray children = json.optJSONArray("children");
        if (children != null) {
            for (int i = 0; i < children.length(); i++) {
                // Recursion depth equals the style's nesting depth. A child that is not an object
                // throws JSONException.
                node.getChildren().add(parse(children.getJSONObject(i)));
            }
        }
        return node;
    }

    private View build(IView node, ViewGroup parent) {
        // String.valueOf turns a null type into "null", which reaches the default branch and
        // throws, instead of failing in the switch.
        String type = String.valueOf(node.getType());
        View view;
        ViewHelper helper;
        switch (type) {
            case "LinearLayout":
                view = new LinearLayout(context);
                break;
            case "FrameLayout":
                view = new FrameLayout(context);
                break;
            case "TransLayout":
                // TransLayout is a ViewFlipper, so only one child shows at a time.
                view = new ViewFlipper(context);
                break;
            case "TextView":
                view = new TextView(context);
                break;
            case "SuffixTextView":
                view = new SuffixTextView(context);
                break;
            case "ImageView":
                view = new ImageView(context);
                break;
            case "ExImageView2":
                view = new ExImageView2(context);
                break;
            case "FlashImageView":
                view = new FlashImageView(context);
                break;
            case "VideoFloatingImageView":
                view = new VideoFloatingImageView(context);
                break;
            case "DownloadBar2":
                view = new DownloadBar2(context);
                break;
            default:
                throw new IllegalArgumentException("unknown json2view type " + type);
        }
        view.setLayoutParams(layoutParams(node, parent));
        // Checked first so ExImageView2 gets its own helper even if it would also match the
        // ImageView branch.
        if (view instanceof ExImageView2) {
            helper = new ExImageView2Helper(node, view);
        } else if (view instanceof ImageView) {
            helper = new ImageViewHelper(node, view);
        } else if (view instanceof FlashImageView) {
            // 图片画在里面的srcImg上, 外层只管布局与闪光
            new ViewHelper(node, view).setViewProperties();
            helper = new ImageViewHelper(node, ((FlashImageView) view).getSrcImg());
            final FlashImageView flash = (FlashImageView) view;
            // Posted so the flash starts after the view is attached and laid out, not during
            // building.
            flash.post(new Runnable() {
                @Override
                public void run() {
                    flash.startAnimation();
                }
            });
        } else {
            helper = new ViewHelper(node, view);
        }
        helper.setViewProperties();
        if (view instanceof SuffixTextView) {
            ((SuffixTextView) view).init(node.getAttr("suffixBgColor"), node.getAttr("suffixTextColor"));
        }
        if (view instanceof DownloadBar2) {
            initDownloadBar(node, (DownloadBar2) view);
        }
        setClick(node, view);
        // A DownloadBar2 builds its own content, so any children listed under it are ignored.
        if (view instanceof ViewGroup && !(view instanceof DownloadBar2)) {
            for (IView child : node.getChildren()) {
                ((ViewGroup) view).addView(build(child, (ViewGroup) view));
            }
        }
        return view;
    }

    /**
     * 线性布局的子view带weight与layoutGravity, 帧布局的带layoutGravity; 根节点按线性布局的参数
     */
    private ViewGroup.MarginLayoutParams layoutParams(IView node, ViewGroup parent) {
        int width = size(node.getAttr("width"));
        int height = size(node.getAttr("height"));
        int layoutGravity = ValueUtils.str2gravity(node.getAttr("layoutGravity"));
        ViewGroup.MarginLayoutParams params;
        if (parent instanceof FrameLayout) {
            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(width, height);
            frameParams.gravity = layoutGravity;
            params = frameParams;
        } else {
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(width, height);
            linearParams.gravity = layoutGravity;
            String weight = node.getAttr("weight");
            if (!TextUtils.isEmpty(weight)) {
                // A weight that is not a number throws NumberFormatException and aborts the build.
                linearParams.weight = Float.parseFloat(weight);
            }
            params = linearParams;
        }
        int[] margin = ValueUtils.str2box(node.getAttr("margin"));
        // Without a margin attribute the margins stay zero.
        if (margin != null) {
            params.setMargins(margin[0], margin[1], margin[2], margin[3]);
        }
        return params;
    }

    private int size(String value) {
        if ("match_parent".equals(value)) {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }
        // A missing width or height means wrap_content.
        if (TextUtils.isEmpty(value) || "wrap_content".equals(value)) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        return (int) ValueUtils.str2dp(value);
    }

    /**
     * 布局参数设好后才能初始化, 下载按钮按它决定自己的大小
     */
    private void initDownloadBar(IView node, DownloadBar2 bar) {
        bar.setAdsObject(adsObject);
        bar.setStyle(node.getAttr("style"));
        String controlColor = node.getAttr("controlColor");
        // A missing controlColor falls back to the same blue the trigger uses by default.
        bar.setControlAndTextColor(TextUtils.isEmpty(controlColor) ? "#3797FF" : controlColor, ValueUtils.str2boolean(node.getAttr("stroke")));
        bar.setWithoutControl(ValueUtils.str2boolean(node.getAttr("withoutControl")));
        String textSize = node.getAttr("textSize");
        if (!TextUtils.isEmpty(textSize)) {
            // textSize must be an integer here. A value like "12.5" throws NumberFormatException.
            bar.setTextSize(Integer.parseInt(textSize));
        }
        bar.setDefaultText(node.getAttr("defaultText"));
        String pageType = node.getAttr("pageType");
        // Set only when the attribute exists, so the bar otherwise keeps its own page type.
        if (pageType != null) {
            bar.setPageType(pageType);
        }
        // Runs after every setting above so the bar initializes with the final configuration.
        bar.downLoadInit();
        // Only the first bar is exposed through getDownloadBar. Later bars are built but not
        // returned.
        if (downloadBar == null) {
            downloadBar = bar;
        }
    }

    private void setClick(IView node, View view) {
        String clickType = node.getClickType();
        if (TextUtils.isEmpty(clickType)) {
            return;
        }
        // A listenerMap entry takes precedence over the built-in click types. If neither yields a
        // listener, no click is set.
        View.OnClickListener listener = listenerMap == null ? null : listenerMap.get(clickType);
        if (listener == null) {
            listener = ClickListenerFactory.createListenerByClickType(clickType, context, adsObject);
        }
        if (listener != null) {
            view.setOnClickListener(listener);
        }
    }
}
