package cn.privenex.sdk.ui.BannerStyle;

import android.view.View;
import android.widget.ImageView;

import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.common.imageloader.ImageLoaderHelper;
import cn.privenex.sdk.ui.BannerStyle.expand.ExADSign;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * banner样式基类: 按样式id把广告画进bannerRef, 广告标识由pADSign按样式给出
 */
public abstract class BannerStyle {

    /**
     * 开屏样式(高位170)中按开屏模板绘制的完整样式id
     */
    protected static final Set<Integer> openScreenStyle = new HashSet<>(Arrays.asList(1700115, 1700116, 1700117, 1700118, 1700119));

    /**
     * 素材类型(3三图, 4视频...)
     */
    protected final int channelFlag;

    /**
     * Each style instance owns its own ExADSign. Subclasses ask it for the sign view that matches
     * a style id.
     */
    protected final ADSign pADSign = new ExADSign();

    /**
     * channelFlag is fixed for the instance, so a different material type needs a new style
     * object.
     */
    public BannerStyle(int channelFlag) {
        this.channelFlag = channelFlag;
    }

    /**
     * @return 实际使用的布局代码
     */
    public abstract int drawStyle(int styleType, View bannerRef, AdsObject adsObject, View specialSign, Map<String, View.OnClickListener> listenerMap);

    /**
     * 加载图片, 带上广告位id供图片加载上报
     */
    protected void loadImage(String url, String adslotId, ImageView imageView) {
        // Every image is center-cropped, so it fills the view and the overflow is clipped. The
        // slot id goes with the load as report data under "opt_adslot_id".
        ImageLoaderHelper.with().url(url).scaleType(ImageView.ScaleType.CENTER_CROP)
                .reportData("opt_adslot_id", adslotId)
                .into(imageView);
    }
}
