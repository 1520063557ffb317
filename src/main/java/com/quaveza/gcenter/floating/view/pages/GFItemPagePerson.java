/*
 * Builds the personal-center page of the floating center: a list of three rows (account, phone
 * number, password) rendered by GFRecyclerAdapter, plus logout and feedback entries whose clicks,
 * like the row actions, are forwarded to pageListener. IPageView's constructor calls onViewCreate,
 * which runs initPageData to create the row beans, looks up the views, builds the adapter over the
 * data list and calls updateUi. updateUi rewrites the beans in place from GCUserInfoManager and
 * GCConfigManager, then notifies the adapter. While the page is shown, personInfoWatcher is
 * registered with GCUserInfoManager so each user-info callback triggers updateUi; it is removed
 * when the page hides.
 */
package com.quaveza.gcenter.floating.view.pages;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quaveza.gcenter.base.interfaces.IBase1CallBack;
import com.quaveza.gcenter.common.manager.GCConfigManager;
import com.quaveza.gcenter.common.manager.GCUserInfoManager;
import com.quaveza.gcenter.floating.R;
import com.quaveza.gcenter.floating.adapter.GFRecyclerAdapter;
import com.quaveza.gcenter.floating.bean.GFEmptyBean;
import com.quaveza.gcenter.floating.bean.GFPersonBean;

import java.util.ArrayList;

/**
 * @desc 个人中心页面
 */
public class GFItemPagePerson extends IPageView {
    /**
     * These fields and the views below are assigned in onViewCreate, which runs inside the
     * superclass constructor; Java runs this class's field initializers afterwards, so giving any
     * of them an initializer would overwrite the value just set.
     */
    private GFPersonBean accountBean;
    private GFPersonBean phoneBean;
    private GFPersonBean pwdBean;
    private ArrayList<Object> data;

    private GFRecyclerAdapter adapter;
    private View tvFeed;
    private View vwLine;
    private View ivFeedRedDot;

    /**
     * Because field initializers run after IPageView's constructor, this is still null while
     * onViewCreate executes; it is only used from onPageShow and onPageHide, which register and
     * remove it as a pair.
     */
    private final IBase1CallBack<String> personInfoWatcher = new IBase1CallBack<String>() {
        @Override
        public void onCallBack(int code, String value) {
            updateUi();
        }
    };

    public GFItemPagePerson(Context context) {
        super(context);
    }

    @Override
    public String pageName() {
        return "person";
    }

    @Override
    public int pageTitle() {
        return R.string.gc_float_str_center_title;
    }

    @Override
    public int pageLayoutId() {
        return R.layout.gc_float_fragment_person_layout;
    }

