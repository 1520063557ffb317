/*
 * Builds, entirely in code, a full-screen dialog that cannot be cancelled and asks the user to
 * pick one of three age brackets, then submits the choice. Each bracket TextView keeps its
 * selected state as a Boolean view tag. Clicking an unselected bracket selects it and clears the
 * other two, while clicking the selected one clears it. The confirm button reads the three tags,
 * posts the chosen bracket through submitAnswer, reports the click through AgeQuestionReportHelper
 * and dismisses the dialog. A successful save caches the returned user label under the same
 * preference key that AgeQuestionHelper checks before showing the dialog.
 */
package cn.privenex.sdk.ageQuestion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.privenex.sdk.common.CoreConstant;
import cn.privenex.sdk.common.UniBundle;
import cn.privenex.sdk.common.http.lite.HttpLite;
import cn.privenex.sdk.common.imageloader.BitmapCallback;
import cn.privenex.sdk.common.imageloader.ImageLoaderHelper;
import cn.privenex.sdk.common.ui.LifeCycleDialog;
import cn.privenex.sdk.constants.ApiConstants;
import cn.privenex.sdk.utils.FactoryUtils;
import cn.privenex.sdk.utils.HandlerUtil;
import cn.privenex.sdk.utils.MACAddr;
import cn.privenex.sdk.utils.PixelUtils;
import cn.privenex.sdk.utils.ToastUtils;

