package com.quaveza.gcenter.sdk.share;

import java.util.ArrayList;

/**
 * 分享内容
 */
public class GCShareObj {

    public int type;                //分享类型：0 图片，1 文本，2 链接，4 带二维码的图片
    public String title;
    public String desc;
    public String iconUrl;
    public String link;
    public int target;              //分享目标：1 微信好友，2 朋友圈
    public ArrayList<GCPic> pics;   //分享的图片

    /**
     * Only type is set here. Fill in title, link, pics and target afterwards, as the type needs.
     */
    public GCShareObj(int type) {
        this.type = type;
    }
}
