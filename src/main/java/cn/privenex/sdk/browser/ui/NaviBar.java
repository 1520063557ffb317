/*
 * Builds a navigation bar for an embedded browser in one of two forms, picked by the static create
 * factory: a title bar with back and close controls, or a single-line URL field with a button.
 * Both forms are FrameLayouts whose child views are made in dressUp, which create always runs
 * right after construction, so setters that touch those views only reach them after that. Callers
 * pass in click listeners and an OnNaviGoToListener. The URL form sends typed addresses to it
 * through onNaviGoto. The title form asks it for extra fields when a hidden gesture sequence opens
 * a debug floating window or copies diagnostic data to the clipboard.
 */
package cn.privenex.sdk.browser.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.privenex.sdk.common.debug.FloatingWindowPermissionManager;
import cn.privenex.sdk.common.debug.WindowUtils;
import cn.privenex.sdk.common.language.Language;
import cn.privenex.sdk.common.ui.BackView;
import cn.privenex.sdk.utils.ColorUitls;
import cn.privenex.sdk.utils.Diagnostic;
import cn.privenex.sdk.utils.PixelUtils;
import cn.privenex.sdk.utils.ToastUtils;

import java.util.Collections;
import java.util.Map;

public abstract class NaviBar extends FrameLayout {

    /**
     * Style value that makes create return the URL-entry bar; any other value, including
     * NAVIBAR_STYLE_DEFAULT, yields the title bar.
     */
    public static final int SIMPLE_NAVISTYLE = 0x1;

    public static final int NAVIBAR_STYLE_DEFAULT = 0x0;

    public NaviBar(Context context) {
        super(context);
    }

    public NaviBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NaviBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Subclasses may leave setters empty: the URL bar ignores the back, title, close and
     * title-text setters, and the title bar ignores the URL.
     */
    public abstract void setOnBackPressListener(OnClickListener l);

    public abstract void setOnTitleClickListener(OnClickListener l);

    public abstract void setOnForceClosePressListener(OnClickListener l);

    public abstract void setOnNaviGoToListener(OnNaviGoToListener l);

    public abstract void setNaviBarTitle(String text);

    public abstract void setNaviBarURL(String url);

    /**
     * Picks a subclass by style and runs its dressUp before returning, so a bar from here already
     * has its child views; e.g. create(ctx, 1) gives the URL bar, while create(ctx, 5) gives the
     * title bar.
     */
    public static NaviBar create(Context context, int navibar_style) {
        switch (navibar_style) {
            case SIMPLE_NAVISTYLE:
                return new SimpleURLNaviBar(context).dressUp();
            default:
                return new ExNaviBar(context).dressUp(context);
        }
    }

    public static NaviBar create(Context context) {
        return create(context, NAVIBAR_STYLE_DEFAULT);
    }

    /**
     * Title-style bar: back and close on the left, a centred title, and an untitled tap area on
     * the right; the counters debugEnterKey and eastEggChamber track hidden tap and long-press
     * sequences on these views.
     */
    private static class ExNaviBar extends NaviBar {

        private TextView mClose = null;
        private BackView mBack = null;
        private TextView mTitle = null;

        /**
         * mCloseListener is put back on the close view after the long-press sequence has borrowed
         * its click handler.
         */
        private OnClickListener mCloseListener = null;
        private OnClickListener mBackListener = null;
        private OnClickListener mTitleListener = null;
        private TextView mTip;
        public ExNaviBar(Context context) {
            super(context);
            ExNaviBarInit();
        }

        public ExNaviBar(Context context, AttributeSet attrs) {
            super(context, attrs);
            ExNaviBarInit();
        }

        public ExNaviBar(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            ExNaviBarInit();
        }

        /**
         * Stores the listener and attaches it only if the back view already exists, so call it
         * after dressUp for the view to get it.
         */
        @Override
        public void setOnBackPressListener(OnClickListener l) {
            mBackListener = l;
            if (mBack != null) {
                mBack.setOnClickListener(l);
            }
        }

