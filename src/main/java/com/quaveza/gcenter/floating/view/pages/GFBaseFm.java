/*
 * Base for the floating panel's sub-pages. It reports an exposure event when the fragment becomes
 * visible, and a leave event carrying the time spent visible when it is hidden. Subclasses must
 * supply pageName, which tags both events.
 */
package com.quaveza.gcenter.floating.view.pages;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.quaveza.gcenter.common.module.fragment.GCBaseFragment;
import com.quaveza.gcenter.common.module.fragment.inter.IVisibleListener;
import com.quaveza.gcenter.floating.utils.GFEventReporter;

import java.util.HashMap;

/**
 * @desc: 浮层各个子页面基类，可见性变化时上报曝光和停留时长
 */
@Deprecated
public abstract class GFBaseFm extends GCBaseFragment {
    /**
     * Start of the current visible stretch in epoch milliseconds; 0 means no stretch is open.
     */
    private long exposureTime = 0L;

    public GFBaseFm() {
        super();
        visibleHelper.addVisibleListener(new IVisibleListener() {
            @Override
            public void onVisibilityChange(boolean cur) {
                if (cur) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("page", pageName());
                    exposureTime = System.currentTimeMillis();
                    GFEventReporter.reportEvent("float_page", "exposure", params);
                } else {
                    long time = 0L;
                    // A hide with no prior show reports useTime 0. For example, shown at 1000 and
                    // hidden at 4500 reports "3500", and the reset then makes a second hide report
                    // 0.
                    if (0L != exposureTime) {
                        time = System.currentTimeMillis() - exposureTime;
                        exposureTime = 0L;
                    }
                    HashMap<String, String> params = new HashMap<>();
                    params.put("page", pageName());
                    params.put("useTime", String.valueOf(time));
                    GFEventReporter.reportEvent("float_page", "leave", params);
                }
            }
        });
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        //禁止Fragment状态保存
    }

    public abstract String pageName();
}
