package cn.privenex.sdk.ui.download.dialog;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * 下载页弹窗的根布局: 按住底部面板向下拖动, 拖过面板高度的四分之一松手时收起弹窗, 否则弹回
 */
public class DownloadPageLayout extends RelativeLayout {

    private View board;
    private DownloadPageDialog dialog;
    private final int touchSlop;
    private float downY;
    private boolean dragging;

    public DownloadPageLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Until this is called, board is null and no touch is intercepted. board must be a direct
     * child, because its getTop() is compared with this layout's coordinates.
     */
    public void initDrag(View board, DownloadPageDialog dialog) {
        this.board = board;
        this.dialog = dialog;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (board == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts undragged. downY is used both for the slop check and for the
                // drag offset.
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // 只拦截从面板上开始的向下拖动, 面板内的点击照常
                if (!dragging && downY >= board.getTop() && ev.getY() - downY > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging || board == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Clamped at 0, so the board can be pulled down but never above its resting place.
                board.setTranslationY(Math.max(0, event.getY() - downY));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Example: a 400px board hides once it is released more than 100px down. Otherwise
                // it animates back to 0.
                if (board.getTranslationY() > board.getHeight() / 4f) {
                    dialog.hideBoard();
                } else {
                    ObjectAnimator.ofFloat(board, "translationY", board.getTranslationY(), 0).start();
                }
                break;
            default:
                break;
        }
        return true;
    }
}