        @Override
        public void setOnForceClosePressListener(OnClickListener l) {
            mCloseListener = l;
            if (mClose != null) {
                mClose.setOnClickListener(l);
            }
        }

        /**
         * Replaces the title's click handler, which dressUp sets to the debug tap counter, so
         * calling this turns that tap sequence off.
         */
        @Override
        public void setOnTitleClickListener(OnClickListener l) {
            mTitleListener = l;
            if (mTitle != null) {
                mTitle.setOnClickListener(l);
            }
        }

        @Override
        public void setOnNaviGoToListener(OnNaviGoToListener l) {
            mListener = l;
        }

        public void ExNaviBarInit() {

        }

        @Override
        public void setNaviBarTitle(String text) {
            // Needs dressUp to have run, since mTitle is created there.
            mTitle.setText(text);
        }

        @Override
        public void setNaviBarURL(String url) {

        }

        private OnNaviGoToListener mListener = null;
        /**
         * eastEggChamber counts title long-presses from 0 to 3; debugEnterKey counts steps of the
         * tap sequence from 0 to 4.
         */
        private int eastEggChamber = 0;
        private int debugEnterKey = 0;

        /**
         * Creates and lays out every child view and installs the hidden-gesture handlers,
         * returning this so create can chain it.
         */
        private NaviBar dressUp(final Context context) {
            LinearLayout backAndClose = new LinearLayout(getContext());
            backAndClose.setGravity(Gravity.CENTER_VERTICAL);
            mBack = new BackView(getContext());
            FrameLayout mBackContainer = new FrameLayout(getContext());
            // The 16 dp back icon sits centred in a 32 dp container whose clicks are forwarded to
            // the icon, so the larger area triggers the listener set on mBack.
            LayoutParams mBackLp = new LayoutParams(PixelUtils.dp2px(getContext(), 16), PixelUtils.dp2px(getContext(), 16));
            mBackLp.gravity = Gravity.CENTER;
            mBackContainer.addView(mBack, mBackLp);
            mBackContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBack.performClick();
                }
            });
            backAndClose.addView(mBackContainer, new LinearLayout.LayoutParams(PixelUtils.dp2px(getContext(), 32), PixelUtils.dp2px(getContext(), 32)));
            mClose = new TextView(getContext());
            mClose.setText(Language.close);
            mClose.setGravity(Gravity.CENTER);
            mClose.setTextSize(14.f);
            mClose.setTextColor(Color.GRAY);
            LinearLayout.LayoutParams mCloseLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            mCloseLp.leftMargin = PixelUtils.dp2px(getContext(), 8);
            mCloseLp.gravity = Gravity.CENTER_VERTICAL;
            backAndClose.addView(mClose, mCloseLp);
            LayoutParams backAndCloseLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            backAndCloseLp.leftMargin = 0;
            backAndCloseLp.gravity = Gravity.CENTER_VERTICAL;
            addView(backAndClose, backAndCloseLp);

            mTitle = new TextView(getContext());
            mTitle.setMaxLines(1);
            // Caps the title at one line and a width of nine ems.
            mTitle.setMaxEms(9);
            mTitle.setGravity(Gravity.CENTER);
            mTitle.setTextSize(17.f);
            mTitle.setTextColor(Color.BLACK);
            LayoutParams mTitleLp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            mTitleLp.gravity = Gravity.CENTER;
            mTitleLp.topMargin = PixelUtils.dp2px(getContext(), 11);
            mTitleLp.bottomMargin = PixelUtils.dp2px(getContext(), 11);
            addView(mTitle, mTitleLp);

            mTip = new TextView(context);
            // 右侧无文字的TextView，作为debug入口的一步
            LayoutParams mTipLayoutParams = new LayoutParams(PixelUtils.dp2px(context,50),LayoutParams.MATCH_PARENT);
            mTipLayoutParams.gravity = Gravity.RIGHT;
            mTip.setLayoutParams(mTipLayoutParams);
            mTip.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Moves the counter only at 3, after exactly three title taps (3 to 4); a tap
                    // at any other point resets it to 0.
                    if(debugEnterKey == 3){
                        debugEnterKey++;
                    }else {
                        debugEnterKey = 0;
                    }
                }
            });
            addView(mTip);

            /**
             * debug入口：点击标题3次，点击右侧入口1次，再点击标题，打开调试悬浮窗
             */
            mTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Title taps move debugEnterKey 0→1→2→3; a tap at 3 resets it, because the
                    // right-hand area must come next; a tap at 4 opens the window. E.g. title,
                    // title, title, tip, title triggers it, while four title taps reset it
                    // instead.
                    if(debugEnterKey < 3){
                        debugEnterKey++;
                    }else if(debugEnterKey == 4){
                        Map<String, String> extraField;
                        // A missing listener and a null return both become an empty map, so the
                        // window always receives a non-null map.
                        if(mListener==null){
                            extraField = null;
                        }else {
                            // 获取拓展字段
                            extraField = mListener.onEasterEggTriggered(ExNaviBar.this);
                        }
                        if(extraField==null){
                            extraField = Collections.emptyMap();
                        }
                        //申请悬浮窗权限
                        boolean applied = FloatingWindowPermissionManager.getInstance().applyOrShowFloatWindow(context);
                        // The window is shown only when the permission manager reports success;
                        // either way the sequence starts again at 0.
                        if (applied) {
                            WindowUtils.getInstance().showDraggableFloatingView(context, extraField);
                        }
                        debugEnterKey = 0;
                    }else{
                        debugEnterKey = 0;
                    }
                }
            });
            mTitle.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Each long-press steps the state and recolours the close text. The third (2
                    // to 3) swaps the close view's click handler for a one-shot diagnostic copy.
                    // Long-presses at state 3 match no case and change nothing until that click
                    // resets it. Returning false means the press also counts as a title click.
                    switch (eastEggChamber) {
                        case 0:
                            eastEggChamber = 1;
                            mClose.setTextColor(ColorUitls.colorParse(0x74a174));
                            break;
                        case 1:
                            eastEggChamber = 2;
                            mClose.setTextColor(ColorUitls.colorParse(0x54a13d));
                            break;
                        case 2:
                            eastEggChamber = 3;
                            mClose.setTextColor(ColorUitls.colorParse(0x3aba3e));
                            mClose.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Map<String, String> extenalField;
                                    if(mListener==null){
                                        extenalField = null;
                                    }else {
                                        extenalField = mListener.onEasterEggTriggered(ExNaviBar.this);
                                    }
                                    if(extenalField==null){
                                        extenalField = Collections.emptyMap();
                                    }
                                    // Copies the diagnostic data plus the extra fields to the
                                    // clipboard; the toast reports whether that succeeded.
                                    if (Diagnostic.getInstance(getContext()).getAllAndCopyToClipBoard(extenalField)) {
                                        ToastUtils.showLong(getContext(), "调试信息已复制到剪贴板", 1);
                                    }else{
                                        ToastUtils.showLong(getContext(), "无法获取调试信息", 1);

                                    }
                                    // Resets the state and restores the close colour and the
                                    // caller's listener, so the diagnostic handler runs once per
                                    // three long-presses.
                                    eastEggChamber = 0;
                                    mClose.setTextColor(Color.GRAY);
                                    mClose.setOnClickListener(mCloseListener);
                                }
                            });
                            break;
                    }
                    return false;
                }
            });


            return this;
        }
    }

    /**
     * URL-entry bar: an EditText and a button laid side by side across the screen width.
     */
    private static class SimpleURLNaviBar extends NaviBar {

        public SimpleURLNaviBar(Context context) {
            super(context);
        }

        public SimpleURLNaviBar(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public SimpleURLNaviBar(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        private EditText mURL;
        private Button go;
        /**
         * Set through setOnNaviGoToListener; performGoTo reports addresses through it.
         */
        private OnNaviGoToListener mListener;

        public NaviBar dressUp() {
            mURL = new EditText(getContext());
            go = new Button(getContext());
            go.setText("TOUR");
            LinearLayout container = new LinearLayout(getContext());
            addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

            // Widths come from the whole display, not the bar's own width; e.g. on a 1080 px
            // screen the button gets 270 px and the field 810 px.
            int scr_width = getContext().getResources().getDisplayMetrics().widthPixels;
            int button_width = scr_width / 4;
            int urlet_width = scr_width - button_width;

            container.addView(mURL, new LinearLayout.LayoutParams(urlet_width, LinearLayout.LayoutParams.MATCH_PARENT));
            container.addView(go, new LinearLayout.LayoutParams(button_width, LinearLayout.LayoutParams.MATCH_PARENT));

            // Every click ends in performGoTo, which reports non-empty text and hides the
            // keyboard.
            go.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (go.getCurrentTextColor() == ColorUitls.colorParse(0x3aba3e)) {
                        String jumpURL = mURL.getText().toString();
                        if (TextUtils.isEmpty(jumpURL)) {
                            performGoTo();
                        }
                    }
                    performGoTo();
                }
            });

            // 长按循环切换按钮颜色：绿色时长按开启WebView调试（按钮变红），红色时长按关闭调试
            go.setOnLongClickListener(new OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    // The text colour itself is the state. From the first colour a long-press
                    // enables WebView debugging, a process-wide switch, on API 19+ and moves to
                    // the second. From the second it disables it and goes to black. Any other
                    // colour, including the default, moves to the first. Below API 19 the first
                    // goes straight to black.
                    int currentColor = go.getCurrentTextColor();

                    if (currentColor == ColorUitls.colorParse(0x3aba3e)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            WebView.setWebContentsDebuggingEnabled(true);
                            go.setTextColor(0xff984c00);
                        } else {
                            go.setTextColor(Color.BLACK);
                        }
                    } else if(currentColor == 0xff984c00){
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            WebView.setWebContentsDebuggingEnabled(false);
                        }
                        go.setTextColor(Color.BLACK);
                    } else {
                        go.setTextColor(ColorUitls.colorParse(0x3aba3e));
                    }
                    // Returning true consumes the press, so no click and no performGoTo follows.
                    return true;
                }
            });
            mURL.setSingleLine();
            mURL.setImeOptions(EditorInfo.IME_ACTION_GO);
            mURL.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    boolean handled = false;
                    // Handles only the IME Go action with no key event; a hardware Enter arrives
                    // with a KeyEvent, returns false and falls through to default handling.
                    if (actionId == EditorInfo.IME_ACTION_GO && event == null) {
                        performGoTo();
                        handled = true;
                    }
                    return handled;
                }
            });
            return this;
        }

        /**
         * Reports the field's text only when it is non-empty, then clears focus and hides the soft
         * keyboard even if nothing was reported.
         */
        private void performGoTo() {
            InputMethodManager imm = (InputMethodManager) getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            String newURL = mURL.getText().toString();

            if (!TextUtils.isEmpty(newURL)) {
                if (mListener != null) {
                    mListener.onNaviGoto(this, newURL);
                }
            }
            if (imm != null) {
                mURL.clearFocus();
                imm.hideSoftInputFromWindow(mURL.getWindowToken(), 0);
            }
        }


        @Override
        public void setOnBackPressListener(OnClickListener l) {

        }

        @Override
        public void setOnTitleClickListener(OnClickListener l) {

        }

        @Override
        public void setOnForceClosePressListener(OnClickListener l) {

        }

        @Override
        public void setOnNaviGoToListener(OnNaviGoToListener l) {
            mListener = l;
        }

        @Override
        public void setNaviBarTitle(String text) {
        }

        @Override
        public void setNaviBarURL(String url) {
            // Ignored before dressUp, since mURL is created there.
            if (mURL != null) {
                mURL.setText(url);
            }
        }
    }

    /**
     * onNaviGoto receives a non-empty URL from the URL bar; onEasterEggTriggered is asked by the
     * title bar for extra debug fields and may return null.
     */
    public interface OnNaviGoToListener {
        void onNaviGoto(NaviBar self, String url);

        // 返回调试时附带的拓展字段，可为null
        Map<String,String> onEasterEggTriggered(NaviBar self);
    }
}
