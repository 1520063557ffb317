/*
 * Coupon page of the floating panel: it lists coupons in a RecyclerView and puts a tips icon in
 * the page menu. Each show fetches the list from GCFloatApi unless the last successful refresh was
 * under two seconds ago. The response is filtered into the data list the adapter reads, and a list
 * exposure event is reported. data and adapter are created in onViewCreate, which must run before
 * a load completes.
 */
package com.quaveza.gcenter.floating.view.pages;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jifen.framework.core.utils.ClickUtil;
import com.jifen.framework.core.utils.ScreenUtil;
import com.quaveza.gcenter.base.api.base.BasicApiException;
import com.quaveza.gcenter.base.api.base.BasicResponse;
import com.quaveza.gcenter.base.api.base.IRequestCallback;
import com.quaveza.gcenter.floating.R;
import com.quaveza.gcenter.floating.adapter.GFRecyclerAdapter;
import com.quaveza.gcenter.floating.api.GCFloatApi;
import com.quaveza.gcenter.floating.api.bean.CouponListBean;
import com.quaveza.gcenter.floating.bean.GFCouponBean;
import com.quaveza.gcenter.floating.bean.GFEmptyBean;
import com.quaveza.gcenter.floating.utils.GFEventReporter;

import java.util.ArrayList;
import java.util.HashMap;

public class GFItemPageCoupon extends IPageView {
    private GFRecyclerAdapter adapter;
    /**
     * Backing list handed to the adapter. It is cleared and refilled in place, so the adapter
     * keeps the same reference.
     */
    private ArrayList<Object> data;
    private int offset;
    /**
     * Time of the last successful refresh. It stays 0 until the first one, so the first show
     * always loads.
     */
    private long lastedRefresh = 0L;
    /**
     * Stops overlapping requests; every callback path resets it.
     */
    private boolean isLoading = false;

    public GFItemPageCoupon(Context context) {
        super(context);
    }

    @Override
    public String pageName() {
        return "coupon";
    }

    @Override
    public int pageTitle() {
        return R.string.gc_float_str_center_coupon;
    }

    @Override
    public int pageLayoutId() {
        return R.layout.gc_float_fragment_coupon_layout;
    }

    @Override
    public void onPageShow() {
        super.onPageShow();
        long now = System.currentTimeMillis();
        // For example, refreshed at 10000 and shown again at 11500 gives 1500, so no request is
        // made; at 12000 the difference is 2000 and it reloads. A failed load leaves lastedRefresh
        // unchanged, so the next show retries.
        if (now - lastedRefresh >= 2000) {
            loadCouponList();
        }
    }

    @Override
    public void onViewCreate(Context context) {
        data = new ArrayList<>();
        GFEmptyBean empty = new GFEmptyBean(R.drawable.gc_float_skin_icon_empty, R.string.gc_float_str_no_coupon);
        RecyclerView list = mFindViewById(R.id.gc_float_coupon_list);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        list.setLayoutManager(manager);
        adapter = new GFRecyclerAdapter(context, data, empty, 2, null);
        list.setAdapter(adapter);

        // Bottom spacing of 8 dp, converted to pixels once and applied below every item by the
        // decoration.
        offset = ScreenUtil.dip2px(context, 8);
        list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = offset;
            }
        });


        initClick();
    }

    private void initClick() {
        setIconMenu(R.drawable.gc_float_icon_tips, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastDoubleClick, keyed on the view id, filters rapid repeat taps before the
                // page listener is notified.
                if (!ClickUtil.isFastDoubleClick(v.getId())) {
                    pageListener.onCouponTipClick();
                }
            }
        });
    }

    private void loadCouponList() {
        if (!isLoading) {
            isLoading = true;
            GCFloatApi.getCouponList(getContext(), new IRequestCallback<BasicResponse<CouponListBean>>() {
                @Override
                public void onSuccess(BasicResponse<CouponListBean> couponListBeanBasicResponse) {
                    isLoading = false;
                    // A null response or payload is ignored, leaving the current list on screen.
                    if (couponListBeanBasicResponse != null && couponListBeanBasicResponse.data != null) {
                        handleLoadSuccess(couponListBeanBasicResponse.data.coupons);
                    }
                }

                @Override
                public void onFailed(BasicApiException throwable) {
                    isLoading = false;
                }

                @Override
                public void onCancel() {
                    isLoading = false;
                }
            });
        }
    }

    private void handleLoadSuccess(ArrayList<GFCouponBean> coupons) {
        // A null coupons list keeps the old items, while an empty one clears the list.
        if (null != coupons) {
            data.clear();
            for (GFCouponBean coupon : coupons) {
                if (coupon.status == 1 || coupon.status == 3) {
                    //只保留状态为1和3的优惠券
                    data.add(coupon);
                }
            }
            if (null != adapter) {
                adapter.notifyDataSetChanged();
                lastedRefresh = System.currentTimeMillis();
                HashMap<String, String> params = new HashMap<>();
                GFEventReporter.reportEvent("float_coupon_list", "exposure", params);
            }
        }
    }
}
