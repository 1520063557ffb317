/*
 * Shows a bottom-anchored comment dialog for a video ad, with a scrolling comment list, a fixed
 * count label, a text box with a send image and a top-right close area. The user's own comment is
 * kept at most once per videoUrl in the SharedPreferences file "privenex_sdk_feed_comment".
 * initView reads it back and puts it at the head of the list. SubmitClick writes it after a
 * one-second loading dialog, prepends it to that same list, refreshes the adapter and reports a
 * comment_send_click event.
 */
package cn.privenex.sdk.incite.video;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.common.imageloader.ImageLoaderHelper;
import cn.privenex.sdk.constants.ApiConstants;
import cn.privenex.sdk.request.network.MarketConfigEntity;
import cn.privenex.sdk.ui.json2view.view.helper.util.Background;
import cn.privenex.sdk.utils.FactoryUtils;
import cn.privenex.sdk.utils.PixelUtils;
import cn.privenex.sdk.utils.ToastUtils;
import cn.privenex.sdk.view.LoadingDialog;
import cn.privenex.sdk.view.RvSpaceDecoration;

import java.util.List;
import java.util.Map;

public class FeedCommentDialog extends Dialog {

    private EditText commentEditView;
    private TextView commentCountView;
    private FeedCommentAdapter adapter;
    /**
     * Shared with the caller and with FeedCommentAdapter, and both initView and SubmitClick insert
     * into it in place, so it must be non-null and mutable.
     */
    private List<MarketConfigEntity.MaterialBean.CommentBean> commentBeanList;
    private Context mContext;
    /**
     * Used as the preference key, so each distinct URL holds at most one stored own comment.
     */
    private String videoUrl;
    private AdsObject adsObject;
    /**
     * Read only when reporting: its id and its three interest tags go into the event, so it and
     * interest_tag must be non-null by then.
     */
    private MarketConfigEntity.MaterialBean materialBean;

    public FeedCommentDialog(@NonNull Context context, List<MarketConfigEntity.MaterialBean.CommentBean> commentBeans, String videoUrl, AdsObject object, MarketConfigEntity.MaterialBean materialBean) {
        super(context);
        this.commentBeanList = commentBeans;
        this.mContext = context;
        this.videoUrl = videoUrl;
        this.adsObject = object;
        this.materialBean = materialBean;
        // initView builds and sets the content view; initTheme then makes the window background
        // transparent, bottom-aligned and full-width, so the rounded white top corners show.
        initView();
        initTheme();
    }

