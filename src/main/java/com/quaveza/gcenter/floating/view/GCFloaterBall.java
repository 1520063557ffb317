/*
 * Draggable floating ball view that follows the finger, reports its centre to an
 * IFloatDragListener while dragging and on release, and treats a short, still touch as a click.
 * After each touch, visibility change or finished animation, callHandlerMoveSide queues a delayed
 * message. If the ball is away from an edge, it animates to the nearer screen side. Once at an
 * edge, it shrinks to a half-width side icon and stops dragging until tapped. Position is kept in
 * two places that must agree: the live layout() bounds, and the leftMargin/topMargin in
 * floatParams, which resetCurrentParam copies from the bounds.
 */
package com.quaveza.gcenter.floating.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quaveza.gcenter.base.module.GCWeakHandler;
import com.quaveza.gcenter.floating.R;
import com.quaveza.gcenter.floating.interfaces.IFloatDragListener;
import com.quaveza.gcenter.floating.interfaces.ILifeCycle;

@SuppressLint("ViewConstructor")
public class GCFloaterBall extends FrameLayout implements Handler.Callback, ILifeCycle {

    /**
     * 位移距离大于此值，则判定为拖动事件，小于此值为点击事件
     */
    private static final int MIX_MOVE_DIS = 4;

    /**
     * 延迟某时间后停靠在边角
     */
    private static final int MSG_MOVE_SIDE = 1;

    /**
     * 延迟某时间后缩小图标
     */
    private static final int MSG_ALREADY_SIDE = 2;

    /**
     * 点击时间
     */
    private static final long TIME_SIGNAL_CLICK = 500L;

    /**
     * 触发自动移动时间
     */
    private static final long TIME_FLOAT_AUTO_LIGHT = 1700L;

    /**
     * 触发自动隐藏时间
     */
    private static final long TIME_FLOAT_STAY_SIDE = 1300L;

    /**
     * 自动停靠到边角的动画时间
     */
    private static final long TIME_ANIM_SIDE = 200L;

    /**
     * Built with this view as its Handler.Callback, so the delayed MSG_MOVE_SIDE and
     * MSG_ALREADY_SIDE messages reach handleMessage; clearHandlerMessage drops every pending one.
     */
    private final GCWeakHandler handler = new GCWeakHandler(this);

    private ImageView floatIcon;
    private View floatDot;

    private IFloatDragListener dragListener;

    private FrameLayout.LayoutParams floatParams, floatIconParams;

    /**
     * False while the ball is shrunk at a side; touches then only look for a tap, which calls
     * setIconLight to restore the full ball and dragging.
     */
    private boolean draggable = true;

    private int screenWidth, screenHeight;
    private int floatWidth, floatHeight;

    private int halfWidth, halfHeight;

    /**
     * Pixel gap from the ball's left edge to the screen's left, and from its right edge to the
     * screen's right, refreshed from the layout bounds; either being 0 means the ball is docked.
     */
    private float marginLeft, marginRight;

    private float touchStartX, touchStartY;

    private long touchStartTime = 0;

    private ObjectAnimator animatorLeftSide, animatorRightSide;

    /**
     * Set while a side animation runs; onTouchEvent swallows every event and animateToScreenSide
     * refuses to start another until the end listener clears it.
     */
    private volatile boolean isAnimate = false;

