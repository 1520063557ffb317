/*
 * Builds a skinned dialog with an icon, a title, a message and two buttons. Builder setters only
 * store values, and build() passes the builder to the private constructor. The constructor applies
 * the cancel flags, inflates the layout, picks the vertical or horizontal button group and then
 * styles each view. Each builder value is applied only when it is set, meaning not zero and not
 * empty, and otherwise the layout's own look is kept. Button clicks reach the caller's
 * OnClickListener together with the dialog itself.
 */
package com.quaveza.gcenter.common.view;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jifen.qukan.dialog.LiteForceDialog;
import com.quaveza.gcenter.common.R;

public class GCSkinDialog extends LiteForceDialog {
    public ImageView mIcon;
    public TextView mTitle;
    public TextView mMessage;
    public Button mBtnOne;
    public Button mBtnTwo;
    public LinearLayout mContainer;
    public ViewGroup mVerBtnGroup;
    public ViewGroup mHorBtnGroup;

    /**
     * The builder is read only by createView and configView, both called from the constructor, so
     * changing it after build() has no effect on an existing dialog.
     */
    private final Builder builder;
    /**
     * The anonymous View.OnClickListener in configBtn uses this to pass the dialog, because inside
     * that listener this refers to the listener.
     */
    private GCSkinDialog _self = this;

    /**
     * createView must run before configView, because configView uses the view fields and the
     * button choice that createView sets.
     */
    private GCSkinDialog(Builder builder) {
        super(builder.context, R.style.GCSdkBaseAlphaDialog);
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        this.builder = builder;
        createView();
        configView();
    }

    private void createView() {
        setContentView(R.layout.gc_sdk_layout_skin_dialog);
        mContainer = findViewById(R.id.gc_dlg_container);
        mIcon = findViewById(R.id.gc_dlg_icon);
        mTitle = findViewById(R.id.gc_dlg_title);
        mMessage = findViewById(R.id.gc_dlg_msg);
        mVerBtnGroup = findViewById(R.id.gc_dlg_btn_area_ver);
        mHorBtnGroup = findViewById(R.id.gc_dlg_btn_area_hor);

        mVerBtnGroup.setVisibility(builder.isVerticalBtnGroup ? View.VISIBLE : View.GONE);
        // Only one button group is ever visible.
        mHorBtnGroup.setVisibility(!builder.isVerticalBtnGroup ? View.VISIBLE : View.GONE);

        // mBtnOne and mBtnTwo are taken from the visible group, so the button settings always
        // reach the buttons that are shown.
        mBtnOne = findViewById(builder.isVerticalBtnGroup ? R.id.gc_dlg_btn_ver_one : R.id.gc_dlg_btn_hor_one);
        mBtnTwo = findViewById(builder.isVerticalBtnGroup ? R.id.gc_dlg_btn_ver_two : R.id.gc_dlg_btn_hor_two);
    }