    public void initPageData() {
        // The account row gets no row click listener; its only action is the status icon click,
        // which updateUi enables or disables.
        accountBean = new GFPersonBean("账号信息", null);
        accountBean.setIconClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pageListener.onIdentifyClick();
            }
        });

        phoneBean = new GFPersonBean("手机号码", new OnClickListener() {
            @Override
            public void onClick(View v) {
                pageListener.onBindPhoneClick();
            }
        });

        pwdBean = new GFPersonBean("密码设置", new OnClickListener() {
            @Override
            public void onClick(View v) {
                pageListener.onSetPwdClick();
            }
        });

        // Row order here is the order the rows are added to the list; updateUi changes these bean
        // objects in place and then notifies the adapter, so the list itself is built once.
        data = new ArrayList<>();
        data.add(accountBean);
        data.add(phoneBean);
        data.add(pwdBean);
    }

    /**
     * Needs initPageData and the view lookups in onViewCreate to have run first, since it
     * dereferences the beans, tvFeed, vwLine and adapter. Values are re-read from the managers on
     * every call.
     */
    public void updateUi() {
        String phone = GCUserInfoManager.get().getPhone();
        boolean emptyPhone = TextUtils.isEmpty(phone);
        // An empty or null phone puts the row in hint state with a bind button; e.g. phone ""
        // shows 暂未绑定手机 and 绑定手机, while a bound number shows itself and the unbind button.
        phoneBean.setValue(emptyPhone ? "暂未绑定手机" : phone);
        phoneBean.setHint(emptyPhone);
        phoneBean.setButton(emptyPhone ? "绑定手机" : "手机解绑");

        boolean isSetPass = GCUserInfoManager.get().isSetPwd();
        pwdBean.setValue(isSetPass ? "已设置" : "暂未设置");
        pwdBean.setHint(!isSetPass);
        pwdBean.setButton(isSetPass ? "修改密码" : "设置密码");

        accountBean.setValue(GCUserInfoManager.get().getAccountShow());
        // The icon is cleared and made unclickable first, so when the cert status is not to be
        // shown the account row carries no icon at all.
        accountBean.setIconRes(0);
        accountBean.setIconEnable(false);
        if (GCUserInfoManager.get().isCertStatusShow()) {
            // 认证状态图标，仅未认证时可点击
            switch (GCUserInfoManager.get().getIdentifyStatus()) {
                // Statuses 1 and 3 share the unverified icon and are the only ones that enable the
                // click; 2 and 4 set an icon but stay disabled from the reset above.
                case 1:
                case 3:
                    accountBean.setIconRes(R.drawable.gc_float_skin_icon_identify_state_un);
                    accountBean.setIconEnable(true);
                    break;
                case 2:
                    accountBean.setIconRes(R.drawable.gc_float_skin_icon_identify_state_ing);
                    break;
                case 4:
                    accountBean.setIconRes(R.drawable.gc_float_skin_icon_identify_state_ed);
                    break;
                default:
                    accountBean.setIconRes(0);
                    accountBean.setIconEnable(false);
                    break;
            }
        }

        // The feedback entry and its divider follow the same config flag, so they appear or
        // disappear together.
        tvFeed.setVisibility(GCConfigManager.needShow(2) ? View.VISIBLE : View.GONE);
        vwLine.setVisibility(GCConfigManager.needShow(2) ? View.VISIBLE : View.GONE);

        // Needed because the beans were mutated in place; the adapter gets no other signal of the
        // change.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreate(Context context) {
        // Must come before the adapter is built, because the adapter is constructed over data.
        initPageData();
        RecyclerView noticeList = mFindViewById(R.id.rv_person);
        TextView tvLogout = mFindViewById(R.id.tv_center_logout);

        vwLine = mFindViewById(R.id.vw_line);
        tvFeed = mFindViewById(R.id.tv_center_feed);
        ivFeedRedDot = mFindViewById(R.id.iv_feed_back_red_dot);
        // The red dot starts hidden and is only shown later from onDotInfoChanged.
        ivFeedRedDot.setVisibility(View.GONE);

        noticeList.setLayoutManager(new LinearLayoutManager(context));
        GFEmptyBean emptyBean = new GFEmptyBean(R.drawable.gc_float_skin_icon_empty, R.string.gc_float_str_no_notice);
        adapter = new GFRecyclerAdapter(context, data, emptyBean, 4, null);

        tvLogout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pageListener.onLogoutClick();
            }
        });

        tvFeed.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pageListener.onFeedBackClick();
            }
        });

        noticeList.setAdapter(adapter);
        // Fills the rows once at creation, before the page is ever shown.
        updateUi();
    }

    @Override
    public void onPageShow() {
        super.onPageShow();
        // Refreshes first to pick up changes made while hidden, then listens for further user-info
        // callbacks until onPageHide.
        updateUi();
        GCUserInfoManager.get().addWatcher(personInfoWatcher);
    }

    @Override
    public void onPageHide() {
        super.onPageHide();
        GCUserInfoManager.get().removeWatcher(personInfoWatcher);
    }

    @Override
    public void onDotInfoChanged() {
        super.onDotInfoChanged();
        // Any missing level of the dot data leaves the red dot as it was rather than hiding it.
        if (dotBean != null && dotBean.personStatus != null && dotBean.personStatus.feedbackStatue != null) {
            ivFeedRedDot.setVisibility(dotBean.personStatus.feedbackStatue.dotShow ? VISIBLE : GONE);
        }
    }
}