    private void initView() {
        RelativeLayout flContentView = new RelativeLayout(getContext());
        int topRadius = PixelUtils.dp2px(getContext(), 12);
        GradientDrawable background = Background.build().color(Color.WHITE).topLeftRadius(topRadius).topRightRadius(topRadius).createBackground();
        flContentView.setBackgroundDrawable(background);
        // Top padding equals the corner radius, so children start below the rounded corners.
        flContentView.setPadding(0, topRadius, 0, 0);

        SharedPreferences preferences = this.mContext.getSharedPreferences("privenex_sdk_feed_comment", Context.MODE_PRIVATE);
        // A non-empty stored value means the user already commented on this video; it is rebuilt
        // as an isSelf entry at index 0. A missing or empty value adds nothing.
        String comment = preferences.getString(videoUrl, "");
        if (!TextUtils.isEmpty(comment)) {
            MarketConfigEntity.MaterialBean.CommentBean commentBean = new MarketConfigEntity.MaterialBean.CommentBean();
            commentBean.desc = comment;
            commentBean.name = "广告游客115186";
            commentBean.time = "刚刚";
            commentBean.icon = "https://assets.example/admarket/video/default.jpg";
            commentBean.isSelf = true;
            commentBeanList.add(0, commentBean);
        }

        commentCountView = new TextView(getContext());
        commentCountView.setId(View.generateViewId());
        commentCountView.setTextColor(Color.parseColor("#333539"));
        commentCountView.setTextSize(14);
        commentCountView.setGravity(Gravity.CENTER);
        commentCountView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The label is fixed text and does not follow the size of commentBeanList.
        commentCountView.setText("1000+评论");
        RelativeLayout.LayoutParams llParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        GradientDrawable background2 = Background.build().color(Color.parseColor("#fff3f3f3")).radius(PixelUtils.dp2px(getContext(), 18)).createBackground();
        commentEditView = new EditText(getContext());
        commentEditView.setId(View.generateViewId());
        commentEditView.setTextColor(Color.parseColor("#99999B"));
        commentEditView.setTextSize(15);
        commentEditView.setBackgroundDrawable(background2);
        commentEditView.setGravity(Gravity.CENTER_VERTICAL);
        commentEditView.setHint("留下你的精彩评论吧");
        commentEditView.setHintTextColor(Color.parseColor("#99999B"));
        commentEditView.setPadding(PixelUtils.dp2px(getContext(), 15), PixelUtils.dp2px(getContext(), 9), 0, PixelUtils.dp2px(getContext(), 9));

        int margin = PixelUtils.dp2px(getContext(), 9);
        RelativeLayout.LayoutParams etParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        etParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        etParams.leftMargin = PixelUtils.dp2px(getContext(), 20);
        // The 94dp right margin leaves room for the 66dp send image plus its 16dp right margin,
        // with 12dp to spare.
        etParams.rightMargin = PixelUtils.dp2px(getContext(), 94);
        etParams.topMargin = margin;
        etParams.bottomMargin = margin;

        ImageView commentSubmitView = new ImageView(getContext());
        ImageLoaderHelper.with().url(ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "icon_feed_send.png").scaleType(ImageView.ScaleType.CENTER_INSIDE).into(commentSubmitView);

        int commentHeight = PixelUtils.dp2px(getContext(), 33);
        int commentWidth = PixelUtils.dp2px(getContext(), 66);
        RelativeLayout.LayoutParams commentParams = new RelativeLayout.LayoutParams(commentWidth, commentHeight);
        // With both ALIGN_TOP and ALIGN_BOTTOM set, RelativeLayout stretches the image to the edit
        // box's height instead of the 33dp given here.
        commentParams.addRule(RelativeLayout.ALIGN_TOP, commentEditView.getId());
        commentParams.addRule(RelativeLayout.ALIGN_BOTTOM, commentEditView.getId());
        commentParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        commentParams.rightMargin = PixelUtils.dp2px(getContext(), 16);
        commentSubmitView.setOnClickListener(new SubmitClick());

        ImageView closeImageView = new ImageView(getContext());
        ImageLoaderHelper.with().url(ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "ic_videoad_popup_close.png").into(closeImageView);

        int imgHeight = PixelUtils.dp2px(getContext(), 14);
        RelativeLayout.LayoutParams imgParam = new RelativeLayout.LayoutParams(imgHeight, imgHeight);
        imgParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        imgParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imgParam.rightMargin = imgHeight;
        // The 14dp close icon has no listener. This transparent 40x25dp view covers the same
        // top-right corner and dismisses on tap, giving a larger touch area.
        View imageViewClickView = new View(getContext());
        imageViewClickView.setId(View.generateViewId());

        int imgClickWidth = PixelUtils.dp2px(getContext(), 40);
        int imgClickHeight = PixelUtils.dp2px(getContext(), 25);
        RelativeLayout.LayoutParams imgClickParams = new RelativeLayout.LayoutParams(imgClickWidth, imgClickHeight);
        imgClickParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        imgClickParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);