    private void configView() {
        // An icon resource of 0 means "no icon", and the icon view is hidden.
        if (builder.icon != 0) {
            mIcon.setVisibility(View.VISIBLE);
            mIcon.setImageResource(builder.icon);
        } else {
            mIcon.setVisibility(View.GONE);
        }

        // A null or empty title hides the title view. A color or size of 0 counts as unset, so a
        // color whose int value is 0 cannot be applied here.
        if (!TextUtils.isEmpty(builder.title)) {
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setText(builder.title);
            if (builder.titleColor != 0) {
                mTitle.setTextColor(builder.titleColor);
            }
            if (builder.titleSize != 0) {
                // Title, message and button sizes are all read as dip values.
                mTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, builder.titleSize);
            }
        } else {
            mTitle.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(builder.msg)) {
            mMessage.setVisibility(View.VISIBLE);
            mMessage.setText(builder.msg);
            if (builder.msgColor != 0) {
                mMessage.setTextColor(builder.msgColor);
            }
            if (builder.msgSize != 0) {
                mMessage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, builder.msgSize);
            }
        } else {
            mMessage.setVisibility(View.GONE);
        }

        // Only button A can be hidden; button B keeps the visibility set in the layout.
        mBtnOne.setVisibility(builder.hideBtnA ? View.GONE : View.VISIBLE);
        configBtn(mBtnOne, builder.btnA, builder.btnAColor, builder.btnASize, builder.btnABackground, builder.btnAClickListener);
        configBtn(mBtnTwo, builder.btnB, builder.btnBColor, builder.btnBSize, builder.btnBBackground, builder.btnBClickListener);

        // Both listeners are set even when the builder holds null.
        setOnShowListener(builder.showListener);
        setOnDismissListener(builder.dismissListener);
    }

    /**
     * Text, color, size and background are each applied only when non-empty or non-zero. The
     * wrapper does not dismiss the dialog; the listener gets the dialog so it can do that itself.
     * With no listener, no click handler is set here.
     */
    private void configBtn(Button btn, CharSequence btnText, int btnColor, int btnSize, int btnBg, final OnClickListener clickListener) {
        if (!TextUtils.isEmpty(btnText)) {
            btn.setText(btnText);
        }
        if (btnColor != 0) {
            btn.setTextColor(btnColor);
        }
        if (btnSize != 0) {
            btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, btnSize);
        }
        if (btnBg != 0) {
            btn.setBackgroundResource(btnBg);
        }
        if (clickListener != null) {
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onClick(_self, v);
                }
            });
        }
    }

    /**
     * Null or 0 in a field means the layout default is kept. Both cancel flags default to false,
     * so by default neither the back key nor an outside touch closes the dialog.
     */
    public static class Builder {
        private final Context context;
        private int icon = 0;
        private CharSequence title = null;
        private int titleColor = 0;
        private int titleSize = 0;
        private CharSequence msg = null;
        private int msgColor = 0;
        private int msgSize = 0;
        private CharSequence btnA = null;
        private int btnAColor = 0;
        private int btnASize = 0;
        private int btnABackground = 0;
        private CharSequence btnB = null;
        private int btnBColor = 0;
        private int btnBSize = 0;
        private int btnBBackground = 0;

        private boolean hideBtnA = false;
        private boolean isVerticalBtnGroup = false;

        private OnClickListener btnAClickListener;
        private OnClickListener btnBClickListener;
        private DialogInterface.OnShowListener showListener;
        private DialogInterface.OnDismissListener dismissListener;
        private boolean cancelable = false;
        private boolean canceledOnTouchOutside = false;

        /**
         * The context given here becomes the dialog's context.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setBtnAClickListener(OnClickListener btnAClickListener) {
            this.btnAClickListener = btnAClickListener;
            return this;
        }

        public Builder setBtnBClickListener(OnClickListener btnBClickListener) {
            this.btnBClickListener = btnBClickListener;
            return this;
        }

        public Builder setShowListener(DialogInterface.OnShowListener showListener) {
            this.showListener = showListener;
            return this;
        }

        public Builder setDismissListener(DialogInterface.OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public Builder setIcon(int icon) {
            this.icon = icon;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder setTitleSize(int titleSize) {
            this.titleSize = titleSize;
            return this;
        }

        public Builder setMsg(CharSequence msg) {
            this.msg = msg;
            return this;
        }

        public Builder setMsgColor(int msgColor) {
            this.msgColor = msgColor;
            return this;
        }

        public Builder setMsgSize(int msgSize) {
            this.msgSize = msgSize;
            return this;
        }

        public Builder setBtnA(CharSequence btnA) {
            this.btnA = btnA;
            return this;
        }

        public Builder setBtnAColor(int btnAColor) {
            this.btnAColor = btnAColor;
            return this;
        }

        public Builder setBtnASize(int btnASize) {
            this.btnASize = btnASize;
            return this;
        }

        public Builder setBtnB(CharSequence btnB) {
            this.btnB = btnB;
            return this;
        }

        public Builder setBtnBColor(int btnBColor) {
            this.btnBColor = btnBColor;
            return this;
        }

        public Builder setBtnBSize(int btnBSize) {
            this.btnBSize = btnBSize;
            return this;
        }

        public Builder setHideBtnA(boolean hideBtnA) {
            this.hideBtnA = hideBtnA;
            return this;
        }

        /**
         * true selects the vertical button area and false the horizontal one, which is the
         * default.
         */
        public Builder setVerticalBtnGroup(boolean verticalBtnGroup) {
            isVerticalBtnGroup = verticalBtnGroup;
            return this;
        }

        public Builder setBtnABackground(int btnABackground) {
            this.btnABackground = btnABackground;
            return this;
        }

        public Builder setBtnBBackground(int btnBBackground) {
            this.btnBBackground = btnBBackground;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * Each call creates a new dialog from the builder's current values.
         */
        public GCSkinDialog build() {
            return new GCSkinDialog(this);
        }
    }

    /**
     * The callback receives both the dialog and the button view that was clicked, so one listener
     * can serve either button.
     */
    public interface OnClickListener {
        void onClick(GCSkinDialog dialog, View v);
    }
}
