package com.quaveza.gcenter.sdk.share;

/**
 * 叠加在分享主图上的子图片及其位置大小
 */
public class GCChildPic {

    public String url;
    public int x;
    public int y;
    public int width;
    public int height;

    /**
     * All five values are stored as given, with no range checks.
     */
    public GCChildPic(String url, int x, int y, int width, int height) {
        this.url = url;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
