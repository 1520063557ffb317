/*
 * Builds a top bar for the incentive ad screen: a left-aligned back row holding a remotely loaded
 * icon and a 返回 label, plus a centered single-line title. Only the context-only constructor builds
 * these children, so the attribute-based constructors leave the bar empty and close and title
 * null. The icon and the label both route to onBack, which sends a back key to an InciteADActivity
 * so that screen handles it, or finishes any other Activity.
 */
package cn.privenex.sdk.incite;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.privenex.bridge.activity.InciteADActivity;
import cn.privenex.sdk.common.imageloader.ImageLoaderHelper;
import cn.privenex.sdk.common.ui.ExTextView;
import cn.privenex.sdk.constants.ApiConstants;
import cn.privenex.sdk.utils.PixelUtils;

public class NavigationBar extends RelativeLayout {

    public ExTextView close;
    public ExTextView title;

    public NavigationBar(Context context) {
        super(context);
        init(context);
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init(final Context context) {
        int backId = 1100;
        LinearLayout back = new LinearLayout(context);
        back.setId(backId);
        back.setGravity(Gravity.CENTER_VERTICAL);
        ImageView backIcon = new ImageView(context);
        ImageLoaderHelper.with().url(ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "dislike_back.png").into(backIcon);
        LinearLayout.LayoutParams backIconParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 16dp left padding is set on the icon, not the row, so it is part of the icon's tap
        // area.
        int paddingleft = PixelUtils.dp2px(context, 16);
        back.addView(backIcon, backIconParams);
        backIcon.setPadding(paddingleft, 0, 0, 0);

        close = new ExTextView(context);
        close.setText("返回");
        close.setTextSize(15);
        close.setTextColor(Color.parseColor("#666666"));
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        closeParams.leftMargin = PixelUtils.dp2px(context, 8);
        back.addView(close, closeParams);
        LayoutParams backParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        backParams.addRule(ALIGN_PARENT_LEFT);
        backParams.addRule(CENTER_VERTICAL);
        addView(back, backParams);
        // Listeners are set on the icon and the label separately rather than on the row, so the
        // 8dp gap between them does not respond to taps.
        backIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack(context);
            }
        });
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClose(context);
            }
        });
        title = new ExTextView(context);
        title.setText("试玩领福利");
        title.setTextSize(17);
        title.setTextColor(Color.BLACK);
        title.setSingleLine();
        // Titles wider than 200dp are kept to one line ending in an ellipsis.
        title.setMaxWidth(PixelUtils.dp2px(context, 200));
        title.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams titleParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        titleParams.addRule(CENTER_HORIZONTAL);
        addView(title, titleParams);

        // Adds 12dp above and below the content and no horizontal padding.
        int padding = PixelUtils.dp2px(context, 12);
        setPadding(0, padding, 0, padding);
    }


    /**
     * Closing and going back do the same thing.
     */
    public void onClose(Context context) {
        onBack(context);
    }


    public void onBack(Context context) {
        // The activity receives a synthetic back key-down, so its own onKeyDown decides what back
        // means instead of the screen being finished directly; contexts that are not activities
        // are ignored.
        if (context instanceof InciteADActivity) {
            InciteADActivity mActivity = (InciteADActivity) context;
            KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
            mActivity.onKeyDown(KeyEvent.KEYCODE_BACK, keyEvent);
        } else if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

}
