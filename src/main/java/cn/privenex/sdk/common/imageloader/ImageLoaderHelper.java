package cn.privenex.sdk.common.imageloader;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * 图片加载请求的构建器：ImageLoaderHelper.with().url(url).transform(...).into(imageView)。
 * 真正的加载交给 ImageGlobalConfig 中的全局 ILoader。
 */
public class ImageLoaderHelper {
    private String mUrl;
    private boolean mGrayImage;
    private BitmapTransformation<Bitmap> mTransformation;
    private ImageView.ScaleType mScaleType;
    private Map<String, String> mReportData;

    public static ImageLoaderHelper with() {
        return new ImageLoaderHelper();
    }

    public static void setGlobalImageLoader(ILoader loader) {
        ImageGlobalConfig.setGlobalImageLoader(loader);
    }

    public ImageLoaderHelper url(String url) {
        mUrl = url;
        return this;
    }

    /**
     * 是否以灰度显示
     */
    public ImageLoaderHelper grayImage(boolean grayImage) {
        mGrayImage = grayImage;
        return this;
    }

    /**
     * null 表示不做变换
     */
    public ImageLoaderHelper transform(BitmapTransformation<Bitmap> transformation) {
        mTransformation = transformation;
        return this;
    }

    public ImageLoaderHelper scaleType(ImageView.ScaleType scaleType) {
        mScaleType = scaleType;
        return this;
    }

    /**
     * 带上报数据的加载会在完成后上报结果与耗时
     */
    public ImageLoaderHelper reportData(String key, String value) {
        // The map is created lazily. Null means no reporting, and then the wrapper adds no
        // ReportListener.
        if (mReportData == null) {
            mReportData = new HashMap<>();
        }
        // A repeated key overwrites the earlier value.
        mReportData.put(key, value);
        return this;
    }

    public void into(ImageView view) {
        if (view == null) {
            return;
        }
        if (mScaleType != null) {
            view.setScaleType(mScaleType);
        }
        // grayImage(false) leaves any color filter already on the view untouched.
        if (mGrayImage) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            view.setColorFilter(new ColorMatrixColorFilter(matrix));
        }
        ImageGlobalConfig.getGlobalImageLoader().into(this, view);
    }

    public void asBitmap(BitmapCallback<Bitmap> callback) {
        // grayImage and scaleType only take effect in into(). Only url and transformation matter
        // here.
        ImageGlobalConfig.getGlobalImageLoader().asBitmap(this, callback);
    }

    public String getUrl() {
        return mUrl;
    }

    public BitmapTransformation<Bitmap> getTransformation() {
        return mTransformation;
    }

    public Map<String, String> getReportData() {
        return mReportData;
    }
}
