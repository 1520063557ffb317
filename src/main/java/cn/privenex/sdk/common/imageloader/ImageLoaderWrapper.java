package cn.privenex.sdk.common.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.privenex.sdk.common.CoreConstant;
import cn.privenex.sdk.common.http.lite.HttpLite;
import cn.privenex.sdk.constants.ApiConstants;
import cn.privenex.sdk.utils.ContextUtils;
import cn.privenex.sdk.utils.HandlerUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/**
 * 默认图片加载器，基于 Glide：网络下载、内存/磁盘缓存、解码与显示都由 Glide 完成。
 * 请求可在任意线程发起，加载总是切回主线程开始。
 */
public class ImageLoaderWrapper implements ILoader {
    private static final ImageLoaderWrapper sInstance = new ImageLoaderWrapper();
    private static final String REPORT_TYPE = "image_render";

    public static ImageLoaderWrapper getInstance() {
        return sInstance;
    }

    @Override
    public void into(final ImageLoaderHelper request, final ImageView view) {
        // Glide must start view loads on the main thread. From other threads this is posted, so it
        // may run after into() returns.
        runOnMain(new Runnable() {
            @Override
            public void run() {
                try {
                    RequestBuilder<Drawable> builder = requestManager().load(request.getUrl());
                    if (request.getTransformation() != null) {
                        // Downsampling is off so the transformation sees the full decode. Crop
                        // points are in original-image pixels and would miss on a downsampled
                        // bitmap.
                        builder = builder.downsample(DownsampleStrategy.NONE)
                                .transform(new GlideTransformation(request.getTransformation()));
                    }
                    if (request.getReportData() != null) {
                        builder = builder.listener(new ReportListener(request));
                    }
                    builder.into(view);
                } catch (Throwable e) {
                    // Errors are only printed, and the caller gets no failure signal from into().
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void asBitmap(final ImageLoaderHelper request, final BitmapCallback<Bitmap> callback) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                try {
                    RequestBuilder<Bitmap> builder = requestManager().asBitmap().load(request.getUrl());
                    if (request.getTransformation() != null) {
                        builder = builder.downsample(DownsampleStrategy.NONE)
                                .transform(new GlideTransformation(request.getTransformation()));
                    }
                    builder.into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            callback.onResourceReady(resource);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // Failure reaches the callback as null, matching BitmapCallback.
                            callback.onResourceReady(null);
                        }

                        // Left empty, so the callback is never told when Glide clears the bitmap.
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
                } catch (Throwable e) {
                    e.printStackTrace();
                    // A builder error also yields null, so the callback still gets an answer.
                    callback.onResourceReady(null);
                }
            }
        });
    }

    /**
     * Glide 的应用级 RequestManager：加载随进程存在，不受 Activity 暂停影响。
     */
    private RequestManager requestManager() {
        return Glide.with(ContextUtils.getAppContext());
    }

    private static void runOnMain(Runnable runnable) {
        // Already on the main thread, so the request runs inline without an extra post.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HandlerUtil.getMainHandler().post(runnable);
        }
    }

    /**
     * 记录正在渲染的图片，完成后上报结果（SUCCESS/FAIL）与耗时，附带请求的上报数据。
     */
    private static class ReportListener implements RequestListener<Drawable> {
        private final RenderImageBean mBean;

        ReportListener(ImageLoaderHelper request) {
            mBean = new RenderImageBean(request.getUrl(), request.getReportData());
            // Empty URLs are not tracked. Concurrent loads of one URL share a single renderView
            // entry, and the first to finish removes it.
            if (!TextUtils.isEmpty(mBean.url)) {
                CoreConstant.renderView.put(mBean.url, mBean);
            }
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            report("FAIL", e == null ? "" : e.getMessage());
            // Returning false lets Glide still deliver the result to the target; the listener only
            // observes.
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            report("SUCCESS", dataSource == null ? "" : dataSource.name());
            return false;
        }

        private void report(String result, String detail) {
            if (!TextUtils.isEmpty(mBean.url)) {
                CoreConstant.renderView.remove(mBean.url);
            }
            // Copying keeps the added fields out of the request's own map. reportData is non-null
            // because this listener is only attached when it is set.
            Map<String, String> params = new HashMap<>(mBean.reportData);
            // These fixed keys are put after the copy, so they override same-named entries from
            // reportData.
            params.put("t", REPORT_TYPE);
            params.put("op1", result);
            params.put("op2", detail == null ? "" : detail);
            params.put("opt_url", mBean.url == null ? "" : mBean.url);
            // Wall-clock ms since the listener was built. For example, built at 1000 and finished
            // at 1350 gives opt_cost 350.
            params.put("opt_cost", String.valueOf(System.currentTimeMillis() - mBean.startTime));
            // No callback is passed, so nothing here reads the report's response.
            HttpLite.get().doGet(ApiConstants.getInstance().URL_REPORT, params, null);
        }
    }

    /**
     * 把 SDK 的 BitmapTransformation 接到 Glide 的变换流程上；缓存 key 取自变换的 key()。
     */
    private static class GlideTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {
        private static final Charset UTF_8 = Charset.forName("UTF-8");
        private final BitmapTransformation<Bitmap> mTransformation;

        GlideTransformation(BitmapTransformation<Bitmap> transformation) {
            mTransformation = transformation;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // May return toTransform itself (for example, an empty crop), and Glide then keeps the
            // original resource.
            return mTransformation.transform(toTransform, outWidth, outHeight);
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // The disk key must change with the transformation's parameters, or a different crop
            // or radius would hit an earlier cached result.
            messageDigest.update(mTransformation.key().getBytes(UTF_8));
        }

        @Override
        public boolean equals(Object o) {
            // equals and hashCode follow key() like the disk key, so equal-key transformations
            // count as the same in Glide's memory cache.
            return o instanceof GlideTransformation && ((GlideTransformation) o).mTransformation.key().equals(mTransformation.key());
        }

        @Override
        public int hashCode() {
            return mTransformation.key().hashCode();
        }
    }
}
