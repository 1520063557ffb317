/*
 * Applies a JSON-described image element's attributes to an ExImageView2 and loads its picture.
 * setViewProperties hands the view its ads object first. It then applies radius, auto-play,
 * excluded corner, scale type, auto-fit height, clip-canvas and circle-border settings. Finally
 * setImage resolves the element's data key into an image URL. RandomIconFactory keeps static
 * per-search-id memory so random icons for one search id avoid repeats until a threshold is
 * reached.
 */
package cn.privenex.sdk.ui.json2view.view.helper;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.common.imageloader.BitmapTransformation;
import cn.privenex.sdk.common.imageloader.CutImageTransformation;
import cn.privenex.sdk.common.imageloader.ImageLoaderHelper;
import cn.privenex.sdk.common.imageloader.RoundTransformation;
import cn.privenex.sdk.constants.ApiConstants;
import cn.privenex.sdk.report.bugman.BugMan;
import cn.privenex.sdk.ui.json2view.view.utils.AdsObjectHelper;
import cn.privenex.sdk.ui.json2view.view.utils.ValueUtils;
import cn.privenex.sdk.ui.json2view.view.view.IExImageView2;
import cn.privenex.sdk.ui.json2view.view.view.IView;
import cn.privenex.sdk.ui.json2view.view.view.overrideview.ExImageView2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class ExImageView2Helper extends ViewHelper {

    ExImageView2 exImageView;
    IExImageView2 iView;

    /**
     * Both casts throw ClassCastException unless the pair is an ExImageView2 and an IExImageView2;
     * the two fields are the same objects as view and baseView.
     */
    public ExImageView2Helper(IView baseView, View view) {
        super(baseView, view);
        exImageView = (ExImageView2) view;
        iView = (IExImageView2) baseView;
    }

    @Override
    public void setViewProperties() {
        super.setViewProperties();
        //先设置数据
        setAdsObject();
        //后设置其他
        setRadius();
        setAutoPlay();
        setExcludeCorner();
        setScaleType();
        setAutoFitHeight();
        setDisableClipcanvas();
        setCircelOutBorder();
        // Runs last because the image loaders read the radius and clip-canvas setting already
        // applied to the view.
        setImage(baseView.getAdsObject(),baseView.getData());
    }

    /**
     * Expects "color@width", e.g. "#FFFFFF@2" enables a border with that color and width 2; any
     * other number of parts leaves the border unchanged, and an exception such as a non-numeric
     * width disables it.
     */
    private void setCircelOutBorder() {
        try{
            String[] infos = iView.getCircleOutBorder().split("@");
            if(infos!=null&&infos.length==2){
                exImageView.setEnableCircleBorder(true);
                exImageView.setCircleOutborderColor(infos[0]);
                exImageView.setCircleOutborderWidth(Float.valueOf(infos[1]));
            }
        }catch (Exception e){
            exImageView.setEnableCircleBorder(false);
        }
    }

    private void setDisableClipcanvas() {
        try {
            // Any Throwable is swallowed, leaving the view's current setting.
            boolean disableClipCanvas = ValueUtils.str2boolean(iView.getDisableClipCanvas());
            exImageView.setDisableClipcanvas(disableClipCanvas);
        }catch (Throwable t){

        }
    }

    private void setAutoPlay() {
        String autoPlay = iView.getAutoPlay();
        if(!TextUtils.isEmpty(autoPlay)){
            // Only a non-empty value other than "true" in any case turns playback off; "true"
            // keeps the view's default, and an empty value changes nothing.
            if(Boolean.valueOf(autoPlay).booleanValue()){
            }else{
                exImageView.playSetting(false, false);
            }
        }
    }

    private void setRadius() {
        String radius;
        // The configured radius replaces the element's own radius only when the ads object has
        // feature "100197" and a configured value exists.
        if(baseView.getAdsObject()!=null
                &&baseView.getAdsObject().hasExpFeature("100197")
                &&!TextUtils.isEmpty(baseView.getConfigRadius())){
            radius = baseView.getConfigRadius();
        }else{
            radius = baseView.getRadius();
        }
        if(!TextUtils.isEmpty(radius)){
            try {
                // Unparseable text is reported and the radius stays unset.
                float f_radius = ValueUtils.str2dp(radius);
                ExImageView2 imageView2 = (ExImageView2)view;
                imageView2.setRadius(f_radius);
            }catch (NumberFormatException e){
                BugMan.asyncReportException(this.getClass(),"NumberFormatException_ExImageView2Helper_setRadius",e);
                e.printStackTrace();
            }
        }
    }

    private void setExcludeCorner() {
        String excludeCorner = ((IExImageView2)baseView).getExcludeCorner();
        if (!TextUtils.isEmpty(excludeCorner)) {
            try {
                // The corner value goes to the view as a raw integer; a non-integer string is
                // reported and ignored.
                int excludeIntCorner = Integer.parseInt(excludeCorner);
                ExImageView2 imageView2 = (ExImageView2)view;
                imageView2.setExcludeCorner(excludeIntCorner);
            } catch (NumberFormatException e) {
                BugMan.asyncReportException(this.getClass(),"NumberFormatException_ExImageView2Helper_setExcludeCorner",e);
                e.printStackTrace();
            }
        }
    }

    private void setScaleType() {
        String scaleType = iView.getScaleType();
        if(!TextUtils.isEmpty(scaleType))
            exImageView.setScaleType(ImageViewHelper.formatScaleType(scaleType));
    }

    private void setAdsObject(){
        exImageView.setmAdsObject(iView.getAdsObject());
    }

    private void setImage(AdsObject adsObject, String data) {
        // data names the ad field that supplies the image; nothing loads when data is empty or the
        // ad or its native material is missing.
        if (!TextUtils.isEmpty(data)&&adsObject!=null&&adsObject.native_material!=null) {
            // Handles indexed keys other than ext_urls: "url[2]" becomes key "url" and index 2,
            // the ad at index 2 is taken from the view's own ads object, and the key is resolved
            // again against it; no bracket is left, so the recursion stops after one level.
            if(!data.contains("ext_urls")&&data.contains("[")&&data.contains("]")){
                //获取索引的序号，然后把new_data传递下去
                try {
                    String  new_data = data.substring(0, data.indexOf("["));
                    String index = data.substring(data.indexOf("[")+1, data.indexOf("]"));
                    int newIndex = Integer.parseInt(index);
                    AdsObject new_ads = AdsObjectHelper.getAdsObjectFromList(baseView.getAdsObject(),newIndex);
                    setImage(new_ads,new_data);
                }catch (Exception t){
                    BugMan.asyncReportException(this.getClass(),"exp_ExImageView2Helper_setImage",t);
                    t.printStackTrace();
                }
            }else if (data.equals("url")) {
                setCutImageWithRoundCorner(adsObject.native_material.url);
            } else if (data.equals("logo_url")) {
                setCutImageWithRoundCorner(adsObject.getLogoUrl());
            } else if (data.equals("app_logo")) {
                // Without an app logo a configured default icon is used; without one either, the
                // view shrinks to width 1 with no margins and is made invisible, so it takes
                // almost no space.
                if (TextUtils.isEmpty(adsObject.native_material.app_logo)) {
                    String defaultUrl = ((IExImageView2) baseView).getDefaultUrl();//图标默认地址
                    if (TextUtils.isEmpty(defaultUrl)) {
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                        layoutParams.width = 1;
                        layoutParams.rightMargin = 0;
                        layoutParams.leftMargin = 0;
                        layoutParams.topMargin = 0;
                        layoutParams.bottomMargin = 0;
                        view.setLayoutParams(layoutParams);
                        view.setVisibility(View.INVISIBLE);
                    } else {
                        setImageWithRoundCorner(defaultUrl);
                    }
                } else {
                    setImageWithRoundCorner(adsObject.native_material.app_logo);
                }
            } else if (data.startsWith("ext_urls")) {
                // For example, "ext_urls[1]" becomes "1". An index outside the list hides the
                // view, the same as an empty list.
                String index = data.replace("ext_urls", "").replace("[", "").replace("]", "");
                try {
                    int i_index = Integer.valueOf(index);
                    List<String> ext_urls = adsObject.native_material.ext_urls;
                    if (ext_urls != null && i_index >= 0 && i_index < ext_urls.size()) {
                        view.setVisibility(View.VISIBLE);
                        setImageWithRoundCorner(ext_urls.get(i_index));
                    } else {
                        view.setVisibility(View.INVISIBLE);
                    }
                } catch (NumberFormatException e) {
                    BugMan.asyncReportException(this.getClass(),"NumberFormatException_ExImageView2Helper_setImage",e);
                    e.printStackTrace();
                }
            }else if(data.startsWith("randomIcon")){
                // Expects "randomIcon@N", e.g. "randomIcon@5" gives threshold 5 for the ad's
                // search_id; any other shape loads nothing.
                String[] strings = data.split("@");
                if(strings!=null&&strings.length==2){
                    int threshold = Integer.parseInt(strings[1]);
                    String iconUrl = RandomIconFactory.randomIconUrl(adsObject.search_id, threshold);
                    setCircleBorderImage(iconUrl);
                }
            }else if(data.startsWith("http")){
                setImageWithRoundCorner(data);
            }
        }
    }

    private void setCircleBorderImage(String adsObject) {
        // Loads the adsObject string as a URL without graying or rounding.
        ImageLoaderHelper.with().url(adsObject).into((ImageView) view);
    }

    private void setImageWithRoundCorner(String url) {
        // The bitmap is rounded only when clip-canvas is disabled and the view has a positive
        // radius; otherwise a RoundTransformation of radius 0 is still applied.
        float radiu = 0;
        if(ValueUtils.str2boolean(iView.getDisableClipCanvas())){
            ExImageView2 imageView2 = (ExImageView2)view;
            if(imageView2.getRadius()>0) {
                radiu = imageView2.getRadius();
            }
        }
        boolean grayImage = ValueUtils.str2boolean(iView.getGrayImage());
        ImageLoaderHelper.with().url(url).grayImage(grayImage).transform(new RoundTransformation(radiu)).into((ImageView) view);
    }

    private void setCutImageWithRoundCorner(String url) {
        // Crop and round exclude each other: at least four clip points give a
        // CutImageTransformation, but a positive radius with clip-canvas disabled replaces it with
        // rounding, and with neither, null is passed. The clip points come from the view's own ads
        // object, even for an indexed ad.
        BitmapTransformation<Bitmap> bitmapTransformation = null;
        try {
            List<Integer> rs = iView.getAdsObject().getNativeMaterial().img_clip_points;
            if(rs!=null&&rs.size()>=4){
                Integer[] points = rs.toArray(new Integer[0]);
                bitmapTransformation = new CutImageTransformation(points);
            }
            if(ValueUtils.str2boolean(iView.getDisableClipCanvas())){
                ExImageView2 imageView2 = (ExImageView2)view;
                if(imageView2.getRadius()>0) {
                    float radiu = imageView2.getRadius();
                    bitmapTransformation = new RoundTransformation(radiu);
                }
            }
        }catch (Throwable t){
            t.printStackTrace();
            // After a failure the image still loads with whatever transformation was built so far.
            BugMan.asyncReportException(this,"exp_ExImageView2Helper",t);
        }
        boolean grayImage = ValueUtils.str2boolean(iView.getGrayImage());
        ImageLoaderHelper.with().url(url).grayImage(grayImage).transform(bitmapTransformation).into((ImageView) view);
    }

    /**
     * Hands out URLs from a fixed set of icons, remembering per search id which ones it has
     * already returned.
     */
    static class RandomIconFactory{

        static final int R_ICON_COUNT = 20;

        /**
         * Per search id, the icons given out since its list was last cleared; static and shared by
         * every view.
         */
        static HashMap<String, ArrayList<String>> searchIdIconUrlsMap = new HashMap<>();
        static ArrayList<String> iconUrls = new ArrayList<>();
        static {
            // Fills a two-digit index into BASE_ICON_URL: 1 becomes "01" and 20 stays "20".
            for(int i = 1; i<=R_ICON_COUNT; i++){
                String indexInfo = "";
                if(i<10){
                    indexInfo = "0".concat(String.valueOf(i));
                }else{
                    indexInfo = String.valueOf(i);
                }
                iconUrls.add(String.format(ApiConstants.getInstance().BASE_ICON_URL,indexInfo));
            }
        }

        /**
         *   随机返回一张图片
         */
        static String randomIconUrl(String searchId, int threshold){
            Random random = new Random();
            // Works on a copy so that repeated draws can be removed without touching the shared
            // icon list.
            ArrayList<String> temp = (ArrayList<String>) iconUrls.clone();
            String iconUrl = "";
            while (true){
                if(temp.size()<1)
                    break;

                int index = random.nextInt(temp.size());
                iconUrl = temp.get(index);
                /**
                 * 没有searchid相关信息
                 */
                if(!searchIdIconUrlsMap.containsKey(searchId)) {
                    // A new search id takes the first draw at once, without checking threshold.
                    ArrayList<String> searchIdIconUrls = new ArrayList<>();
                    searchIdIconUrls.add(iconUrl);
                    searchIdIconUrlsMap.put(searchId, searchIdIconUrls);
                    break;
                }

                /**
                 * 已经包含含searchid相关信息
                 */
                ArrayList<String> singleSearchIdIconUrls = searchIdIconUrlsMap.get(searchId);
                // An unused icon is recorded, and once the record reaches threshold the search id
                // is forgotten. Example with threshold 3: calls give A, B, C, the third fills the
                // list to 3 and clears it, and the fourth may repeat A.
                if(!singleSearchIdIconUrls.contains(iconUrl)) {
                    singleSearchIdIconUrls.add(iconUrl);
                    if(singleSearchIdIconUrls.size()>=threshold){
                        searchIdIconUrlsMap.remove(searchId);
                    }
                    break;
                }else{
                    // A repeated draw is dropped from the copy and another is tried; with a
                    // threshold above 20, one search id can use up every icon, the copy empties,
                    // and the last repeated icon is returned.
                    temp.remove(index);
                }
            }
            return iconUrl;
        }
    }
}
