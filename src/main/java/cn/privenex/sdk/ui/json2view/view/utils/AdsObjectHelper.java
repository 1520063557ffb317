package cn.privenex.sdk.ui.json2view.view.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import cn.privenex.bridge.view.ILotAdBannerProxy;
import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.bean.response.NativeMaterial;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 在banner中按json2view的id(view的tag)找view, 以及取组合广告中的子广告
 */
public class AdsObjectHelper {

    /**
     * json2view中播放器容器的id
     */
    public static final String ID_PLAYER_DECK = "playerdeck";

    /**
     * 从view向上找到它所在的banner, 没有时为null
     */
    public static ILotAdBannerProxy getADBanner(View view) {
        View current = view;
        while (current != null) {
            if (current instanceof ILotAdBannerProxy) {
                return (ILotAdBannerProxy) current;
            }
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        return null;
    }

    /**
     * 组合广告中的第index条, 越界时为null
     */
    public static AdsObject getAdsObjectFromList(AdsObject adsObject, int index) {
        List<?> ads = adsObject == null ? null : adsObject.getAds();
        if (ads == null || index < 0 || index >= ads.size()) {
            return null;
        }
        return (AdsObject) ads.get(index);
    }

    /**
     * 以id为tag的view, 没有时为null
     */
    public static View findDspView(View root, String id) {
        return root == null ? null : root.findViewWithTag(id);
    }

    /**
     * 播放器容器, 不是ViewGroup或没有时为null
     */
    public static ViewGroup findDspPlayerdeck(View root) {
        View deck = findDspView(root, ID_PLAYER_DECK);
        return deck instanceof ViewGroup ? (ViewGroup) deck : null;
    }

    /**
     * 播放器容器里的播放器(容器的第一个子view), 容器为空时为容器本身
     */
    public static View getPlayerDeck(View root) {
        View deck = findDspView(root, ID_PLAYER_DECK);
        if (deck instanceof ViewGroup && ((ViewGroup) deck).getChildCount() > 0) {
            return ((ViewGroup) deck).getChildAt(0);
        }
        return deck;
    }

    /**
     * 素材中名为key的公开字段的文本(如title、desc、app_name), 没有素材、没有该字段或为空时为null
     */
    public static String getMaterialValue(AdsObject adsObject, String key) {
        if (adsObject == null || adsObject.native_material == null || key == null) {
            return null;
        }
        try {
            Field field = NativeMaterial.class.getField(key);
            Object value = field.get(adsObject.native_material);
            return value == null || String.valueOf(value).isEmpty() ? null : String.valueOf(value);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return null;
        }
    }
}
