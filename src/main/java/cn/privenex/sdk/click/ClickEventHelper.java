package cn.privenex.sdk.click;

import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * 记录广告视图上最近一次点击的触点坐标(相对视图)和视图尺寸, 点击上报时作宏替换用
 */
public class ClickEventHelper {

    /**
     * One map shared by every view using the listener, so only the latest touch on any of them is
     * kept.
     */
    private static final Map<String, Integer> sTouchMap = new HashMap<>();

    private static final View.OnTouchListener sClickOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            synchronized (sTouchMap) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // A new press clears the old values, so an earlier tap's up_x and up_y
                        // never pair with a new down.
                        sTouchMap.clear();
                        sTouchMap.put("down_x", (int) event.getX());
                        sTouchMap.put("down_y", (int) event.getY());
                        sTouchMap.put("slot_w", v.getWidth());
                        sTouchMap.put("slot_h", v.getHeight());
                        break;
                    case MotionEvent.ACTION_UP:
                        sTouchMap.put("up_x", (int) event.getX());
                        sTouchMap.put("up_y", (int) event.getY());
                        break;
                    default:
                        break;
                }
            }
            // 不消费事件, 点击照常触发
            return false;
        }
    };

    public static View.OnTouchListener getClickOnTouchListener() {
        return sClickOnTouchListener;
    }

    /**
     * 最近一次触点的副本, 没有触摸过时为空表
     */
    public static Map<String, Integer> getTouchMap() {
        synchronized (sTouchMap) {
            // Returns a copy so a caller can keep it while later touches change the shared map.
            return new HashMap<>(sTouchMap);
        }
    }
}