import com.inno.innosdk.pb.InnoMain;
import com.inno.innosdk.pb.InnoValue;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AgeQuestionnairesDialog extends LifeCycleDialog {

    /**
     * Kept for submitAnswer, which runs long after construction and needs a context for InnoMain
     * and the wifi MAC lookup.
     */
    private Context context;
    /**
     * Root vertical column. Its children are added at the end of initView in this order: header
     * image, label, the three brackets, then the confirm button.
     */
    private LinearLayout contentView;

    public AgeQuestionnairesDialog(@NonNull Context context) {
        // initView runs inside the constructor, before onCreate. AgeQuestionReportHelper.show is
        // called here at construction time, so it fires once per instance even if show() is never
        // called on the dialog.
        super(context);
        initView(context);
        AgeQuestionReportHelper.show(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Back presses and outside touches cannot close the dialog. Within this class, only a
        // confirm with a bracket selected dismisses it.
        setCancelable(false);
        contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setGravity(Gravity.CENTER_HORIZONTAL);
        contentView.setBackgroundColor(Color.parseColor("#ffffff"));

        ImageView imgView = new ImageView(context);
        // The header is full width and fixed at 200dp tall, so the layout keeps its height while
        // the CDN image is still loading.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, PixelUtils.dp2px(context, 200));
        imgView.setLayoutParams(layoutParams);
        ImageLoaderHelper.with().
                url(ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "bg_age_header.png").into(imgView);

        TextView tvLabel = new TextView(context);
        tvLabel.setText("选择你的年龄");
        tvLabel.setTextSize(19);
        tvLabel.setTextColor(Color.parseColor("#6F6F6F"));
        LinearLayout.LayoutParams layoutBtParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutBtParams.topMargin = PixelUtils.dp2px(context, 73);
        tvLabel.setLayoutParams(layoutBtParams);
        tvLabel.setGravity(Gravity.CENTER_HORIZONTAL);
        // All three brackets are created up front because each click listener refers to the other
        // two.
        TextView ageview1 = new TextView(context);
        TextView ageview2 = new TextView(context);
        TextView ageview3 = new TextView(context);
        ageview1.setText("18岁以下");
        ageview1.setTextSize(16);
        ageview1.setTextColor(Color.parseColor("#909090"));
        ageview1.setGravity(Gravity.CENTER);
        // Each bracket is 123x44 dp. The first has a 33dp top margin and the next two have 13dp,
        // stacking them under the label.
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(PixelUtils.dp2px(context, 123), PixelUtils.dp2px(context, 44));
        layoutParams2.topMargin = PixelUtils.dp2px(context, 33);
        ageview1.setLayoutParams(layoutParams2);
        // Sets the initial unselected image. Until the bitmap arrives, the view has no background
        // at all.
        loadPic(ageview1, ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "shape_age_not_select.png");
        ageview1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null tag means the bracket was never touched and counts as unselected. Tapping
                // an already selected bracket toggles it off, which is the only way to clear a
                // choice without picking another.
                if(v.getTag() != null && ((boolean)v.getTag())) {
                    v.setTag(false);
                    loadPic(ageview1, ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "shape_age_not_select.png");
                    ageview1.setTextColor(Color.parseColor("#909090"));
                }else{
                    // Selects this bracket and forces the other two tags to false, so at most one
                    // tag is ever true. All three backgrounds and colours are reloaded so the
                    // visuals match the tags. Example: tapping 18-24 while under-18 is selected
                    // leaves the tags as (false, true, false).
                    v.setTag(true);
                    ageview2.setTag(false);
                    ageview3.setTag(false);
                    loadPic(ageview1, ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "shape_age_select.png");
                    ageview1.setTextColor(Color.parseColor("#FE7401"));
                    loadPic(ageview2, ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "shape_age_not_select.png");
                    ageview2.setTextColor(Color.parseColor("#909090"));
                    loadPic(ageview3, ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "shape_age_not_select.png");
                    ageview3.setTextColor(Color.parseColor("#909090"));
                }
            }
        });

        ageview2.setText("18-24岁");
        ageview2.setTextSize(16);
        ageview2.setTextColor(Color.parseColor("#909090"));
        ageview2.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(PixelUtils.dp2px(context, 123), PixelUtils.dp2px(context, 44));
        layoutParams3.topMargin = PixelUtils.dp2px(context, 13);
        ageview2.setLayoutParams(layoutParams3);
        loadPic(ageview2, ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "shape_age_not_select.png");
        ageview2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle rules as the first bracket, with this view as the one being selected
                // or cleared.
                if(v.getTag() != null && ((boolean)v.getTag())) {
                    v.setTag(false);
                    loadPic(ageview2, ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "shape_age_not_select.png");
                    ageview2.setTextColor(Color.parseColor("#909090"));
                }else{
                    v.setTag(true);
                    ageview1.setTag(false);
                    ageview3.setTag(false);
                    loadPic(ageview2, ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "shape_age_select.png");
                    ageview2.setTextColor(Color.parseColor("#FE7401"));
                    loadPic(ageview1, ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "shape_age_not_select.png");
                    ageview1.setTextColor(Color.parseColor("#909090"));
                    loadPic(ageview3, ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "shape_age_not_select.png");
                    ageview3.setTextColor(Color.parseColor("#909090"));
                }
            }
        });

        ageview3.setText("24岁以上");
        ageview3.setTextSize(16);
        ageview3.setTextColor(Color.parseColor("#909090"));
        ageview3.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(PixelUtils.dp2px(context, 123), PixelUtils.dp2px(context, 44));
        layoutParams4.topMargin = PixelUtils.dp2px(context, 13);
        ageview3.setLayoutParams(layoutParams4);
        loadPic(ageview3, ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "shape_age_not_select.png");
        ageview3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle rules again, with the third bracket as the one being selected or
                // cleared.
                if(v.getTag() != null && ((boolean)v.getTag())){
                    v.setTag(false);
                    loadPic(ageview3, ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "shape_age_not_select.png");
                    ageview3.setTextColor(Color.parseColor("#909090"));
                }else{
                    v.setTag(true);
                    ageview1.setTag(false);
                    ageview2.setTag(false);
                    loadPic(ageview3, ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "shape_age_select.png");
                    ageview3.setTextColor(Color.parseColor("#FE7401"));
                    loadPic(ageview1, ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "shape_age_not_select.png");
                    ageview1.setTextColor(Color.parseColor("#909090"));
                    loadPic(ageview2, ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "shape_age_not_select.png");
                    ageview2.setTextColor(Color.parseColor("#909090"));
                }
            }
        });

        // Rounded orange background for the confirm button, with 5dp corners.
        GradientDrawable mGradientDrawableBg = new GradientDrawable();
        mGradientDrawableBg.setColor(Color.parseColor("#FF9E4D"));
        mGradientDrawableBg.setCornerRadius(PixelUtils.dp2px(context, 5));

        TextView btView = new TextView(getContext());
        btView.setText("确定");
        btView.setTextSize(20);
        btView.setTextColor(Color.parseColor("#FFFFFF"));
        btView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(PixelUtils.dp2px(context, 325), PixelUtils.dp2px(context, 46));
        layoutParams5.topMargin = PixelUtils.dp2px(context, 72);

        btView.setLayoutParams(layoutParams5);
        btView.setBackgroundDrawable(mGradientDrawableBg);
        btView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isage1 = false;
                // Tags are read the same way as in the click listeners: null counts as not
                // selected.
                if(ageview1.getTag() != null && ((boolean)ageview1.getTag())) isage1 = true;
                boolean isage2 = false;
                if(ageview2.getTag() != null && ((boolean)ageview2.getTag())) isage2 = true;
                boolean isage3 = false;
                if(ageview3.getTag() != null && ((boolean)ageview3.getTag())) isage3 = true;

                // The non-short-circuit & gives the same result here as &&. When all three are
                // false, nothing has been chosen, so a toast is shown and the dialog stays open.
                if(!isage1 & !isage2 & !isage3) {
                    ToastUtils.showShort(getContext(), "请选择你的年龄");
                } else {
                    // Builds the payload [{"question_id":1,"answer":[label]}], where label is
                    // exactly the displayed bracket text. Example:
                    // [{"question_id":1,"answer":["18-24岁"]}].
                    JSONArray jsonArray = new JSONArray();
                    JSONObject jsonObject = new JSONObject();
                    JSONArray jsonArray2 = new JSONArray();

                    try {
                        jsonObject.put("question_id", 1);
                        // The if-else takes the first true flag. Because the click listeners allow
                        // only one true tag, exactly one branch runs.
                        if(isage1) {
                            jsonObject.put("answer", jsonArray2.put("18岁以下"));
                        } else if(isage2) {
                            jsonObject.put("answer", jsonArray2.put("18-24岁"));
                        } else if(isage3) {
                            jsonObject.put("answer", jsonArray2.put("24岁以上"));
                        }
                        jsonArray.put(jsonObject);
                        // submitAnswer posts asynchronously, and the dialog is dismissed straight
                        // after, whatever the outcome. If the save fails, no label is cached, so
                        // AgeQuestionHelper will show the dialog again on a later call.
                        submitAnswer(jsonArray);
                        AgeQuestionReportHelper.click(getContext(), jsonObject);
                        dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        contentView.addView(imgView);
        contentView.addView(tvLabel);
        contentView.addView(ageview1);
        contentView.addView(ageview2);
        contentView.addView(ageview3);
        contentView.addView(btView);
        // requestFeature must run before setContentView, otherwise Android throws because content
        // has already been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        getWindow().setGravity(Gravity.CENTER);
        // A transparent window background plus a MATCH_PARENT window size lets the white content
        // column fill the whole screen.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Clears the decor view's padding so the content reaches the window edges. The try/catch
        // keeps a failure here from breaking dialog creation.
        super.onCreate(savedInstanceState);
        try {
            View v = getWindow().getDecorView();
            if (v != null) {
                v.setPadding(0, 0, 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the image as a bitmap and sets it as the view's background. Posting to the main
     * handler keeps the background change on the UI thread whichever thread delivers the bitmap. A
     * null bitmap leaves the current background unchanged.
     */
    private void loadPic(final View view, final String imgurl) {
        ImageLoaderHelper.with().url(imgurl).asBitmap(new BitmapCallback<Bitmap>() {
            @Override
            public void onResourceReady(final Bitmap b) {
                if (b != null) {
                    HandlerUtil.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            ViewCompat.setBackground(view, new BitmapDrawable(b));
                        }
                    });
                }
            }
        });
    }

    /**
     * Uses the same headers and device block as the helper's config request, adds the answers
     * array, and posts to the save endpoint instead.
     */
    private void submitAnswer(JSONArray answer) {

        InnoValue innoValue = InnoMain.getInnoValue(context);
        String seedId = innoValue.getInnoSeed();
        Map headParamsMap = new FactoryUtils.MapFactory<>()
                .append("inno_seed", seedId)
                .append("id_tkid", CoreConstant.TKID)
                .append("id_tuid", CoreConstant.TUID)
                .getMap();

        // As in the helper, a failed put leaves a partial device object, and the request is still
        // sent.
        JSONObject deviceObj = new JSONObject();
        try {
            deviceObj.put("brand", Build.BRAND);
            deviceObj.put("id_androidid", CoreConstant.DEVANDROIDID);
            deviceObj.put("id_imei", CoreConstant.DEVIMEI);
            deviceObj.put("id_imei2", CoreConstant.DEVIMEI2);
            deviceObj.put("id_imsi", CoreConstant.DEVIMSI);
            deviceObj.put("id_mac", MACAddr.getWifiMACAddress());
            deviceObj.put("id_meid", CoreConstant.DEVMEID);
            deviceObj.put("model", Build.MODEL);
            deviceObj.put("os_version", Build.VERSION.RELEASE);
            deviceObj.put("rom_version", Build.MANUFACTURER);//制造商
            deviceObj.put("width", CoreConstant.SCR_WIDTH);
            deviceObj.put("height", CoreConstant.SCR_HEIGHT);
            deviceObj.put("wifi_mac", CoreConstant.DevIdGenerator.getWifiMac(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map bodyParamsMap = new FactoryUtils.MapFactory<>()
                .append("qn_id", 1)
                .append("package_name", CoreConstant.PKGID)
                .append("answers", answer)
                .append("device", deviceObj)
                .getMap();

        HttpLite.get().doPost(ApiConstants.getInstance().BASE_HOST + "/v1/qn/save", bodyParamsMap, headParamsMap, new HttpLite.HttpCallback<String>() {
            @Override
            public void onSuccess(String responseJson) {
                if(!TextUtils.isEmpty(responseJson)){
                    try {
                        final JSONObject oBja = new JSONObject(responseJson);
                        final int mCode = oBja.optInt("code");
                        // The label is cached only for code 0 with a label other than -1. That
                        // cached value is what makes AgeQuestionHelper skip the dialog from then
                        // on.
                        if (mCode == 0) {
                            JSONObject dataObj = oBja.optJSONObject("data");
                            if (dataObj != null) {
                                int userLabel = dataObj.getInt("user_label");
                                if (userLabel != -1) {
                                    UniBundle.putInt("sp_student_state", userLabel);
                                }
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }

            // Failures are ignored: there is no retry and no cache write, so the next helper call
            // goes back to the config request.
            @Override
            public void onFail(Exception e) {
            }
        });
    }
}
