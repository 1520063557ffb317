/*
 * Builds the full-screen detail page for a part-time job ad entirely in code. The job and company
 * details come from string extras on the Intent. The constructor runs init to read the extras and
 * lay out every view, then sends a show report. The apply button sends a click report and opens a
 * PartTimeJobDialog. When requestId is non-zero, both the show and the click are also announced
 * through EventBus and a PartTimeJobRequest broadcast.
 */
package cn.privenex.sdk.parttimejob;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.common.eventbus.EventBus;
import cn.privenex.sdk.common.eventbus.EventMsg;
import cn.privenex.sdk.common.imageloader.ImageLoaderHelper;
import cn.privenex.sdk.constants.ApiConstants;
import cn.privenex.sdk.delegate.PartTimeJobADActivityDelegate;
import cn.privenex.sdk.ui.json2view.view.helper.util.Background;
import cn.privenex.sdk.utils.ContextUtils;
import cn.privenex.sdk.utils.PixelUtils;
import cn.privenex.sdk.utils.ToastUtils;

public class PartTimeJobLayout extends RelativeLayout {

    /**
     * Set from the "job_config_index" extra in init and passed with both the show report and the
     * click report, so init must run before either report.
     */
    private String jobIndex;
    /**
     * Finished by the back button and used as the owner of the apply dialog. A null activity turns
     * the back button into a no-op.
     */
    private Activity activity;
    private AdsObject adsObject;
    /**
     * A value of 0 turns off the EventBus posts and the broadcasts, for both the show and the
     * click. Reports through adsObject and PartTimeJobReportHelper do not depend on it.
     */
    private int requestId;

    public PartTimeJobLayout(Context context,AdsObject adsObject,Intent intent,Activity activity,int requestId) {
        super(context);
        this.activity = activity;
        this.adsObject = adsObject;

        this.requestId = requestId;
        // Runs before the show report because that report reads jobIndex, which only init assigns.
        init(context, intent);
        // The show report, the event and the broadcast are sent only when the ad and its
        // native_material are both present. With either one missing, the page still renders but
        // nothing is reported.
        if (adsObject != null && adsObject.native_material != null) {
            adsObject.onShowedReport();
            PartTimeJobReportHelper.reportEvent(getContext(), adsObject, "part_time_job_show", jobIndex);
            // The EventBus message and the broadcast carry the same event constant and requestId.
            // Listeners can therefore match the show to the request that opened the page.
            if (requestId!= 0) {
                EventBus.get().postEvent(new EventMsg(PartTimeJobADActivityDelegate.EVENT_JOB_SHOW, requestId));
                PartTimeJobRequest.sendBroadcast(PartTimeJobADActivityDelegate.EVENT_JOB_SHOW, requestId);
            }
        }


    }

