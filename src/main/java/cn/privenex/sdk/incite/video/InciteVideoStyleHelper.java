/*
 * Chooses which cached JSON layout to use for each part of a rewarded-video page: start board,
 * floating button, tip animation and end board. The choice depends on the ad's experiment
 * features, its interaction type and its form or consult experiments. Each getter picks a
 * candidate style id and looks it up in JsonCache. On a null result it falls back to a default id,
 * taken from the optional IInciteVideStyle delegate when one was given and from this class
 * otherwise. The chosen variant is recorded in startBoardType, floatBoardType or endBoardType, so
 * each type getter is only meaningful after its matching style getter has run.
 */
package cn.privenex.sdk.incite.video;

import android.text.TextUtils;
import android.util.Pair;

import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.bean.response.ChituFormExp;
import cn.privenex.sdk.bean.response.OnlineConsultExp;
import cn.privenex.sdk.ui.json2view.cache.JsonCache;

public class InciteVideoStyleHelper implements IInciteVideStyle {
    private AdsObject mAdsObject;
    private IInciteVideStyle iInciteVideStyle;
    /**
     * Type fields start at 0, which is also the value they are reset to when a default layout is
     * used.
     */
    private int startBoardType = 0;
    private int floatBoardType = 0;
    private int endBoardType = 0;

    public InciteVideoStyleHelper(AdsObject adsObject) {
        this.mAdsObject = adsObject;
    }

    public InciteVideoStyleHelper(AdsObject adsObject, IInciteVideStyle iInciteVideStyle) {
        this.mAdsObject = adsObject;
        this.iInciteVideStyle = iInciteVideStyle;
    }

    /**
     * 开始看板
     */
    public Pair<String, Boolean> getStartBoardStyleJson() {
        Pair<String, Boolean> startBoardStyleJson = null;

        //根据实验选择开始看板样式
        String startBoardStyleId = null;
        // Feature 100109 is checked before the form experiment. Within it, 100110 gives type 4 and
        // otherwise type 3 is used. Type 3 becomes type 5 when 100134 is present and the ad has a
        // form or consult experiment; for example, 100109 plus 100134 with a form experiment gives
        // incitevideobeginnew3 and type 5.
        if (mAdsObject.hasExpFeature("100109")) {
            if (mAdsObject.hasExpFeature("100110")) {
                startBoardType = 4;
                startBoardStyleId = "incitevideobeginnew2";
            } else {
                startBoardType = 3;
                startBoardStyleId = "incitevideobeginnew";
                if (mAdsObject.hasExpFeature("100134") &&
                        (mAdsObject.getChituFormExp() != null || mAdsObject.getOnlineConsultExp() != null)) {
                    startBoardType = 5;
                    startBoardStyleId = "incitevideobeginnew3";
                }
            }
        } else if (mAdsObject.getChituFormExp() != null) {
            ChituFormExp formExp = mAdsObject.getChituFormExp();
            // Form style 1 also needs a non-empty chitu_form_url stash value; styles other than 1
            // and 2 pick no id.
            if (formExp.style == 1 && !mAdsObject.getStash("chitu_form_url", "").equals("")) {
                startBoardType = 1;
                startBoardStyleId = "incitevideobeginform1";
            } else if (formExp.style == 2) {
                startBoardType = 2;
                startBoardStyleId = "incitevideobeginform2";
            }
        } else if (mAdsObject.hasExpFeature("100216")) {
            // Sets an id but leaves startBoardType unchanged, so a cache hit keeps whatever value
            // the field already held.
            startBoardStyleId = "incitevideodashboardbeginfeed";
        }
        if (!TextUtils.isEmpty(startBoardStyleId)) {
            //首先加载缓存的样式交互视图
            startBoardStyleJson = JsonCache.hasLocalJsonWithRecode(startBoardStyleId);
        }
        //若缓存中没有该样式，则加载默认样式布局
        if (startBoardStyleJson == null) {
            // A cache miss, including the case where no candidate id was picked, loads the default
            // start layout and resets the type to 0 even if a specific variant was chosen.
            if(iInciteVideStyle != null){
                startBoardStyleJson = JsonCache.hasLocalJsonWithRecode(iInciteVideStyle.getStartBoardStyleId());
            }else {
                startBoardStyleJson = JsonCache.hasLocalJsonWithRecode(getStartBoardStyleId());
            }
            startBoardType = 0;
        }

        return startBoardStyleJson;
    }