    /**
     * Shared by both side animators: when either one finishes, it re-enables dragging, reads the
     * new edge gaps, stores the bounds into floatParams and schedules the next step, which is the
     * shrink to the side icon, since one gap is now 0.
     */
    private final AnimatorListenerAdapter animatorAdapter = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            isAnimate = false;
            draggable = true;
            refreshLeftAndRightMarge();
            resetCurrentParam();
            callHandlerMoveSide();
        }
    };

    public GCFloaterBall(@NonNull Context context, @NonNull IFloatDragListener dragListener) {
        super(context);
        this.dragListener = dragListener;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.gc_float_layout, this, true);
        floatIcon = findViewById(R.id.gc_float_icon);
        floatDot = findViewById(R.id.gc_float_dot);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // The ball is 50dp square and the half sizes are 25dp, e.g. at density 3 that is 150 px
        // and 75 px.
        floatWidth = (int) (50 * dm.density);
        floatHeight = (int) (50 * dm.density);
        halfWidth = (int) (25 * dm.density);
        halfHeight = (int) (25 * dm.density);

        floatIconParams = new FrameLayout.LayoutParams(floatWidth, floatHeight);
        floatIcon.setLayoutParams(floatIconParams);

        //这里设置悬浮球控件layout的宽高
        floatParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, floatHeight);
        floatParams.topMargin = 10;
        floatParams.leftMargin = 0;
        marginLeft = 10;
        marginRight = screenWidth - marginLeft - floatWidth;
        setLayoutParams(floatParams);
    }


    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        //可见性变化时重新安排自动靠边
        callHandlerMoveSide();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isAnimate) {
            return true;
        }
        if (draggable) {
            //可拖动的情况下，父布局不拦截触摸事件
            getParent().requestDisallowInterceptTouchEvent(true);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchStartX = event.getRawX();
                    touchStartY = event.getRawY();
                    touchStartTime = SystemClock.elapsedRealtime();
                    // Cancels any queued dock or shrink so it cannot fire mid-gesture; ACTION_UP
                    // schedules it again.
                    clearHandlerMessage();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int touchCurX = (int) event.getRawX();
                    int touchCurY = (int) event.getRawY();
                    if ((Math.abs(touchStartX - touchCurX) > MIX_MOVE_DIS) || (Math.abs(touchStartY - touchCurY) > MIX_MOVE_DIS)) {
                        //当手指滑动时，表明用户手动调整了悬浮球位置

                        if (touchCurX < halfWidth) {
                            //左边界
                            touchCurX = halfWidth;
                        } else if (touchCurX > screenWidth - halfWidth) {
                            //右边界
                            touchCurX = screenWidth - halfWidth;
                        }
                        if (touchCurY < halfHeight) {
                            //上边界
                            touchCurY = halfHeight;
                        } else if (touchCurY > screenHeight - halfHeight) {
                            //下边界
                            touchCurY = screenHeight - halfHeight;
                        }
                        //float layout的中心点会跟随手指做出移动
                        layout(touchCurX - halfWidth, touchCurY - halfHeight, halfWidth + touchCurX, halfHeight + touchCurY);
                        if (dragListener != null) {
                            dragListener.onDragging(touchCurX, touchCurY);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // A click needs both axes to move less than MIX_MOVE_DIS and the press to last
                    // under 500 ms; anything else ends as a plain release.
                    if (Math.abs(touchStartX - (int) event.getRawX()) < MIX_MOVE_DIS &&
                            Math.abs(touchStartY - (int) event.getRawY()) < MIX_MOVE_DIS &&
                            (SystemClock.elapsedRealtime() - touchStartTime) < TIME_SIGNAL_CLICK) {
                        //判断为点击事件 触发悬浮球点击事件回调
                        performClick();
                    }
                    resetCurrentParam();
                    callHandlerMoveSide();
                    if (dragListener != null) {
                        dragListener.onDragRelease();
                    }
                    break;
                default:
                    break;
            }
        } else {
            // Docked branch: moves are ignored, so the ball cannot be dragged until a tap restores
            // it.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchStartX = event.getRawX();
                    touchStartY = event.getRawY();
                    touchStartTime = SystemClock.elapsedRealtime();
                    clearHandlerMessage();
                    break;
                case MotionEvent.ACTION_UP:
                    if (Math.abs(touchStartX - (int) event.getRawX()) < MIX_MOVE_DIS &&
                            Math.abs(touchStartY - (int) event.getRawY()) < MIX_MOVE_DIS &&
                            (SystemClock.elapsedRealtime() - touchStartTime) < TIME_SIGNAL_CLICK) {
                        setIconLight();
                    }
                    resetCurrentParam();
                    callHandlerMoveSide();
                    break;
                default:
                    break;
            }
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * 自动根据所处位置靠在屏幕左边或右边
     */
    private void animateToScreenSide() {
        if (isAnimate) {
            return;
        }
        isAnimate = true;
        ObjectAnimator side;
        // Ties go left; e.g. marginLeft 600 and marginRight 330 animate to the right.
        if (marginLeft <= marginRight) {
            //如果距离左边界比右边界近 往左边靠齐
            side = getAnimatorLeftSide();
        } else {
            //否则往右边靠齐
            side = getAnimatorRightSide();
        }
        // The same animator objects are reused on every dock, so interpolator and duration are set
        // again on each run.
        side.setInterpolator(new DecelerateInterpolator());
        side.setDuration(TIME_ANIM_SIDE);
        side.start();
    }


    public ObjectAnimator getAnimatorLeftSide() {
        if (animatorLeftSide == null) {
            // Animates the "moveLeft" property from 1 down to 0, which setMoveLeft turns into a
            // left edge sliding from marginLeft to 0.
            animatorLeftSide = ObjectAnimator.ofFloat(this, "moveLeft", 1f, 0f);
            animatorLeftSide.addListener(animatorAdapter);
        }
        return animatorLeftSide;
    }


    public ObjectAnimator getAnimatorRightSide() {
        if (animatorRightSide == null) {
            // Animates the "moveRight" property from 0 up to 1, the input that setMoveRight
            // scales.
            animatorRightSide = ObjectAnimator.ofFloat(this, "moveRight", 0f, 1f);
            animatorRightSide.addListener(animatorAdapter);
        }
        return animatorRightSide;
    }

    /**
     * 移动到左边
     *
     * @param frac 移动比例
     */
    @SuppressWarnings("unused")
    private void setMoveLeft(float frac) {
        // sx runs from marginLeft at frac 1 to 0 at frac 0, e.g. marginLeft 300 at frac 0.5 gives
        // 150; the width stays floatWidth.
        int sx = (int) (marginLeft * frac);
        if (sx < 0) {
            sx = 0;
        }
        int ex = sx + floatWidth;
        layout(sx, getTop(), ex, getBottom());
    }

    /**
     * 移动到右边
     *
     * @param frac 移动比例
     */
    @SuppressWarnings("unused")
    private void setMoveRight(float frac) {
        // Starts at the current left edge at frac 0 and adds the right gap as frac grows; e.g.
        // screenWidth 1080, width 150 and left 600 give marginRight 330, so sx runs from 600 to
        // 930 and ex ends at 1080.
        int sx = (int) (marginRight * frac + marginLeft);
        int ex = sx + floatWidth;
        layout(sx, getTop(), ex, getBottom());
    }

    @Override
    public boolean handleMessage(Message msg) {
        // MSG_MOVE_SIDE runs the dock animation and MSG_ALREADY_SIDE the shrink to the side icon.
        switch (msg.what) {
            case MSG_MOVE_SIDE:
                animateToScreenSide();
                break;
            case MSG_ALREADY_SIDE:
                setIconSide();
                break;
            default:
                break;
        }
        return false;
    }

    public void clearHandlerMessage() {
        handler.removeCallbacksAndMessages(null);
    }

    public void callHandlerMoveSide() {
        // Gaps are refreshed first, so the choice uses the current bounds: a docked ball (a gap of
        // 0) shrinks after 1300 ms, otherwise it docks after 1700 ms. Pending messages are not
        // cleared here.
        refreshLeftAndRightMarge();
        if (marginRight == 0 || marginLeft == 0) {
            handler.sendEmptyMessageDelayed(MSG_ALREADY_SIDE, TIME_FLOAT_STAY_SIDE);
        } else {
            handler.sendEmptyMessageDelayed(MSG_MOVE_SIDE, TIME_FLOAT_AUTO_LIGHT);
        }
    }

    /**
     * 指定显示悬浮球正常的高亮icon
     */
    private void setIconLight() {
        // Undoes setIconSide: dragging is turned back on, the width returns to floatWidth (the
        // left edge moves back in on the right side) and the highlighted icon is shown.
        draggable = true;
        resizeFloater(false);
        floatIcon.setImageResource(R.drawable.gc_float_icon_light);
        floatIconParams.width = floatWidth;
        floatIconParams.height = floatHeight;
        floatIcon.setLayoutParams(floatIconParams);
        floatIcon.requestLayout();
    }

    /**
     * 指定显示悬浮球靠边的icon
     */
    private void setIconSide() {
        draggable = false;
        resizeFloater(true);
        // resizeFloater has just refreshed the gaps, so a ball docked left (marginLeft 0) gets the
        // left-side image.
        floatIcon.setImageResource(marginLeft < marginRight ? R.drawable.gc_float_icon_trans_left : R.drawable.gc_float_icon_trans_right);
        floatIconParams.width = halfWidth;
        floatIconParams.height = floatHeight;
        floatIcon.setLayoutParams(floatIconParams);
        floatIcon.requestLayout();
        setLayoutParams(floatParams);
    }

    /**
     * 改变悬浮球的宽
     *
     * @param isMin true设置宽度为一半
     */
    private void resizeFloater(boolean isMin) {
        // On the right side, the right edge is pinned to screenWidth and the left edge moves, so
        // the ball stays flush with the edge at either width; on the left side only the icon width
        // changes and the left edge stays put.
        if (marginLeft > marginRight) {
            int right = screenWidth;
            int left = screenWidth - (isMin ? halfWidth : floatWidth);
            layout(left, getTop(), right, getBottom());
        }
        resetCurrentParam();
        refreshLeftAndRightMarge();
    }

    private void resetCurrentParam() {
        // The parent FrameLayout places children from these margins, so without this copy a later
        // layout pass would put the ball back at its old spot.
        floatParams.leftMargin = getLeft();
        floatParams.topMargin = getTop();
        setLayoutParams(floatParams);
        requestLayout();
    }

    /**
     * 更新悬浮球距离屏幕边界的距离
     */
    private void refreshLeftAndRightMarge() {
        marginLeft = getLeft();
        // Uses getRight, so after a shrink marginRight reflects the current width rather than
        // floatWidth.
        marginRight = screenWidth - getRight();
    }

    public void setDotVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden dot takes no space in the layout.
        floatDot.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityPause() {

    }
}
