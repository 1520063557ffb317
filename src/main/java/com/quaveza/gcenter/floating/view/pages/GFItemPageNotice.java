/*
 * Notice page of the floating panel, with two modes in one layout: a RecyclerView of notices, and
 * a detail text view with a back control. Tapping a notice shows a loading dialog, fetches its
 * detail, marks it read and swaps the list for the detail text. The back control swaps them back.
 * Showing the page refetches the list unless the last successful refresh was under two seconds
 * ago, and an in-flight flag stops overlapping list requests. View fields, adapter and data are
 * set in onViewCreate, which must run before any load or click.
 */
package com.quaveza.gcenter.floating.view.pages;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.quaveza.gcenter.base.api.base.BasicApiException;
import com.quaveza.gcenter.base.api.base.BasicResponse;
import com.quaveza.gcenter.base.api.base.IRequestCallback;
import com.quaveza.gcenter.common.module.dialog.GCBaseLoading;
import com.quaveza.gcenter.common.utils.GCViewTools;
import com.quaveza.gcenter.floating.R;
import com.quaveza.gcenter.floating.adapter.GFRecyclerAdapter;
import com.quaveza.gcenter.floating.adapter.base.IItemListener;
import com.quaveza.gcenter.floating.adapter.decoration.RvLineDecoration;
import com.quaveza.gcenter.floating.api.GCFloatApi;
import com.quaveza.gcenter.floating.api.bean.NoticeDetailBean;
import com.quaveza.gcenter.floating.api.bean.NoticeListBean;
import com.quaveza.gcenter.floating.bean.GFEmptyBean;
import com.quaveza.gcenter.floating.bean.GFNoticeBean;
import com.quaveza.gcenter.floating.utils.GFEventReporter;

import java.util.ArrayList;
import java.util.HashMap;

public class GFItemPageNotice extends IPageView {
    private GFRecyclerAdapter adapter;
    private ArrayList<Object> data;
    /**
     * Stays 0 until the first successful list load, so the first show always fetches.
     */
    private long lastedRefresh = 0L;
    /**
     * Guards list requests only; loadNoticeDetail does not check it.
     */
    private boolean isLoading = false;
    private RecyclerView noticeList;
    private TextView tvNoticeDetail;
    private TextView tvNoticeDetailBack;
    /**
     * Created once in onViewCreate and reused for every detail request.
     */
    private GCBaseLoading loadingDialog;

    public GFItemPageNotice(@NonNull Context context) {
        super(context);
    }

    @Override
    public String pageName() {
        return "notice";
    }

    @Override
    public int pageTitle() {
        return R.string.gc_float_str_center_notice;
    }

    @Override
    public int pageLayoutId() {
        return R.layout.gc_float_fragment_notice_layout;
    }

    @Override
    public void onPageShow() {
        long now = System.currentTimeMillis();
        // For example, a show 1500 ms after the last refresh skips the request, while one 2000 ms
        // or more after it reloads.
        if (now - lastedRefresh >= 2000) {
            loadNoticeList();
        }
    }


