/*
 * Builds one comment row in code and fills it from a CommentBean: a 30dp round avatar at the top
 * left, the name to its right, an optional badge after the name for the user's own comment, the
 * text below the name and the time below the text. All three constructors run init, which creates
 * every child and its RelativeLayout rules once; setData only updates contents and the badge's
 * visibility.
 */
package cn.privenex.sdk.incite.video;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.privenex.sdk.common.imageloader.ImageLoaderHelper;
import cn.privenex.sdk.constants.ApiConstants;
import cn.privenex.sdk.request.network.MarketConfigEntity;
import cn.privenex.sdk.utils.PixelUtils;
import cn.privenex.sdk.view.CircleImageView;

public class FeedCommentView extends RelativeLayout {
    private CircleImageView headerView;
    private TextView nameView;
    private ImageView selfView;
    private TextView commentView;
    private TextView timeView;

    public FeedCommentView(Context context) {
        super(context);
        init(context);
    }

    public FeedCommentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FeedCommentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        headerView = new CircleImageView(getContext());
        // Each child gets a generated id in init, so the RIGHT_OF, BELOW and ALIGN_TOP rules of
        // other children can refer to it.
        headerView.setId(View.generateViewId());
        int imgHeight = PixelUtils.dp2px(getContext(),30);
        LayoutParams headerViewParams = new LayoutParams(imgHeight,imgHeight);
        headerViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        headerViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        headerViewParams.leftMargin = PixelUtils.dp2px(getContext(),17);

        nameView = new TextView(getContext());
        nameView.setId(View.generateViewId());
        nameView.setTextColor(Color.parseColor("#706F73"));
        nameView.setTextSize(14);
        nameView.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams nameViewParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        nameViewParams.addRule(ALIGN_PARENT_TOP);
        // Name, comment and time all sit RIGHT_OF the avatar with a 15dp left margin, so their
        // left edges line up.
        nameViewParams.addRule(RIGHT_OF, headerView.getId());
        nameViewParams.leftMargin = PixelUtils.dp2px(getContext(),15);

        selfView = new ImageView(getContext());
        selfView.setId(View.generateViewId());
        LayoutParams selfViewParams = new LayoutParams(PixelUtils.dp2px(getContext(),27), PixelUtils.dp2px(getContext(),14));
        // The badge follows the end of the name through RIGHT_OF and its top through ALIGN_TOP
        // plus 3dp, and it starts GONE until setData sees an own comment.
        selfViewParams.addRule(ALIGN_TOP, nameView.getId());
        selfViewParams.addRule(RIGHT_OF, nameView.getId());
        selfViewParams.leftMargin = PixelUtils.dp2px(getContext(),7);
        selfViewParams.topMargin = PixelUtils.dp2px(getContext(),3);
        selfView.setVisibility(GONE);

        commentView = new TextView(getContext());
        commentView.setId(View.generateViewId());
        commentView.setTextColor(Color.parseColor("#333539"));
        commentView.setTextSize(15);
        commentView.setGravity(Gravity.CENTER_VERTICAL);
        // MATCH_PARENT width combined with RIGHT_OF lets long comment text wrap within the space
        // to the right of the avatar.
        LayoutParams commentViewParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        commentViewParams.addRule(BELOW, nameView.getId());
        commentViewParams.addRule(RIGHT_OF, headerView.getId());
        commentViewParams.leftMargin = PixelUtils.dp2px(getContext(),15);
        commentViewParams.topMargin = PixelUtils.dp2px(getContext(),6);

        timeView = new TextView(getContext());
        timeView.setId(View.generateViewId());
        timeView.setTextColor(Color.parseColor("#99999B"));
        timeView.setTextSize(14);
        timeView.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams timeViewParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        timeViewParams.addRule(BELOW, commentView.getId());
        timeViewParams.addRule(RIGHT_OF, headerView.getId());
        timeViewParams.leftMargin = PixelUtils.dp2px(getContext(),15);
        timeViewParams.topMargin = PixelUtils.dp2px(getContext(),9);

        addView(headerView, headerViewParams);
        addView(nameView,nameViewParams);
        addView(commentView,commentViewParams);
        addView(timeView,timeViewParams);
        // The badge is added last, but RelativeLayout positions children by their id rules, so
        // this order does not change where it sits.
        addView(selfView,selfViewParams);
    }

    /**
     * A null bean leaves the row as it was. The name is read as a field, while icon, text and time
     * go through getters.
     */
    public void setData(MarketConfigEntity.MaterialBean.CommentBean commentBean){
        if (commentBean!=null){
            ImageLoaderHelper.with().url(commentBean.getIcon()).into(headerView);
            nameView.setText(commentBean.name);
            commentView.setText(commentBean.getDesc());
            timeView.setText(commentBean.getTime());
            // The else branch hides the badge again, so calling setData on the same view with
            // another person's comment clears a badge shown earlier. The badge image is loaded
            // only when it is shown.
            if (commentBean.isSelf){
                ImageLoaderHelper.with().url(ApiConstants.getInstance().BASE_HOST_CDN_IMAGE+"icon_feed_self.png").into(selfView);
                selfView.setVisibility(VISIBLE);
            }else {
                selfView.setVisibility(GONE);
            }
        }
    }
}
