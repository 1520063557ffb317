package cn.privenex.sdk.common.debug;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.privenex.sdk.common.CoreConstant;
import cn.privenex.sdk.common.SdkVersion;

import java.util.Map;

/**
 * 调试悬浮窗：显示 SDK 版本、设备标识与页面提供的扩展字段，可拖动，长按关闭。
 */
public class WindowUtils {
    private static final WindowUtils sInstance = new WindowUtils();
    /**
     * The only view currently attached. dismiss() relies on it.
     */
    private TextView mFloatingView;

    public static WindowUtils getInstance() {
        return sInstance;
    }

    /**
     * 同一时间只显示一个悬浮窗，再次调用时先移除旧的。
     */
    @SuppressLint("ClickableViewAccessibility")
    public void showDraggableFloatingView(Context context, Map<String, String> extraField) {
        // The application context keeps the overlay from being tied to one activity.
        final WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return;
        }
        dismiss(wm);
        StringBuilder text = new StringBuilder()
                .append("sdk: ").append(SdkVersion.version).append(" / shell: ").append(SdkVersion.shellVersion)
                .append("\ntkid: ").append(CoreConstant.TKID)
                .append("\nandroidid: ").append(CoreConstant.DEVANDROIDID)
                .append("\nimei: ").append(CoreConstant.DEVIMEI);
        // A null extraField throws here, before any view is created.
        for (Map.Entry<String, String> entry : extraField.entrySet()) {
            text.append('\n').append(entry.getKey()).append(": ").append(entry.getValue());
        }
        text.append("\n(长按关闭)");

        final TextView view = new TextView(context.getApplicationContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(12);
        // The ARGB value is 0xCC alpha over black, about 80% opaque.
        view.setBackgroundColor(0xCC000000);
        // 8 dp in pixels. At density 3.0 it is 24 px.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);

        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // TOP|LEFT makes x and y offsets from the top-left corner of the screen, which the drag
        // math depends on.
        lp.gravity = Gravity.TOP | Gravity.LEFT;
        lp.x = 0;
        // Starts ten paddings down, for example 240 px at density 3.0.
        lp.y = padding * 10;

        view.setOnTouchListener(new View.OnTouchListener() {
            private float mDownX, mDownY;
            private int mStartX, mStartY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // Raw coordinates are relative to the screen, so moving the view does not
                        // change the reference point for the drag.
                        mDownX = event.getRawX();
                        mDownY = event.getRawY();
                        mStartX = lp.x;
                        mStartY = lp.y;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        lp.x = mStartX + (int) (event.getRawX() - mDownX);
                        lp.y = mStartY + (int) (event.getRawY() - mDownY);
                        wm.updateViewLayout(v, lp);
                        break;
                    default:
                        break;
                }
                // not consumed, so the long press below still fires
                return false;
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                dismiss(wm);
                return true;
            }
        });
        // addView throws when the overlay permission is missing. mFloatingView is only set after
        // it succeeds.
        try {
            wm.addView(view, lp);
            mFloatingView = view;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void dismiss(WindowManager wm) {
        if (mFloatingView != null) {
            try {
                wm.removeView(mFloatingView);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // Cleared even when removeView fails, so the next show does not try to remove the same
            // view again.
            mFloatingView = null;
        }
    }
}
