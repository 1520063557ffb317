/*
 * Hosts the floating ball, the expanded GCFloatCenter panel and a close target in one frame, and
 * switches between the ball and the panel. Clicking the ball opens the panel, dims the background,
 * takes touches, refreshes user info and heartbeat and reports events; hideFloatCenter reverses
 * this. While the ball is dragged, the close target shows and becomes closeable once the finger
 * passes closeableY. Releasing there asks for confirmation before onFloatHideClick is called. Dot
 * updates and lifecycle calls are passed on to the ball and the panel.
 */
package com.quaveza.gcenter.floating.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.jifen.framework.core.utils.ScreenUtil;
import com.quaveza.gcenter.common.beans.GCFloatDotBean;
import com.quaveza.gcenter.common.manager.GCHeartBeatManager;
import com.quaveza.gcenter.common.manager.GCUserInfoManager;
import com.quaveza.gcenter.common.utils.GCViewTools;
import com.quaveza.gcenter.common.view.GCSkinDialog;
import com.quaveza.gcenter.floating.R;
import com.quaveza.gcenter.floating.interfaces.IDoter;
import com.quaveza.gcenter.floating.interfaces.IFloatDragListener;
import com.quaveza.gcenter.floating.interfaces.ILifeCycle;
import com.quaveza.gcenter.floating.utils.GFEventReporter;
import com.quaveza.gcenter.floating.view.bar.item.GFBarItemData;
import com.quaveza.gcenter.floating.view.pages.IFCenterListener;

import java.util.ArrayList;

