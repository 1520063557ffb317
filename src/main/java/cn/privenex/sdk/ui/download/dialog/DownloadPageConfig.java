/*
 * Holds the look of the download page: the background and star image URLs built from the CDN base,
 * and the tag fill colour. DownloadPageDialog reads these through the getters.
 */
package cn.privenex.sdk.ui.download.dialog;

import android.graphics.Color;

import cn.privenex.sdk.constants.ApiConstants;

public class DownloadPageConfig {

    public String bg_url = ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "download_page_normal_bg.png";

    public String star_url = ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "download_page_normal_star.png";
    /**
     * Parsed once per instance; "#00C882" is an opaque green, the same as the download button's
     * progress colour.
     */
    public int tag_bg_color = Color.parseColor("#00C882");

    public String getBgUrl() {
        return bg_url;
    }

    public String getStarUrl() {
        return star_url;
    }

    public int getTagBgColor() {
        return tag_bg_color;
    }
}