    /**
     * Reads every extra up front, builds each child with RelativeLayout rules that refer to
     * sibling ids, and adds the top-level views at the end. Their add order sets the drawing
     * order.
     */
    private void init(Context context,Intent intent) {
        jobIndex = intent.getStringExtra("job_config_index");
        String jobTitle = intent.getStringExtra("job_config_title");
        String jobContent = intent.getStringExtra("job_config_content");
        String jobAddress = intent.getStringExtra("job_config_address");
        String jobUnit = intent.getStringExtra("job_config_unit");
        String jobSalary = intent.getStringExtra("job_config_salary");
        String jobTag = intent.getStringExtra("job_config_tag");
        String jobPrime = intent.getStringExtra("job_config_prime");
        String  jobDesc = intent.getStringExtra("job_config_desc");

        String  companyName = intent.getStringExtra("job_company_name");
        String  companyDesc = intent.getStringExtra("job_company_desc");

        /* 背景图 */
        ImageView bgView = new ImageView(getContext());
        // Ids are generated only for views that another view's layout rule refers to. shareView
        // and choicenessView are never referenced, so they get none.
        bgView.setId(View.generateViewId());
        ImageLoaderHelper.with().url(ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "bg_job_header.png").into(bgView);
        // The header image is 201dp tall and pinned to the top. The white title, label and salary
        // text are drawn over it.
        LayoutParams bgParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PixelUtils.dp2px(getContext(), 201));
        bgParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        /* 返回键 */
        ImageView backView = new ImageView(getContext());
        backView.setId(View.generateViewId());
        ImageLoaderHelper.with().url(ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "icon_job_back.png").scaleType(ImageView.ScaleType.CENTER_INSIDE).into(backView);
        int imgHeight = PixelUtils.dp2px(getContext(), 21);
        // The back and share icons share the same 21dp square size and the same 30dp top margin,
        // so they sit on one row.
        LayoutParams backParams = new LayoutParams(imgHeight, imgHeight);
        backParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        backParams.leftMargin = PixelUtils.dp2px(getContext(), 8);
        backParams.topMargin = PixelUtils.dp2px(getContext(), 30);
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity != null) activity.finish();
            }
        });

        /* 分享键 */
        ImageView shareView = new ImageView(getContext());
        ImageLoaderHelper.with().url(ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "icon_job_share.png").scaleType(ImageView.ScaleType.CENTER_INSIDE).into(shareView);
        LayoutParams shareParams = new LayoutParams(imgHeight, imgHeight);
        shareParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        shareParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        shareParams.rightMargin = PixelUtils.dp2px(getContext(), 22);
        shareParams.topMargin = PixelUtils.dp2px(getContext(), 30);
        shareView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.showShort(getContext() ,"分享失败，请稍后再试");
            }
        });

        /* 标题 */
        TextView  titleView = new TextView(getContext());
        titleView.setId(View.generateViewId());
        titleView.setTextColor(Color.parseColor("#ffffff"));
        titleView.setTextSize(20);
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleView.setMaxLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setText(jobTitle);
        LayoutParams titleViewParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The title sits below the back icon, so its top lands 30 + 21 + 17 = 68dp from the top of
        // the page.
        titleViewParams.addRule(RelativeLayout.BELOW, backView.getId());
        titleViewParams.topMargin = PixelUtils.dp2px(getContext(), 17);
        titleViewParams.leftMargin = PixelUtils.dp2px(getContext(), 12);

        /* 标签 */
        TextView labelView = new TextView(getContext());
        labelView.setId(View.generateViewId());
        labelView.setTextColor(Color.parseColor("#ffffff"));
        labelView.setTextSize(13);
        labelView.setMaxLines(1);
        labelView.setEllipsize(TextUtils.TruncateAt.END);
        labelView.setText(jobContent + " ｜ " + jobAddress);
        LayoutParams labelViewParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        labelViewParams.addRule(RelativeLayout.BELOW, titleView.getId());
        // Left-aligned to the title, so it picks up the title's 12dp left margin without repeating
        // it.
        labelViewParams.addRule(RelativeLayout.ALIGN_LEFT, titleView.getId());
        labelViewParams.topMargin = PixelUtils.dp2px(getContext(), 9);

        /* 薪资*/
        TextView salaryView = new TextView(getContext());
        salaryView.setId(View.generateViewId());
        salaryView.setTextColor(Color.parseColor("#FF3A3A"));
        salaryView.setTextSize(18);
        // The salary extra is shown as given, with the yuan sign appended.
        salaryView.setText(jobSalary + "元");
        LayoutParams salaryViewParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        salaryViewParams.addRule(RelativeLayout.BELOW, labelView.getId());
        salaryViewParams.addRule(RelativeLayout.ALIGN_LEFT, titleView.getId());
        salaryViewParams.topMargin = PixelUtils.dp2px(getContext(), 12);

        TextView timeView = new TextView(getContext());
        timeView.setId(View.generateViewId());
        timeView.setTextColor(Color.parseColor("#ffffff"));
        timeView.setTextSize(14);
        // Maps the unit code to a pay-period suffix: "1" per day, "2" per order, "3" per month.
        // Any other code leaves timeView with no text.
        switch (jobUnit) {
            case "1": timeView.setText("/天"); break;
            case "2": timeView.setText("/单"); break;
            case "3": timeView.setText("/月"); break;
        }
        LayoutParams timeViewParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Sharing the salary's bottom edge and sitting to its right makes the smaller 14sp suffix
        // line up with the bottom of the 18sp amount.
        timeViewParams.addRule(RelativeLayout.ALIGN_BOTTOM, salaryView.getId());
        timeViewParams.addRule(RelativeLayout.RIGHT_OF, salaryView.getId());

        /* 精选 */
        ImageView choicenessView = new ImageView(getContext());
        ImageLoaderHelper.with().url(ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "icon_job_choiceness.png").into(choicenessView);
        // A 48 by 54dp badge placed under the title at the right edge, 27dp in from the side.
        LayoutParams choicenessParams = new LayoutParams(PixelUtils.dp2px(getContext(), 48), PixelUtils.dp2px(getContext(), 54));
        choicenessParams.addRule(RelativeLayout.BELOW, titleView.getId());
        choicenessParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        choicenessParams.rightMargin =  PixelUtils.dp2px(getContext(), 27);
        choicenessParams.topMargin =  PixelUtils.dp2px(getContext(), 5);
        // Only the exact string "1" shows the badge. Any other value, including a missing extra,
        // hides it. INVISIBLE keeps it measured, but no sibling is positioned against it.
        if ("1".equals(jobPrime)) choicenessView.setVisibility(View.VISIBLE);
        else choicenessView.setVisibility(View.INVISIBLE);


        // Being both BELOW the salary and aligned to the parent's bottom makes the scroll area
        // take exactly the space left under the salary, minus the 11dp gap.
        LayoutParams scrollViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        scrollViewParams.addRule(RelativeLayout.BELOW, salaryView.getId());
        scrollViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        scrollViewParams.topMargin = PixelUtils.dp2px(getContext(), 11);

        int  padding = PixelUtils.dp2px(getContext(), 15);
        // The padding value doubles as the corner radius. Only the top two corners are rounded,
        // giving a white card that overlaps the header image.
        GradientDrawable drawable = Background.build().color(Color.WHITE).topLeftRadius(padding).topRightRadius(padding).createBackground();

        ScrollView scrollView = new ScrollView(getContext());
        scrollView.setId(View.generateViewId());
        scrollView.setBackgroundDrawable(drawable);
        // The 96dp bottom padding lets the content scroll clear of the apply button, which is 49dp
        // tall plus a 12dp bottom margin (61dp) and is drawn over the bottom of this view.
        scrollView.setPadding(PixelUtils.dp2px(getContext(), 12),0,PixelUtils.dp2px(getContext(), 12),PixelUtils.dp2px(getContext(), 96));

        LinearLayout flContentView = new LinearLayout(getContext());
        flContentView.setOrientation(LinearLayout.VERTICAL);
        // The 26dp top padding spaces the first heading from the card's rounded top edge.
        flContentView.setPadding(0,PixelUtils.dp2px(getContext(), 26),0,0);

        TextView subTitleView = new TextView(getContext());
        subTitleView.setTextColor(Color.parseColor("#222222"));
        subTitleView.setTextSize(18);
        subTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        subTitleView.setMaxLines(1);
        subTitleView.setEllipsize(TextUtils.TruncateAt.END);
        subTitleView.setText("职位描述");

        LinearLayout  linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // These params are used when the tag row is added below the heading, giving it a 16dp gap.
        LinearLayout.LayoutParams llparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llparams.topMargin = PixelUtils.dp2px(getContext(), 16);

        // The tag extra is a "#"-separated list of codes, and each piece becomes one chip. For
        // example, "1#3" gives two chips: "no age limit" and "work from home".
        String[] tags = jobTag.split("#");
        for (int i = 0; i < tags.length; i++) {
            TextView textView = new TextView(getContext());
            textView.setTextColor(Color.parseColor("#999999"));
            textView.setTextSize(10);
            int paddingleft = PixelUtils.dp2px(getContext(), 8);
            int paddingtop = PixelUtils.dp2px(getContext(), 4);
            textView.setPadding(paddingleft, paddingtop, paddingleft, paddingtop);
            float padding2 = PixelUtils.dp2px(getContext(), 10);
            // Rounding all four corners with a 10dp radius on a light gray fill gives each chip a
            // pill shape.
            GradientDrawable drawable2 = Background.build().color(Color.parseColor("#F3F3F3")).topLeftRadius(padding2).topRightRadius(padding2).bottomRightRadius(padding2).bottomLeftRadius(padding2).createBackground();
            textView.setBackground(drawable2);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only chips after the first get the 8dp left margin, so the row starts flush with the
            // content's left padding.
            if (i != 0) params.leftMargin = PixelUtils.dp2px(getContext(), 8);
            textView.setLayoutParams(params);
            // The codes map to: 1 no age limit, 2 age 22 and over, 3 work from home, 4 long-term
            // required, 5 long or short term. Any other code still adds a chip, but with no text.
            switch (tags[i]) {
                case "1": textView.setText("不限年龄"); break;
                case "2": textView.setText("22岁以上"); break;
                case "3": textView.setText("宅家兼职"); break;
                case "4": textView.setText("要求长期"); break;
                case "5": textView.setText("长短期都可以"); break;
            }
            linearLayout.addView(textView);
        }

        TextView descView = new TextView(getContext());
        descView.setTextColor(Color.parseColor("#666666"));
        descView.setTextSize(14);
        // The first argument is extra spacing in pixels, not dp, added on top of a 1.2x
        // line-height multiplier.
        descView.setLineSpacing(10,1.2f);
        LinearLayout.LayoutParams descParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        descParams.topMargin = PixelUtils.dp2px(getContext(), 17);
        descView.setText(jobDesc);

        RelativeLayout companyRl = new RelativeLayout(getContext());
        // The company block has a fixed 112dp height, and its children are placed inside it with
        // RelativeLayout rules.
        LinearLayout.LayoutParams companyRlParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, PixelUtils.dp2px(getContext(), 112));
        companyRlParams.topMargin = PixelUtils.dp2px(getContext(), 15);

        View spaceView = new View(getContext());
        spaceView.setBackgroundColor(Color.parseColor("#fff8f8f8"));
        // A 6dp light-gray strip across the top of the company block separates it from the
        // description above.
        LayoutParams spaceViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, PixelUtils.dp2px(getContext(), 6));
        spaceViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        TextView companyInfoView = new TextView(getContext());
        companyInfoView.setId(View.generateViewId());
        companyInfoView.setTextColor(Color.parseColor("#222222"));
        companyInfoView.setTextSize(18);
        companyInfoView.setText("公司信息");
        companyInfoView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        LayoutParams companyInfoViewParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        companyInfoViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        companyInfoViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        companyInfoViewParams.leftMargin = PixelUtils.dp2px(getContext(), 12);
        companyInfoViewParams.topMargin = PixelUtils.dp2px(getContext(), 20);

        ImageView companyLogoView = new ImageView(getContext());
        companyLogoView.setId(View.generateViewId());
        ImageLoaderHelper.with().url(ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "icon_job_company_logo.png").scaleType(ImageView.ScaleType.CENTER_INSIDE).into(companyLogoView);
        LayoutParams companyLogoViewParams = new LayoutParams(PixelUtils.dp2px(getContext(), 54), PixelUtils.dp2px(getContext(), 54));
        companyLogoViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        companyLogoViewParams.addRule(RelativeLayout.BELOW, companyInfoView.getId());
        companyLogoViewParams.topMargin = PixelUtils.dp2px(getContext(), 20);
        companyLogoViewParams.leftMargin = PixelUtils.dp2px(getContext(), 12);

        TextView companyNickView = new TextView(getContext());
        companyNickView.setId(View.generateViewId());
        companyNickView.setTextColor(Color.parseColor("#FFFFFF"));
        companyNickView.setTextSize(12);
        companyNickView.setGravity(Gravity.CENTER);
        // The length filter is set before setText, so the company name shown over the logo is cut
        // to its first 4 characters. For example, a 6-character name shows only 4.
        companyNickView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });
        companyNickView.setText(TextUtils.isEmpty(companyName) ? "" : companyName);
        LayoutParams companyNickViewParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The four ALIGN rules give this text exactly the logo's bounds. With CENTER gravity, the
        // text then sits in the middle of the logo image.
        companyNickViewParams.addRule(RelativeLayout.ALIGN_LEFT, companyLogoView.getId());
        companyNickViewParams.addRule(RelativeLayout.ALIGN_RIGHT, companyLogoView.getId());
        companyNickViewParams.addRule(RelativeLayout.ALIGN_TOP, companyLogoView.getId());
        companyNickViewParams.addRule(RelativeLayout.ALIGN_BOTTOM, companyLogoView.getId());

        TextView companyNameView = new TextView(getContext());
        companyNameView.setId(View.generateViewId());
        companyNameView.setTextColor(Color.parseColor("#444444"));
        companyNameView.setTextSize(14);
        companyNameView.setText(TextUtils.isEmpty(companyName) ? "" : companyName);
        LayoutParams companyNameViewParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The full, unfiltered company name sits to the right of the logo, aligned to its top. The
        // description below is aligned to the logo's bottom, so the two lines frame the 54dp logo.
        companyNameViewParams.addRule(RelativeLayout.ALIGN_TOP, companyLogoView.getId());
        companyNameViewParams.addRule(RelativeLayout.RIGHT_OF, companyLogoView.getId());
        companyNameViewParams.leftMargin = PixelUtils.dp2px(getContext(), 16);
        companyNameViewParams.topMargin = PixelUtils.dp2px(getContext(), 4);


        TextView companyDescView = new TextView(getContext());
        companyDescView.setId(View.generateViewId());
        companyDescView.setTextColor(Color.parseColor("#777777"));
        companyDescView.setTextSize(12);
        companyDescView.setText(TextUtils.isEmpty(companyDesc) ? "" : companyDesc);
        LayoutParams companyDescViewParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        companyDescViewParams.addRule(RelativeLayout.ALIGN_BOTTOM, companyLogoView.getId());
        companyDescViewParams.addRule(RelativeLayout.RIGHT_OF, companyLogoView.getId());
        companyDescViewParams.leftMargin = PixelUtils.dp2px(getContext(), 16);
        companyDescViewParams.bottomMargin = PixelUtils.dp2px(getContext(), 4);

        ImageView companyApproveView = new ImageView(getContext());
        companyApproveView.setId(View.generateViewId());
        ImageLoaderHelper.with().url(ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "icon_job_company_approve.png").into(companyApproveView);
        LayoutParams companyApproveViewParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The approval badge follows the company name on the same top line, so it moves right as
        // the name gets longer.
        companyApproveViewParams.addRule(RelativeLayout.ALIGN_TOP, companyNameView.getId());
        companyApproveViewParams.addRule(RelativeLayout.RIGHT_OF, companyNameView.getId());
        companyApproveViewParams.leftMargin = PixelUtils.dp2px(getContext(), 20);
        companyApproveViewParams.topMargin = PixelUtils.dp2px(getContext(), 4);


        companyRl.addView(spaceView,spaceViewParams);
        companyRl.addView(companyInfoView,companyInfoViewParams);
        companyRl.addView(companyLogoView,companyLogoViewParams);
        // Added after the logo so the short name is drawn on top of the logo image rather than
        // hidden beneath it.
        companyRl.addView(companyNickView,companyNickViewParams);
        companyRl.addView(companyNameView,companyNameViewParams);
        companyRl.addView(companyDescView,companyDescViewParams);
        companyRl.addView(companyApproveView,companyApproveViewParams);


        // The add order sets the vertical order in the card: heading, tag row, description, then
        // company block.
        flContentView.addView(subTitleView);
        flContentView.addView(linearLayout,llparams);
        flContentView.addView(descView,descParams);
        flContentView.addView(companyRl,companyRlParams);

        FrameLayout.LayoutParams fllayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The LinearLayout is the scroll view's one direct child, and everything that scrolls
        // lives inside it.
        scrollView.addView(flContentView,fllayoutParams);

        /* 申请兼职 */
        ImageView applyView = new ImageView(getContext());
        applyView.setId(View.generateViewId());
        ImageLoaderHelper.with().url(ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "icon_job_apply.png").scaleType(ImageView.ScaleType.CENTER_INSIDE).into(applyView);
        LayoutParams applyViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, PixelUtils.dp2px(getContext(), 49));
        applyViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        applyViewParams.leftMargin = PixelUtils.dp2px(getContext(), 37);
        applyViewParams.rightMargin = PixelUtils.dp2px(getContext(), 37);
        applyViewParams.bottomMargin = PixelUtils.dp2px(getContext(), 12);
        applyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is announced only for a non-zero requestId. The EventBus message also
                // carries the ad's wx_name_site, but the broadcast carries only the event and id.
                if (requestId != 0) {
                    // Null when the ad or its native_material is missing, so the event is still
                    // posted without that value.
                    String wxNameSite = adsObject != null && adsObject.native_material != null ? adsObject.native_material.wx_name_site : null;
                    EventBus.get().postEvent(new EventMsg(PartTimeJobADActivityDelegate.EVENT_JOB_CLICK, requestId, wxNameSite));
                    PartTimeJobRequest.sendBroadcast(PartTimeJobADActivityDelegate.EVENT_JOB_CLICK, requestId);
                }
                // The click report needs only adsObject. The dialog below is still built even when
                // adsObject is null.
                if (adsObject != null) {
                    adsObject.onClickedReport();
                    PartTimeJobReportHelper.reportEvent(getContext(), adsObject, "part_time_job_click", jobIndex);
                }

                PartTimeJobDialog dialog = new PartTimeJobDialog(activity,adsObject);
                // The dialog is built every time but shown only when
                // ContextUtils.checkActivityExist accepts the activity.
                if (ContextUtils.checkActivityExist(activity)) {
                    dialog.show();
                }
            }
        });

        // Children added later are drawn above earlier ones. Adding applyView last keeps the
        // button above the scroll card at the bottom of the screen.
        addView(bgView, bgParams);
        addView(backView, backParams);
        addView(shareView, shareParams);
        addView(titleView, titleViewParams);
        addView(labelView, labelViewParams);
        addView(salaryView, salaryViewParams);
        addView(timeView, timeViewParams);
        addView(choicenessView, choicenessParams);
        addView(scrollView, scrollViewParams);
        addView(applyView, applyViewParams);
    }
}