    /**
     * 悬浮按钮
     */
    protected Pair<String, Boolean> getFloatBoardStyleJson() {
        String floatBoardStyleId = null;
        Pair<String, Boolean> floatBoardStyleJson = null;
        //获取合适的广告样式
        if (mAdsObject.getInteractionType() == 2) {
            // Download ads (interaction type 2) are checked first, so a download ad with 100109
            // gets type 3 even when it also has a consult or form experiment.
            if (mAdsObject.hasExpFeature("100109")) {
                floatBoardType = 3;
                floatBoardStyleId = "incitevideofloatdownloadnow";
            }
        } else if (mAdsObject.getOnlineConsultExp() != null) {
            OnlineConsultExp consultExp = mAdsObject.getOnlineConsultExp();
            // Consult style 0 needs 100109, and then 100112 selects variant b (type 6) over
            // variant a (type 5). Styles 1 and 2 need no feature.
            if (consultExp.style == 0) {
                if (mAdsObject.hasExpFeature("100109")) {
                    if (mAdsObject.hasExpFeature("100112")) {
                        floatBoardType = 6;
                        floatBoardStyleId = "incitevideodfloatconsult0b";
                    } else {
                        floatBoardType = 5;
                        floatBoardStyleId = "incitevideodfloatconsult0a";
                    }
                }
            } else if (consultExp.style == 1) {
                floatBoardType = 1;
                floatBoardStyleId = "incitevideodfloatconsult1";
            } else if (consultExp.style == 2) {
                floatBoardType = 2;
                floatBoardStyleId = "incitevideodfloatconsult2";
            }
        } else if (mAdsObject.getChituFormExp() != null) {
            ChituFormExp formExp = mAdsObject.getChituFormExp();
            // The form branch and the landing-page branch below are reached only when there is no
            // consult experiment, and each also requires 100109.
            if (formExp.style == 0 && mAdsObject.hasExpFeature("100109")) {
                floatBoardType = 7;
                floatBoardStyleId = "incitevideofloathealthcareform";
            }
        } else if (mAdsObject.getInteractionType() == 1) {
            if (mAdsObject.hasExpFeature("100109")) {
                floatBoardType = 4;
                floatBoardStyleId = "incitevideofloatlandingpage";
            }
        }
        if (!TextUtils.isEmpty(floatBoardStyleId)) {
            //若有新的布局样式，则加载，否则为默认格式
            floatBoardStyleJson = JsonCache.hasLocalJsonWithRecode(floatBoardStyleId);
        }
        //若缓存中没有该样式，则加载默认样式布局
        if (floatBoardStyleJson == null) {
            // Same fallback as the start board: load the default float layout and reset the type
            // to 0.
            if(iInciteVideStyle != null){
                floatBoardStyleJson = JsonCache.hasLocalJsonWithRecode(iInciteVideStyle.getFloatBoardStyleId());
            }else {
                floatBoardStyleJson = JsonCache.hasLocalJsonWithRecode(getFloatBoardStyleId());
            }
            floatBoardType = 0;
        }
        return floatBoardStyleJson;
    }

    /**
     * 快速点击引导动画
     */
    protected Pair<String, Boolean> getTipStyleJson() {
        String tipStyleId = null;
        Pair<String, Boolean> tipStyleJson = null;
        // Any one of the three tip features enables the tip layout. There is no default, so null
        // is returned when none is set or when the cache lacks the layout.
        if (mAdsObject.hasExpFeature("500000") || mAdsObject.hasExpFeature("500001") || mAdsObject.hasExpFeature("500002")) {
            tipStyleId = "incitevideotips";
        }
        if (!TextUtils.isEmpty(tipStyleId)) {
            tipStyleJson = JsonCache.hasLocalJsonWithRecode(tipStyleId);
        }
        return tipStyleJson;
    }

    /**
     * feed流使用的悬浮按钮样式
     */
    protected Pair<String, Boolean> getFloatBoardStyleJson4Feed() {
        String floatBoardStyleId = null;
        Pair<String, Boolean> floatBoardStyleJson = null;
        // Always records type 8, even when the cache lookup returns null, and never loads a
        // default layout.
        floatBoardType = 8;
        floatBoardStyleId = "incitevideofloatdouyin";
        if (!TextUtils.isEmpty(floatBoardStyleId)) {
            floatBoardStyleJson = JsonCache.hasLocalJsonWithRecode(floatBoardStyleId);
        }
        return floatBoardStyleJson;
    }

    /**
     * 结尾结束界面
     */
    protected Pair<String, Boolean> getEndBoardStyleJson() {
        // Delegates to getEndBoardStyleId, which also sets endBoardType, so getEndBoardType
        // reflects this call.
        return JsonCache.hasLocalJsonWithRecode(getEndBoardStyleId());
    }

    /**
     * 获取浮按钮默认交互视图ID
     */
    @Override
    public String getFloatBoardStyleId() {
        return "incitevideodashboardfloat";
    }

    /**
     * 获取完成页默认交互视图ID
     */
    @Override
    public String getEndBoardStyleId() {
        String floatBoardStyleId = "incitevideodashboardend";
        endBoardType = 0;
        // For click-through ads, the first feature present among 100191, 100192 and 100193 wins,
        // giving types 1 to 3. For example, 100192 and 100193 together give
        // incitevideodashboardend2 and type 2.
        if (mAdsObject.getInteractionType() == 1) {    //点击跳转
            if (mAdsObject.hasExpFeature("100191")) {
                floatBoardStyleId = "incitevideodashboardend1";
                endBoardType = 1;
            } else if (mAdsObject.hasExpFeature("100192")) {
                floatBoardStyleId = "incitevideodashboardend2";
                endBoardType = 2;
            } else if (mAdsObject.hasExpFeature("100193")) {
                floatBoardStyleId = "incitevideodashboardend3";
                endBoardType = 3;
            }
        }
        // Download ads prefer 100194 over 100195 (types 4 and 5); every other case keeps the
        // default end id and type 0.
        if (mAdsObject.getInteractionType() == 2) {    //下载类
            if (mAdsObject.hasExpFeature("100194")) {
                floatBoardStyleId = "incitevideodashboardend4";
                endBoardType = 4;
            } else if (mAdsObject.hasExpFeature("100195")) {
                floatBoardStyleId = "incitevideodashboardend5";
                endBoardType = 5;
            }
        }
        return floatBoardStyleId;
    }

    /**
     * 获取开始看板默认交互视图ID
     */
    @Override
    public String getStartBoardStyleId() {
        return "incitevideodashboardbegin";
    }

    /**
     * 获取开始界面的类型
     */
    public int getStartBoardType() {
        return startBoardType;
    }

    /**
     * 获取特殊浮动按钮的类型
     */
    public int getFloatBoardType() {
        return floatBoardType;
    }

    /**
     * 获取特殊完成界面的类型
     */
    public int getEndBoardType() {
        return endBoardType;
    }
}
