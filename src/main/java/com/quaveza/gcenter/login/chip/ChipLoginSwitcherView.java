/*
 * Builds the strip of alternative login methods. setType decides the layout: type 2 shows the
 * single button area, which leads to account login, and every other type rebuilds the icon row
 * with its own set and order of entries. Each entry is inflated by createSwitchView with equal
 * weight. Account and phone entries report through the optional SwitchListener, while the WeChat
 * entry calls LoginHelper.doWxLogin with the Activity passed to the constructor, without going
 * through the listener.
 */
package com.quaveza.gcenter.login.chip;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaveza.gcenter.login.R;
import com.quaveza.gcenter.login.helper.LoginHelper;

public class ChipLoginSwitcherView extends LinearLayout {
    private LinearLayout llSwIcon;
    private LinearLayout llSwBtn;
    private SwitchListener switchListener;

    /**
     * These listeners are shared by every entry of the same kind and read switchListener at click
     * time, so setting it after setType still takes effect.
     */
    private View.OnClickListener accountSwitchListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (switchListener != null) {
                switchListener.switcherToAccountLogin();
            }
        }
    };

    private View.OnClickListener phoneSwitchListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (switchListener != null) {
                switchListener.switcherToPhoneCodeLogin();
            }
        }
    };

    /**
     * Reads the activity field when clicked; the constructor assigns it before any entry view
     * exists, so it is set by then.
     */
    private View.OnClickListener weChatSwitchListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            LoginHelper.doWxLogin(activity);
        }
    };

    private Activity activity;

    public ChipLoginSwitcherView(Activity activity) {
        super(activity);
        this.activity = activity;
        initView(activity);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.gc_login_chip_layout_switcher, this, true);
        llSwIcon = findViewById(R.id.ll_sw_icon);
        llSwBtn = findViewById(R.id.ll_sw_btn);
        initCallback();
    }

    /**
     * Every icon-row case clears llSwIcon before adding, so repeated calls replace entries rather
     * than stacking them. Entries in added order: 1 account; 3 phone, account, WeChat; 4 phone,
     * WeChat, account; 5 account, phone, WeChat; 6 account, WeChat, phone; 7 WeChat, phone,
     * account; 8 WeChat, account, phone; any other value account, WeChat.
     */
    public void setType(int type) {
        switch (type) {
            case 1:
                llSwIcon.setVisibility(VISIBLE);
                llSwIcon.removeAllViews();
                createSwitchView("账密登录", R.drawable.gc_login_account, accountSwitchListener);
                llSwIcon.postInvalidate();
                llSwBtn.setVisibility(GONE);
                break;
            // Type 2 only swaps visibility and leaves llSwIcon's children in place; e.g.
            // setType(7) then setType(2) hides the three icons, and a later icon type clears them.
            case 2:
                llSwIcon.setVisibility(GONE);
                llSwBtn.setVisibility(VISIBLE);
                break;
            case 3:
                llSwIcon.setVisibility(VISIBLE);
                llSwIcon.removeAllViews();
                createSwitchView("手机号登录", R.drawable.gc_login_phone, phoneSwitchListener);
                createSwitchView("账密登录", R.drawable.gc_login_account, accountSwitchListener);
                createSwitchView("微信登录", R.drawable.gc_login_wx, weChatSwitchListener);
                llSwIcon.postInvalidate();
                llSwBtn.setVisibility(GONE);
                break;
            case 4:
                llSwIcon.setVisibility(VISIBLE);
                llSwIcon.removeAllViews();
                createSwitchView("手机号登录", R.drawable.gc_login_phone, phoneSwitchListener);
                createSwitchView("微信登录", R.drawable.gc_login_wx, weChatSwitchListener);
                createSwitchView("账密登录", R.drawable.gc_login_account, accountSwitchListener);
                llSwIcon.postInvalidate();
                llSwBtn.setVisibility(GONE);
                break;
            case 5:
                llSwIcon.setVisibility(VISIBLE);
                llSwIcon.removeAllViews();
                createSwitchView("账密登录", R.drawable.gc_login_account, accountSwitchListener);
                createSwitchView("手机号登录", R.drawable.gc_login_phone, phoneSwitchListener);
                createSwitchView("微信登录", R.drawable.gc_login_wx, weChatSwitchListener);
                llSwIcon.postInvalidate();
                llSwBtn.setVisibility(GONE);
                break;
            case 6:
                llSwIcon.setVisibility(VISIBLE);
                llSwIcon.removeAllViews();
                createSwitchView("账密登录", R.drawable.gc_login_account, accountSwitchListener);
                createSwitchView("微信登录", R.drawable.gc_login_wx, weChatSwitchListener);
                createSwitchView("手机号登录", R.drawable.gc_login_phone, phoneSwitchListener);
                llSwIcon.postInvalidate();
                llSwBtn.setVisibility(GONE);
                break;
            case 7:
                llSwIcon.setVisibility(VISIBLE);
                llSwIcon.removeAllViews();
                createSwitchView("微信登录", R.drawable.gc_login_wx, weChatSwitchListener);
                createSwitchView("手机号登录", R.drawable.gc_login_phone, phoneSwitchListener);
                createSwitchView("账密登录", R.drawable.gc_login_account, accountSwitchListener);
                llSwIcon.postInvalidate();
                llSwBtn.setVisibility(GONE);
                break;
            case 8:
                llSwIcon.setVisibility(VISIBLE);
                llSwIcon.removeAllViews();
                createSwitchView("微信登录", R.drawable.gc_login_wx, weChatSwitchListener);
                createSwitchView("账密登录", R.drawable.gc_login_account, accountSwitchListener);
                createSwitchView("手机号登录", R.drawable.gc_login_phone, phoneSwitchListener);
                llSwIcon.postInvalidate();
                llSwBtn.setVisibility(GONE);
                break;
            default:
                llSwIcon.setVisibility(VISIBLE);
                llSwIcon.removeAllViews();
                createSwitchView("账密登录", R.drawable.gc_login_account, accountSwitchListener);
                createSwitchView("微信登录", R.drawable.gc_login_wx, weChatSwitchListener);
                llSwIcon.postInvalidate();
                llSwBtn.setVisibility(GONE);
                break;
        }
    }

    private void createSwitchView(String name, int icon, OnClickListener clickListener) {
        // Inflated against llSwIcon for its layout attributes but not attached; it is added below
        // with explicit params.
        View inflate = LayoutInflater.from(getContext())
                .inflate(R.layout.gc_login_child_switch_icon, llSwIcon, false);
        TextView tvName = inflate.findViewById(R.id.title);
        tvName.setText(name);
        ImageView ivIcon = inflate.findViewById(R.id.icon);
        ivIcon.setImageResource(icon);
        // Zero width with weight 1 gives every entry an equal share of the row; with three entries
        // each takes a third of the width.
        LayoutParams params = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        inflate.setOnClickListener(clickListener);
        llSwIcon.addView(inflate, params);
    }

    private void initCallback() {
        // The button area offers only account login, matching type 2 which shows it alone.
        llSwBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (switchListener != null) {
                    switchListener.switcherToAccountLogin();
                }
            }
        });
    }

    public void setSwitchListener(SwitchListener switchListener) {
        this.switchListener = switchListener;
    }

    /**
     * Receives the account and phone choices; WeChat login does not pass through it.
     */
    public interface SwitchListener {
        void switcherToAccountLogin();

        void switcherToPhoneCodeLogin();
    }
}
