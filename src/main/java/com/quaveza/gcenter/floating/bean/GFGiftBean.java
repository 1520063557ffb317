package com.quaveza.gcenter.floating.bean;

/**
 * Single gift item; field names follow the server's JSON keys.
 */
public class GFGiftBean {
    /**
     * Renaming any field breaks the match with the server's JSON keys.
     */
    public int id;
    public String icon;
    public String title;
    public String desc;
}
