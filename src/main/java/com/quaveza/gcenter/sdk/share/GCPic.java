package com.quaveza.gcenter.sdk.share;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * 分享的一张图片：网络图片或本地 Bitmap；可在图上绘制二维码，或叠加子图片
 */
public class GCPic {

    public String url;
    public Bitmap bitmap;

    public String qrLink;       //二维码内容
    public int qrX;             //二维码在图上的位置和边长
    public int qrY;
    public int qrSize;

    public ArrayList<GCChildPic> childPics;

    /**
     * Each constructor sets one source. Any field it does not set stays null or 0.
     */
    public GCPic(String url) {
        this.url = url;
    }

    /**
     * Only this constructor leaves url null. The picture then comes from bitmap.
     */
    public GCPic(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public GCPic(String url, String qrLink, int qrX, int qrY, int qrSize) {
        this.url = url;
        this.qrLink = qrLink;
        this.qrX = qrX;
        this.qrY = qrY;
        this.qrSize = qrSize;
    }

    public GCPic(String url, ArrayList<GCChildPic> childPics) {
        this.url = url;
        this.childPics = childPics;
    }
}
