package cn.privenex.sdk.common.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageSwitcher;
import android.widget.ImageView;

import cn.privenex.sdk.common.imageloader.ImageLoaderHelper;

import java.util.List;

/**
 * 图片轮播：在 ViewFactory 提供的两个 ImageView 间交替，每 3 秒切到列表中的下一张（循环），
 * 切换动画由调用方的 in/out 动画决定。只在显示在窗口上时轮播。
 */
public class ExImageSwitcher extends ImageSwitcher {
    private static final long INTERVAL = 3000;

    private List<String> mUrls;
    private int mIndex;

    private final Runnable mSwitchTask = new Runnable() {
        @Override
        public void run() {
            if (mUrls == null || mUrls.size() < 2) {
                return;
            }
            mIndex = (mIndex + 1) % mUrls.size();
            load(getNextView(), mUrls.get(mIndex));
            showNext();
            postDelayed(this, INTERVAL);
        }
    };

    public ExImageSwitcher(Context context) {
        super(context);
    }

    /**
     * 第一张显示的序号，同一行的多个轮播可以错开
     */
    public void setStartIndex(int index) {
        mIndex = index;
    }

    /**
     * 设置轮播数据并立即显示当前序号的图片；null 或空列表时不显示
     */
    public void setImageUrls(List<String> urls) {
        mUrls = urls;
        removeCallbacks(mSwitchTask);
        if (urls == null || urls.isEmpty()) {
            return;
        }
        mIndex = Math.max(0, mIndex) % urls.size();
        load(getCurrentView(), urls.get(mIndex));
        if (isAttachedToWindow()) {
            postDelayed(mSwitchTask, INTERVAL);
        }
    }

    private static void load(View view, String url) {
        if (view instanceof ImageView) {
            ImageLoaderHelper.with().url(url).into((ImageView) view);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(mSwitchTask);
        postDelayed(mSwitchTask, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mSwitchTask);
        super.onDetachedFromWindow();
    }
}