        RecyclerView recyclerView = new RecyclerView(getContext());
        RelativeLayout.LayoutParams rvParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The list fills the space between the close tap area and the edit box, starting 11dp
        // lower.
        rvParams.addRule(RelativeLayout.BELOW, imageViewClickView.getId());
        rvParams.addRule(RelativeLayout.ABOVE, commentEditView.getId());
        rvParams.topMargin = PixelUtils.dp2px(getContext(), 11);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RvSpaceDecoration(getContext()));
        adapter = new FeedCommentAdapter(getContext(), commentBeanList);
        recyclerView.setAdapter(adapter);

        flContentView.addView(commentCountView, llParams);
        flContentView.addView(commentEditView, etParams);
        flContentView.addView(commentSubmitView, commentParams);
        flContentView.addView(closeImageView, imgParam);
        flContentView.addView(imageViewClickView, imgClickParams);
        flContentView.addView(recyclerView, rvParams);
        // Content height is 67% of screen height, truncated: a 2000px screen gives 1340px.
        int height = (int) (PixelUtils.getScreenHeight(getContext()) * 0.67);
        setContentView(flContentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        imageViewClickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initTheme() {
        Window window = this.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    @Override
    public void dismiss() {
        // Any Throwable from the base dismiss is printed and not rethrown, so callers of dismiss
        // never see it.
        try {
            super.dismiss();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void show() {
        super.show();
    }

    class SubmitClick implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            final SharedPreferences preferences = mContext.getSharedPreferences("privenex_sdk_feed_comment", Context.MODE_PRIVATE);
            final String commentStr = commentEditView.getText().toString();
            // Both branches show the same toast. TextUtils.isEmpty catches an empty box; isEmpty
            // below also catches whitespace-only input such as three spaces.
            if (TextUtils.isEmpty(commentStr)) {
                ToastUtils.showShort(getContext(), "评论内容不能为空哦");
            } else if (isEmpty(commentStr)) {
                ToastUtils.showShort(getContext(), "评论内容不能为空哦");
            } else {
                // A stored comment for this videoUrl blocks a second one. The check runs before
                // the loading dialog, so a rejected tap shows only a toast.
                String comment = preferences.getString(videoUrl, "");
                if (!TextUtils.isEmpty(comment)) {
                    ToastUtils.showShort(getContext(), "您已经发布过评论");
                } else {
                    final LoadingDialog dialog = new LoadingDialog(getContext());
                    dialog.show();
                    // Handler() binds to the calling thread's Looper. onClick runs on the UI
                    // thread, so the delayed Runnable may touch views; the 1000ms only keeps the
                    // loading dialog visible.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // apply writes to disk asynchronously, but later getString calls on
                            // these preferences already see the value, so the next tap is
                            // rejected.
                            preferences.edit().putString(videoUrl, commentStr).apply();

                            MarketConfigEntity.MaterialBean.CommentBean commentBean = new MarketConfigEntity.MaterialBean.CommentBean();
                            commentBean.desc = commentStr;
                            commentBean.name = "广告游客115186";
                            commentBean.time = "刚刚";
                            commentBean.icon = "https://assets.example/admarket/video/default.jpg";
                            commentBean.isSelf = true;
                            // Prepending and then calling notifyDataSetChanged shows the new
                            // comment first, the same position initView uses when the dialog is
                            // rebuilt.
                            commentBeanList.add(0, commentBean);
                            adapter.notifyDataSetChanged();
                            commentEditView.setText("");
                            dialog.dismiss();
                            ToastUtils.showShort(getContext(), "发布成功，感谢您的评论");

                            reportCommentSendClick(commentStr);
                        }
                    }, 1000);
                }
            }
        }

        private void reportCommentSendClick(String commentStr) {
            // The tags are joined with "#": tags "a", "b" and "c" give "a#b#c", and a null tag
            // appears as "null" through string concatenation.
            Map<String, String> extraMap = new FactoryUtils.MapFactory<String, String>().append("t", "lot_market")
                    .append("opt_materialID", materialBean.id)
                    .append("opt_interstTag", materialBean.interest_tag.tag_1 + "#" + materialBean.interest_tag.tag_2 + "#" + materialBean.interest_tag.tag_3)
                    .append("opt_comment_detail", commentStr)
                    .getMap();
            InciteVideoReportHelper.reportEvent(getContext(), adsObject, "comment_send_click", extraMap);
        }

        /**
         * Returns true as soon as any argument is null or only whitespace; with no arguments the
         * loop never runs and it returns false.
         */
        private boolean isEmpty(String... strings) {
            boolean isEmpty = false;
            for (String str : strings) {
                if (str == null || str.trim().length() == 0) {
                    isEmpty = true;
                    break;
                }
            }
            return isEmpty;
        }
    }
}
