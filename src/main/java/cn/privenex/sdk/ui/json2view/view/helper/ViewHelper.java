package cn.privenex.sdk.ui.json2view.view.helper;

import android.graphics.Color;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.privenex.sdk.ui.json2view.view.helper.util.Background;
import cn.privenex.sdk.ui.json2view.view.helper.util.Gradient;
import cn.privenex.sdk.ui.json2view.view.utils.AdsObjectHelper;
import cn.privenex.sdk.ui.json2view.view.utils.ValueUtils;
import cn.privenex.sdk.ui.json2view.view.view.IView;

/**
 * 把一个IView描述的通用属性设到view上: id(作为tag)、内边距、背景、可见性, 线性布局的方向与对齐,
 * 文本view的文字与字体; 图片等由子类处理。布局参数由Paser先设好。
 */
public class ViewHelper {

    protected IView baseView;
    protected View view;

    public ViewHelper(IView baseView, View view) {
        this.baseView = baseView;
        this.view = view;
    }

    public void setViewProperties() {
        String id = baseView.getId();
        if (!TextUtils.isEmpty(id)) {
            view.setTag(id);
        }
        int[] padding = ValueUtils.str2box(baseView.getAttr("padding"));
        if (padding != null) {
            view.setPadding(padding[0], padding[1], padding[2], padding[3]);
        }
        setBackground();
        String visibility = baseView.getAttr("visibility");
        if ("gone".equals(visibility)) {
            view.setVisibility(View.GONE);
        } else if ("invisible".equals(visibility)) {
            view.setVisibility(View.INVISIBLE);
        }
        int gravity = ValueUtils.str2gravity(baseView.getAttr("gravity"));
        if (view instanceof LinearLayout) {
            ((LinearLayout) view).setOrientation("vertical".equals(baseView.getAttr("orientation")) ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
            if (gravity != -1) {
                ((LinearLayout) view).setGravity(gravity);
            }
        }
        if (view instanceof TextView) {
            setText((TextView) view, gravity);
        }
    }

    /**
     * autoFitHeight为true的图片高度随宽度按图片比例变化
     */
    protected void setAutoFitHeight() {
        if (view instanceof ImageView && ValueUtils.str2boolean(baseView.getAttr("autoFitHeight"))) {
            ((ImageView) view).setAdjustViewBounds(true);
            view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    /**
     * "gradient"(渐变颜色)优先于"background"(纯色), 都按radius(dp)画圆角
     */
    private void setBackground() {
        String gradient = baseView.getAttr("gradient");
        String background = baseView.getAttr("background");
        if (!TextUtils.isEmpty(gradient)) {
            ViewCompat.setBackground(view, Gradient.builder(view.getContext()).colors(gradient)
                    .gradientType(baseView.getAttr("gradientType"))
                    .orientation(baseView.getAttr("gradientOrientation"))
                    .radius(baseView.getRadius()).buildGradientDrawable());
        } else if (!TextUtils.isEmpty(background)) {
            ViewCompat.setBackground(view, Background.build().color(Color.parseColor(background))
                    .radius(ValueUtils.str2dp(baseView.getRadius())).createBackground());
        }
    }

    /**
     * 文字取data绑定的素材字段, 为空时取text, 再为空时取defaultData
     */
    private void setText(TextView textView, int gravity) {
        String text = AdsObjectHelper.getMaterialValue(baseView.getAdsObject(), baseView.getData());
        if (TextUtils.isEmpty(text)) {
            text = baseView.getAttr("text");
        }
        if (TextUtils.isEmpty(text)) {
            text = baseView.getDefaultData();
        }
        textView.setText(text);
        String textSize = baseView.getAttr("textSize");
        if (!TextUtils.isEmpty(textSize)) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(textSize));
        }
        String textColor = baseView.getAttr("textColor");
        if (!TextUtils.isEmpty(textColor)) {
            textView.setTextColor(Color.parseColor(textColor));
        }
        String maxLines = baseView.getAttr("maxLines");
        if (!TextUtils.isEmpty(maxLines)) {
            textView.setMaxLines(Integer.parseInt(maxLines));
            textView.setEllipsize(TextUtils.TruncateAt.END);
        }
        textView.getPaint().setFakeBoldText(ValueUtils.str2boolean(baseView.getAttr("bold")));
        if (gravity != -1) {
            textView.setGravity(gravity);
        }
    }
}
