package com.quaveza.gcenter.base.skin;

/**
 * 皮肤资源所属的模块
 */
public enum SkinUnit {
    /**
     * The id is stored separately, so reordering the constants does not change their ids.
     */
    COMMON(0, "通用"),
    LOGIN(1, "登录"),
    FLOAT(2, "悬浮球");

    private final int id;
    private final String text;

    SkinUnit(int id, String text) {
        this.id = id;
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
