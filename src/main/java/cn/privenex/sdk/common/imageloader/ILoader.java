package cn.privenex.sdk.common.imageloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 图片加载器：执行 ImageLoaderHelper 组装好的加载请求。
 */
public interface ILoader {
    /**
     * Called on whatever thread ImageLoaderHelper.into() was called on.
     */
    void into(ImageLoaderHelper request, ImageView view);

    void asBitmap(ImageLoaderHelper request, BitmapCallback<Bitmap> callback);
}
