/*
 * Hosts the rewarded-video screen: a black full-size container holding the video layout and a
 * centered loading spinner. loadData starts a presenter for the slot, which later calls back
 * showAD or exit. Both callbacks post their work to the main handler. showAD either routes the ad
 * to the game load listener or hides the spinner and initializes the video layout, while exit
 * closes the hosting Activity.
 */
package cn.privenex.sdk.incite.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.common.language.Language;
import cn.privenex.sdk.exception.NoSuchMaterialException;
import cn.privenex.sdk.incite.game.IInciteGameLoadListener;
import cn.privenex.sdk.utils.HandlerUtil;
import cn.privenex.sdk.utils.LogMan;
import cn.privenex.sdk.utils.ToastUtils;

public class InciteVideoViewImpl extends RelativeLayout implements IInciteVideoView {

    private final InciteVideoLayout mInciteVideoLayout;
    private Context mContext;
    private final ProgressBar mProgressBar;
    private IInciteGameLoadListener mLoadListener;
    private Intent mIntent;

    public InciteVideoViewImpl(Context context) {
        super(context);
        this.mContext = context;
        setBackgroundColor(Color.BLACK);
        mInciteVideoLayout = new InciteVideoLayout(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mInciteVideoLayout, layoutParams);

        LayoutParams pbParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mProgressBar = new ProgressBar(context);
        mProgressBar.setIndeterminate(true);
        Drawable drawable = mProgressBar.getIndeterminateDrawable();
        drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        pbParams.addRule(CENTER_IN_PARENT);
        addView(mProgressBar, pbParams);
    }

    /**
     * <p>获取返回监听Listener，方便调用系统back键功能</p>
     */
    public ActivityBackListener getBackListener() {
        // The inner video layout also serves as the back-key listener, so the host can forward
        // back presses to it.
        return mInciteVideoLayout;
    }

    public void loadData(String adslotid, Intent intent, IInciteGameLoadListener loadListener) {
        // The intent and listener are stored before the request starts because showAD reads them
        // when the ad arrives; a new presenter is created on each call.
        mIntent = intent;
        mLoadListener = loadListener;
        IIncitePresenter presenter = new InciteVideoPresenterImpl(this);
        presenter.getAD(adslotid, intent);
    }


    /**
     * 在主线程展示广告，激励游戏素材交给加载监听处理
     */
    @Override
    public void showAD(final AdsObject adsObject) {
        // If the ad has no native material, the exception is swallowed and type stays 0, so the ad
        // goes to the video layout.
        int type = 0;
        try {
            type = adsObject.getNativeMaterial().type;
        } catch (NoSuchMaterialException e) {
            e.printStackTrace();
        }
        final int finalType = type;
        HandlerUtil.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // Type 16 goes to the game listener only when one was supplied; without a listener
                // it falls through to the video layout like any other type.
                if(finalType == 16 && mLoadListener != null){
                    mLoadListener.showInciteGameAd(adsObject);
                }else {
                    mProgressBar.setVisibility(GONE);
                    mInciteVideoLayout.initView(getContext(), adsObject, mIntent);
                }
            }
        });
    }

    @Override
    public void exit(final boolean showToast) {
        LogMan.wqculog("读取激励视频缓存失败--showToast:" + showToast);
        HandlerUtil.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // Does nothing when the view was built with a non-Activity context. With an
                // Activity, it shows the timeout toast when asked, then finishes the Activity with
                // a fade transition.
                if (mContext instanceof Activity) {
                    if (showToast) {
                        ToastUtils.showShort(mContext.getApplicationContext(), Language.responseTimeout);
                    }
                    ((Activity) mContext).finish();
                    ((Activity) mContext).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            }
        });
    }
}
