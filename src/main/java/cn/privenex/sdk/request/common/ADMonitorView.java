package cn.privenex.sdk.request.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 包在广告view外层的监测view: 第一次绘制回调draw监听; 露出至少1个像素时回调onOnePixlExposed,
 * 露出一半以上时回调onTouTiaoExposed(各一次); 手指在其中抬起时回调点击监听(不拦截事件)
 */
public class ADMonitorView extends FrameLayout {

    private OnDspExposedListener onExposedListener;
    private OnDspDrawListener onDspDrawListener;
    private OnDspClickListener onDspClickListener;
    /**
     * Each of the three flags is set once and never reset, so each callback fires at most once per
     * view instance, even across detach and reattach.
     */
    private boolean drawn;
    private boolean onePixelExposed;
    private boolean halfExposed;

    /**
     * Scrolling an ancestor can move this view without a redraw here, so exposure is also
     * rechecked on every scroll of the view tree.
     */
    private final ViewTreeObserver.OnScrollChangedListener scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            checkExposed();
        }
    };

    public ADMonitorView(Context context, String adSrc) {
        super(context);
        // 广告源(LOT、TOUTIAO...)记在tag上, 便于区分
        setTag(adSrc);
    }

    public void setOnExposedListener(OnDspExposedListener onExposedListener) {
        this.onExposedListener = onExposedListener;
    }

    public void setOnDspDrawListener(OnDspDrawListener onDspDrawListener) {
        this.onDspDrawListener = onDspDrawListener;
    }

    public void setOnDspClickListener(OnDspClickListener onDspClickListener) {
        this.onDspClickListener = onDspClickListener;
    }

    /**
     * 视频可以播放后重绘一次, 重新检查曝光
     */
    public void isVideoReady(boolean ready) {
        if (ready) {
            invalidate();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on attach and removed on detach, so a detached view never receives scroll
        // callbacks.
        getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before super, while still attached, so the listener comes off the same observer
        // it was added to.
        getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The draw listener fires after the first dispatchDraw, once the children have been drawn.
        if (!drawn) {
            drawn = true;
            if (onDspDrawListener != null) {
                onDspDrawListener.onDraw();
            }
        }
        checkExposed();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP && onDspClickListener != null) {
            onDspClickListener.onClick();
        }
        // The result of super is returned, so the click check never takes events away from the
        // children.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 子view不消费时, 后续事件不再经过onInterceptTouchEvent, 在这里检测抬起
        if (event.getAction() == MotionEvent.ACTION_UP && onDspClickListener != null) {
            onDspClickListener.onClick();
        }
        // Claiming the gesture when a click listener is set keeps the later events coming here, so
        // the ACTION_UP is seen.
        return super.onTouchEvent(event) || onDspClickListener != null;
    }

    private void checkExposed() {
        // isShown also checks ancestor visibility. Once both callbacks have fired, no further
        // rectangles are computed.
        if (onExposedListener == null || (onePixelExposed && halfExposed) || !isShown()) {
            return;
        }
        Rect visible = new Rect();
        // A view that is fully clipped or scrolled off screen reports no exposure.
        if (!getGlobalVisibleRect(visible) || visible.isEmpty()) {
            return;
        }
        if (!onePixelExposed) {
            onePixelExposed = true;
            onExposedListener.onOnePixlExposed();
        }
        // The sizes are multiplied as long to avoid int overflow. For a 1000x800 view with
        // 1000x400 visible, 2*400000 >= 800000, so exactly half counts.
        if (!halfExposed && 2L * visible.width() * visible.height() >= (long) getWidth() * getHeight()) {
            halfExposed = true;
            onExposedListener.onTouTiaoExposed();
        }
    }

    public interface OnDspExposedListener {
        void onOnePixlExposed();

        void onTouTiaoExposed();

        /**
         * 只关心部分曝光回调时继承它
         */
        class OnExposedEmptyListener implements OnDspExposedListener {
            @Override
            public void onOnePixlExposed() {
            }

            @Override
            public void onTouTiaoExposed() {
            }
        }
    }

    public interface OnDspDrawListener {
        void onDraw();
    }

    public interface OnDspClickListener {
        void onClick();
    }
}