    @Override
    public void onViewCreate(Context context) {
        data = new ArrayList<>();
        loadingDialog = new GCBaseLoading(context);
        noticeList = mFindViewById(R.id.gc_float_notice_list);
        // The page starts in list mode: the list is visible, and the detail text and back control
        // are gone.
        noticeList.setVisibility(View.VISIBLE);
        tvNoticeDetail = mFindViewById(R.id.notice_msg);
        tvNoticeDetailBack = mFindViewById(R.id.notice_msg_back);
        // LinkMovementMethod makes links inside the detail text respond to taps.
        tvNoticeDetail.setMovementMethod(LinkMovementMethod.getInstance());
        tvNoticeDetail.setVisibility(View.GONE);
        tvNoticeDetailBack.setVisibility(View.GONE);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        noticeList.setLayoutManager(manager);
        GFEmptyBean empty = new GFEmptyBean(R.drawable.gc_float_skin_icon_empty, R.string.gc_float_str_no_notice);
        adapter = new GFRecyclerAdapter(context, data, empty, 3, new IItemListener() {
            @Override
            public void onItemClick(View view, int position, Object t) {
                if (t instanceof GFNoticeBean) {
                    // Only GFNoticeBean items open a detail; other item types are ignored.
                    loadNoticeDetail((GFNoticeBean) t);
                }
            }
        });
        noticeList.setAdapter(adapter);
        noticeList.addItemDecoration(new RvLineDecoration(context));

        tvNoticeDetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvNoticeDetailBack.setVisibility(View.GONE);
                tvNoticeDetail.setVisibility(View.GONE);
                noticeList.setVisibility(View.VISIBLE);
                // Rebinds all rows when the list becomes visible again, so flags such as is_read
                // set while the detail was open are drawn.
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void loadNoticeDetail(GFNoticeBean bean) {
        // The dialog is shown before the request and dismissed through cancelSafe on every
        // callback path.
        loadingDialog.setText("拼命加载中");
        GCViewTools.showDialog(loadingDialog);
        GCFloatApi.getNoticeDetail(getContext(), bean.msg_type, bean.id, new IRequestCallback<BasicResponse<NoticeDetailBean>>() {
            @Override
            public void onSuccess(BasicResponse<NoticeDetailBean> noticeDetailBeanBasicResponse) {
                GCViewTools.cancelSafe(loadingDialog);
                // Any missing level, or empty content, is treated as an error: a toast is shown
                // and the page stays in list mode with the notice left unread.
                if (null == noticeDetailBeanBasicResponse || null == noticeDetailBeanBasicResponse.data || null == noticeDetailBeanBasicResponse.data.announcement || TextUtils.isEmpty(noticeDetailBeanBasicResponse.data.announcement.content)) {
                    GCViewTools.toast(getContext(), "详情加载异常");
                    return;
                }
                // is_read is changed on the clicked bean itself, and then the adapter rebinds.
                bean.is_read = true;
                adapter.notifyDataSetChanged();
                noticeList.setVisibility(View.GONE);
                tvNoticeDetail.setVisibility(View.VISIBLE);
                tvNoticeDetailBack.setVisibility(View.VISIBLE);
                tvNoticeDetail.setText(noticeDetailBeanBasicResponse.data.announcement.content);
            }

            @Override
            public void onFailed(BasicApiException throwable) {
                GCViewTools.cancelSafe(loadingDialog);
                // Failure and cancellation show the same toast and leave list mode unchanged.
                GCViewTools.toast(getContext(), "详情加载失败");
            }

            @Override
            public void onCancel() {
                GCViewTools.cancelSafe(loadingDialog);
                GCViewTools.toast(getContext(), "详情加载失败");
            }
        });
    }


    private void loadNoticeList() {
        if (!isLoading) {
            isLoading = true;
            GCFloatApi.getNoticeList(getContext(), new IRequestCallback<BasicResponse<NoticeListBean>>() {
                @Override
                public void onSuccess(BasicResponse<NoticeListBean> noticeListBeanBasicResponse) {
                    // The flag is cleared on every callback, including a null payload, so the next
                    // show can load again.
                    isLoading = false;
                    if (noticeListBeanBasicResponse != null && noticeListBeanBasicResponse.data != null) {
                        handleLoadNoticeSuccess(noticeListBeanBasicResponse.data.notice);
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

    private void handleLoadNoticeSuccess(ArrayList<GFNoticeBean> newData) {
        // A null list leaves the current notices in place, while an empty one clears them.
        if (null != newData) {
            data.clear();
            data.addAll(newData);
            if (null != adapter) {
                lastedRefresh = System.currentTimeMillis();
                adapter.notifyDataSetChanged();
                HashMap<String, String> params = new HashMap<>();
                GFEventReporter.reportEvent("float_notice_list", "exposure", params);
            }
        }
    }


}
