/*
 * Holds one skin entry, either a color or a picture, looked up by a key built from its type and
 * name. Entries from a skin config carry a custom value and an md5; fallback entries carry a
 * default resource id and a description. getColor prefers a well-formed custom hex value and
 * otherwise uses the default color resource.
 */
package com.quaveza.gcenter.base.skin;

import android.graphics.Color;

import com.jifen.framework.core.common.App;
import com.quaveza.gcenter.base.utils.GCSdkTools;

/**
 * SkinResource
 */
public class SkinResource {
    /**
     * Key prefixes follow these types: a color entry gets gc.color. and a picture entry gets
     * gc.picture.
     */
    public static final int RES_TYPE_COLOR = 0;
    public static final int RES_TYPE_PICTURE = 1;

    /** 资源类型, 0 颜色 1 图片 */
    private int resourceType = RES_TYPE_COLOR;

    /**
     * 资源名称，组合成的key如果是颜色，则是 gc.color.XXXX 的格式，如果是图片则是 gc.picture.XXXX 的格式
     */
    private final String name;
    /** 自定义资产的md5 */
    private String md5;
    /** 自定义资产的值，颜色则是 #ff9900这种形式，图片则是文件路径 */
    private String customRes;
    /** 默认的兜底资产，出错的话，就用这个兜底 */
    private int defaultResId;
    /** 序号 */
    public int index;
    /** 描述，用于自定义资产的时候，这里存放变量的用途信息，便于人类理解 */
    private String desc;

    /**
     * Stored and returned as it is; this class never reads it.
     */
    private SkinUnit skinUnit;

    public SkinResource(int type, String name, String md5, String customRes) {
        this.name = name;
        this.md5 = md5;
        this.customRes = customRes;
        this.resourceType = type;
    }

    /**
     * 兜底构造函数
     *
     * @param name         变量名
     * @param defaultResId 默认的兜底颜色
     * @param desc         变量的描述
     */
    public SkinResource(String name, int defaultResId, String desc) {
        // resourceType keeps its initial COLOR value here, while md5 and customRes stay null, so
        // getColor falls back to defaultResId.
        this.name = name;
        this.defaultResId = defaultResId;
        this.desc = desc;
    }

    /**
     * 根据布尔值和name组合成key
     *
     * @param isColor  true[颜色类型]，false[图片类型]
     * @param name     变量名
     * @return 转化后的key名
     */
    public static String getKey(boolean isColor, String name) {
        // For example, getKey(true, "title") returns gc.color.title and getKey(false, "title")
        // returns gc.picture.title.
        if (isColor) {
            return "gc.color." + name;
        }
        return "gc.picture." + name;
    }


    public String getColor() {
        // Picture entries throw instead of returning a color.
        if (resourceType == RES_TYPE_PICTURE) {
            throw new IllegalArgumentException("图片资源无法获取颜色");
        }
        // Only #RRGGBB or #AARRGGBB is accepted, so a value such as #f90 or red falls through to
        // the default resource.
        if (customRes != null && (customRes.matches("#[0-9A-Fa-f]{6}") || //rrggbb
                customRes.matches("#[0-9A-Fa-f]{8}"))) {
            //aarrggbb
            return GCSdkTools.reParseColor(Color.parseColor(customRes));
        }
        return GCSdkTools.reParseColor(App.get().getResources().getColor(defaultResId));
    }

    public String getCustomRes() {
        return customRes;
    }

    public int getDefaultResId() {
        return defaultResId;
    }

    public String getDesc() {
        return desc;
    }

    public String getMd5() {
        return md5;
    }

    public String getName() {
        return name;
    }

    /**
     * The key is built from the current resourceType, so calling setResourceType later changes the
     * key this entry is stored under.
     */
    public String getResKey() {
        return getKey(resourceType == RES_TYPE_COLOR, name);
    }

    public int getResourceType() {
        return resourceType;
    }

    public SkinUnit getSkinUnit() {
        return skinUnit;
    }

    /**
     * Clearing the custom value makes getColor use defaultResId again.
     */
    public void reset() {
        customRes = null;
        md5 = null;
    }

    public void setCustomRes(String customRes) {
        this.customRes = customRes;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public void setSkinUnit(SkinUnit skinUnit) {
        this.skinUnit = skinUnit;
    }

}