@SuppressLint("ViewConstructor")
public class GCFloatView extends FrameLayout implements IDoter, ILifeCycle {
    private GCFloaterBall floaterBall;
    private GCFloatCenter gcFloatCenter;
    private int screenHeight;
    private GCFloatClose floatClose;
    /**
     * Raw Y past which a drag release offers to hide the ball; recomputed on every measure.
     */
    private int closeableY;
    private int closeOffSetY;
    /**
     * True while the panel is open; onTouchEvent then consumes touches that reach this view.
     */
    private boolean catchTouchEvent = false;
    private final IFloatDragListener dragListener = new IFloatDragListener() {
        @Override
        public void onDragging(int rawX, int rawY) {
            floatClose.setVisibility(VISIBLE);
            // The closeable state follows the finger: with closeableY 1582, rawY 1600 makes it
            // closeable and rawY 1500 clears it.
            floatClose.setCloseAble(rawY > closeableY);
        }

        @Override
        public void onDragRelease() {
            // Only a release while closeable opens the dialog; any other release just hides the
            // close target.
            if (floatClose.isCloseAble()) {

                final Context context = getContext();

                GCSkinDialog gcSkinDialog = new GCSkinDialog.Builder(getContext())
                        .setTitle(context.getResources().getString(R.string.gc_float_str_close_tips))
                        .setMsg(context.getResources().getString(R.string.gc_float_str_close_msg))
                        .setVerticalBtnGroup(true)
                        .setCanceledOnTouchOutside(true)
                        .setBtnA("\u53d6\u6d88")
                        .setBtnB("\u786e\u5b9a")
                        .setBtnAClickListener(new GCSkinDialog.OnClickListener() {
                            @Override
                            public void onClick(GCSkinDialog dialog, View view) {
                                dialog.cancel();
                            }
                        })
                        .setBtnBClickListener(new GCSkinDialog.OnClickListener() {
                            @Override
                            public void onClick(GCSkinDialog dialog, View view) {
                                GCViewTools.toast(getContext(), "悬浮窗已隐藏");
                                // ifCenterListener is read from the field when the button is
                                // pressed, so a listener set later through setFCenterListener is
                                // the one called here.
                                ifCenterListener.onFloatHideClick();
                                GCViewTools.cancelSafe(dialog);
                            }
                        })
                        .setDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // After the dialog closes, the close target hides and the ball is
                                // told to move to the side.
                                floatClose.setVisibility(View.GONE);
                                floaterBall.callHandlerMoveSide();
                            }
                        })
                        .setShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                // The ball's handler messages are cleared while the dialog is up;
                                // onDismiss restarts the move to the side.
                                floaterBall.clearHandlerMessage();
                            }
                        })
                        .build();

                GCViewTools.showDialog(gcSkinDialog);

            } else {
                floatClose.setVisibility(View.GONE);
            }
        }
    };
    private IFCenterListener ifCenterListener;

    public GCFloatView(@NonNull Context context, @NonNull ArrayList<GFBarItemData> data, @NonNull IFCenterListener ifCenterListener) {
        super(context);
        this.ifCenterListener = ifCenterListener;
        // createView passes ifCenterListener to the panel, so the field is set first; initSize
        // runs here, before any onMeasure reads screenHeight and closeOffSetY.
        createView(context, data);
        initSize();
    }

    private void initSize() {
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        screenHeight = dm.heightPixels;
        // 46 dp in pixels: at density 3 this is 138, so with screenHeight 1920 and a 200 px close
        // target, closeableY is 1920 - 200 - 138 = 1582.
        closeOffSetY = (int) (46 * dm.density);
    }

    public void setFCenterListener(IFCenterListener ifCenterListener) {
        this.ifCenterListener = ifCenterListener;
    }

    private void createView(Context context, ArrayList<GFBarItemData> data) {
        floaterBall = new GCFloaterBall(context, dragListener);
        floatClose = new GCFloatClose(context);
        gcFloatCenter = new GCFloatCenter(context, data, ifCenterListener);
        floaterBall.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                GFEventReporter.reportEvent("float_ball", "click");
                showFloatCenter();
            }
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        // Children are added as close target, panel, ball, so the ball is drawn on top; the close
        // target spans the full width at the bottom.
        addView(floatClose, params);

        FrameLayout.LayoutParams paramsCenter = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Portrait centers the panel; landscape centers it vertically 20 dp from the left edge.
        // Orientation is read only here, at construction.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            paramsCenter.gravity = Gravity.CENTER;
        } else {
            paramsCenter.gravity = Gravity.CENTER_VERTICAL;
            paramsCenter.leftMargin = ScreenUtil.dip2px(context, 20);
        }
        addView(gcFloatCenter, paramsCenter);

        FrameLayout.LayoutParams paramsBall = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        paramsBall.topMargin = ScreenUtil.dip2px(context, 20);
        addView(floaterBall, paramsBall);
        floatClose.setVisibility(GONE);
        gcFloatCenter.setVisibility(GONE);
    }

    public void showFloatCenter() {
        // The guard keeps repeat clicks from reloading user info or reporting exposure again.
        if (gcFloatCenter.getVisibility() != View.VISIBLE) {
            floaterBall.setVisibility(View.GONE);
            gcFloatCenter.setVisibility(View.VISIBLE);
            setBackgroundResource(R.color.gc_float_center_bg);
            catchTouchEvent = true;
            //刷新用户信息和心跳
            GCUserInfoManager.get().loadUserInfo();
            GCHeartBeatManager.get().heartBeatOnce();
            GFEventReporter.reportEvent("float_center", "exposure");
        }
    }

    public void hideFloatCenter() {
        // Does nothing when the panel is already hidden, so close is reported once per opening.
        if (gcFloatCenter.getVisibility() == View.VISIBLE) {
            gcFloatCenter.setVisibility(View.GONE);
            floaterBall.setVisibility(View.VISIBLE);
            setBackgroundResource(R.color.gc_float_center_bg_trans);
            catchTouchEvent = false;
            GFEventReporter.reportEvent("float_center", "close");
        }
    }

    public GCFloatCenter getGcFloatCenter() {
        return gcFloatCenter;
    }

    public GCFloaterBall getFloaterBall() {
        return floaterBall;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the close target's measured height from this pass.
        closeableY = screenHeight - floatClose.getMeasuredHeight() - closeOffSetY;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true while the panel is open claims touches on the dimmed background instead
        // of leaving them to the default handling.
        return catchTouchEvent || super.onTouchEvent(event);
    }

    @Override
    public void updateDotInfo(GCFloatDotBean dotBean) {
        // The ball shows the bean's overall dotShow, and the per-item flags are left to the panel.
        floaterBall.setDotVisible(dotBean.dotShow);
        gcFloatCenter.updateDotInfo(dotBean);
    }

    @Override
    public void onActivityResume() {
        // Forwarded only while this view is visible; the panel then applies its own visibility
        // check, so it is skipped while only the ball shows.
        if (getVisibility() == View.VISIBLE) {
            gcFloatCenter.onActivityResume();
            floaterBall.onActivityResume();
        }
    }

    @Override
    public void onActivityPause() {
        if (getVisibility() == View.VISIBLE) {
            gcFloatCenter.onActivityPause();
            floaterBall.onActivityPause();
        }
    }
}
