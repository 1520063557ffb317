package cn.privenex.sdk.ui.download;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.common.ui.ExTextView;
import cn.privenex.sdk.download.InstallMan;
import cn.privenex.sdk.ui.download.trigger.DownloadTrigger;
import cn.privenex.sdk.utils.PixelUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 下载类广告banner底部的一行: 左边"广告"标识和应用名, 右边下载按钮; 按钮显示InstallMan发来的下载状态与进度
 */
public class DownloadBar extends RelativeLayout {

    /**
     * 下载key到它的下载与安装, 同一应用只下载一份
     */
    public static final Map<String, InstallMan> installMans = new ConcurrentHashMap<>();

    /**
     * Null until initDownloadTrigger runs. removeDownloadTrigger returns it as it is, even when
     * null.
     */
    protected DownloadTrigger downloadTrigger;
    /**
     * 按钮文字大小(sp)
     */
    protected int textSize = 12;
    /**
     * 按钮与文字的颜色, 如"#3797FF"
     */
    protected String controlColor;
    private View appName;

    /**
     * Builds no views. DownloadBarInit must be called before the bar shows anything.
     */
    public DownloadBar(Context context) {
        super(context);
    }

    public DownloadBar(Context context, AdsObject adsObject) {
        super(context);
        DownloadBarInit(adsObject);
    }

    /**
     * Each call adds a new signal and trigger, so calling it twice leaves two of each in the row.
     */
    public void DownloadBarInit(AdsObject adsObject) {
        initSignal(adsObject);
        initDownloadTrigger(adsObject);
    }

    /**
     * 左边的"广告"标识和应用名
     */
    public void initSignal(AdsObject adsObject) {
        Context context = getContext();
        LinearLayout signal = new LinearLayout(context);
        signal.setGravity(Gravity.CENTER_VERTICAL);
        ExTextView sign = new ExTextView(context);
        sign.setText("广告");
        sign.setTextSize(11);
        sign.setTextColor(Color.parseColor("#999999"));
        signal.addView(sign);

        ExTextView name = new ExTextView(context);
        name.setText(adsObject.getAppName());
        name.setTextSize(11);
        name.setTextColor(Color.parseColor("#999999"));
        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        nameParams.leftMargin = PixelUtils.dp2px(context, 6);
        signal.addView(name, nameParams);
        // Kept so removeAppName can detach it later. The "广告" label stays in this row.
        appName = name;

        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_LEFT);
        params.addRule(CENTER_VERTICAL);
        addView(signal, params);
    }

    /**
     * 右边的下载按钮
     */
    public void initDownloadTrigger(AdsObject adsObject) {
        downloadTrigger = new DownloadTrigger(getContext());
        // Copied once, before init. Subclasses must set textSize before DownloadBarInit, because
        // later changes never reach the trigger.
        downloadTrigger.textSize = textSize;
        downloadTrigger.setmDownloadBar(this);
        downloadTrigger.init(getContext(), adsObject);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_RIGHT);
        params.addRule(CENTER_VERTICAL);
        addView(downloadTrigger, params);
    }

    public DownloadTrigger getDownloadTrigger() {
        return downloadTrigger;
    }

    /**
     * 把下载按钮从这一行取下交给别的布局摆放, 它仍显示这一行的下载进度
     */
    public DownloadTrigger removeDownloadTrigger() {
        // Detaches only while the trigger still has a parent, so repeat calls just return the same
        // trigger.
        if (downloadTrigger != null && downloadTrigger.getParent() instanceof ViewGroup) {
            ((ViewGroup) downloadTrigger.getParent()).removeView(downloadTrigger);
        }
        return downloadTrigger;
    }

    /**
     * 把应用名从这一行取下交给别的布局摆放, 没有时为null
     */
    public View removeAppName() {
        if (appName != null && appName.getParent() instanceof ViewGroup) {
            ((ViewGroup) appName.getParent()).removeView(appName);
        }
        return appName;
    }
}
