/*
 * Gift page of the floating panel: it lists gifts in a RecyclerView and opens a gift's details on
 * item tap. The confirm action passes the gift id to pageListener.onGetGiftCDKeyClick, and the
 * list is reloaded whatever result comes back. A gift-record text entry in the page menu opens the
 * history. Showing the page refetches unless the last successful refresh was under two seconds
 * ago, and an in-flight flag stops overlapping requests. Results replace the contents of the
 * adapter's data list, and then a list exposure event is reported.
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
import com.quaveza.gcenter.base.interfaces.IBase1CallBack;
import com.quaveza.gcenter.floating.R;
import com.quaveza.gcenter.floating.adapter.GFRecyclerAdapter;
import com.quaveza.gcenter.floating.adapter.base.IItemListener;
import com.quaveza.gcenter.floating.api.GCFloatApi;
import com.quaveza.gcenter.floating.api.bean.GiftListBean;
import com.quaveza.gcenter.floating.bean.GFEmptyBean;
import com.quaveza.gcenter.floating.bean.GFGiftBean;
import com.quaveza.gcenter.floating.utils.GFEventReporter;

import java.util.ArrayList;

public class GFItemPageGift extends IPageView {
    private GFRecyclerAdapter adapter;
    private ArrayList<Object> data;
    private int offset;
    /**
     * Stays 0 until the first successful load, so the first show always fetches.
     */
    private long lastedRefresh = 0L;
    private boolean isLoading = false;

    public GFItemPageGift(@NonNull Context context) {
        super(context);
    }

    @Override
    public String pageName() {
        return "gift";
    }

    @Override
    public int pageTitle() {
        return R.string.gc_float_str_center_gift;
    }

    @Override
    public int pageLayoutId() {
        return R.layout.gc_float_fragment_gift_layout;
    }

    @Override
    public void onPageShow() {
        super.onPageShow();
        long now = System.currentTimeMillis();
        // For example, after a refresh at 10000, a show at 11999 skips the request and one at
        // 12000 reloads.
        if (now - lastedRefresh >= 2000) {
            loadGiftList();
        }
    }

    @Override
    public void onViewCreate(Context context) {
        data = new ArrayList<>();
        RecyclerView list = mFindViewById(R.id.gc_float_gift_list);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        list.setLayoutManager(manager);
        // Unlike the coupon page, the empty bean here is built without icon or text arguments, and
        // item clicks are handled.
        adapter = new GFRecyclerAdapter(context, data, new GFEmptyBean(), 1, new IItemListener() {
            @Override
            public void onItemClick(View view, int position, Object t) {
                // Clicks on items that are not GFGiftBean instances are ignored.
                if (t instanceof GFGiftBean) {
                    pageListener.onOpenGiftDetailClick(((GFGiftBean) t).id);
                }
            }

            @Override
            public void onConfirmClick(View view, int position, Object t) {
                super.onConfirmClick(view, position, t);
                if (t instanceof GFGiftBean) {
                    pageListener.onGetGiftCDKeyClick(((GFGiftBean) t).id, new IBase1CallBack<Boolean>() {
                        @Override
                        public void onCallBack(int code, Boolean aBoolean) {
                            // The code and result are ignored and the list is reloaded regardless.
                            // If a load is already running, this call does nothing.
                            loadGiftList();
                        }
                    });
                }
            }
        });
        list.setAdapter(adapter);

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
        setTextMenu(R.string.gc_float_str_gift_record, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastDoubleClick(v.getId())) {
                    pageListener.onOpenGiftHistoryClick();
                }
            }
        });
    }

    /**
     * Public and not throttled: unlike onPageShow it ignores lastedRefresh, and only an in-flight
     * request makes it return without fetching.
     */
    public void loadGiftList() {
        if (!isLoading) {
            isLoading = true;
            GCFloatApi.getGiftList(getContext(), new IRequestCallback<BasicResponse<GiftListBean>>() {
                @Override
                public void onSuccess(BasicResponse<GiftListBean> giftListBeanBasicResponse) {
                    // The flag is cleared before the payload is checked, so a null response still
                    // allows the next load.
                    isLoading = false;
                    if (giftListBeanBasicResponse != null && giftListBeanBasicResponse.data != null) {
                        handleLoadSuccess(giftListBeanBasicResponse.data.list);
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

    private void handleLoadSuccess(ArrayList<GFGiftBean> list) {
        // A null list leaves the current items and lastedRefresh untouched; an empty list clears
        // the page.
        if (null != list) {
            data.clear();
            data.addAll(list);
            // The refresh time is only recorded when the adapter exists, which is from
            // onViewCreate on.
            if (null != adapter) {
                adapter.notifyDataSetChanged();
                lastedRefresh = System.currentTimeMillis();
                GFEventReporter.reportEvent("float_gift_list", "exposure");
            }
        }
    }
}
