/*
 * Holds one parsed native ad item and sends its tracking reports. The public fields carry creative
 * text, image and video URLs, app details and lists of monitor URLs. The getters, getBmpUrlList
 * and toICliBundle hand these to rendering code, and fromBottomingUnion builds an instance from
 * fallback data stored in a bundle. The report methods send impression, click, deeplink, timed
 * video and delayed impression URLs. Each method uses its own lock so overlapping calls do not
 * send a list twice, and several of them then empty or trim the list so later calls send less.
 * Click reports append Base64 JSON segments that describe the install or launch state and the
 * touch position.
 */
package cn.privenex.sdk.bean.response;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import cn.privenex.bridge.api.ICliBundle;
import cn.privenex.sdk.constants.ApiConstants;
import cn.privenex.sdk.download.DownloadEntity;
import cn.privenex.sdk.download.db.DownloadDao;
import cn.privenex.sdk.report.bugman.BugMan;
import cn.privenex.sdk.utils.APKUtils;
import cn.privenex.sdk.utils.ContainerUtils;
import cn.privenex.sdk.utils.ContextUtils;
import cn.privenex.sdk.utils.FactoryUtils;
import cn.privenex.sdk.utils.JSONBeanFrm;
import cn.privenex.sdk.utils.NetUtils;
import cn.privenex.sdk.utils.ResponseUtils;
import cn.privenex.sdk.utils.RunnableFactory;
import cn.privenex.sdk.utils.TypeConvertUtils;
import cn.privenex.sdk.utils.UrlStringBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONObject;

/**
 * 原生数据类型,这里的数据已经整理成可以使用的数据结构
 */
public class NativeMaterial extends MaterialImpl {

    public int type = 0;

    private final static String FANNCY_DOMAIN_NAME = "fancyapi.com";

    private static NativeMaterial internalBottoming = null;

    public int interaction_type = 0;

    public String title = "";

    public String desc = "";//广告内容

    public String url = "";

    public String h5_url = "";

    public String c_url = "";

    /**
     * Holds the images after the first one. fromBottomingUnion fills it with a subList view of the
     * source list, and toICliBundle appends it after url.
     */
    public List<String> ext_urls = Collections.emptyList();//图片地址

    public String logo_url = "";

    public String video_logo = "";//视频小图标

    public int duration = 0;

    /**
     * Timed video monitors. onScaleShowedReportURL removes entries once they are reported, and
     * replaceMonitorImp merges video_trace into this list. The default is an immutable empty list,
     * so code that adds entries must first replace it.
     */
    public List<StepImp> video_imp = Collections.emptyList();

    public int width = 0;

    public int height = 0;

    /**
     * Impression URLs. onShowedReport swaps this list for the shared empty list after sending,
     * which lets later calls see that nothing remains.
     */
    public List<String> imp = Collections.emptyList();

    /**
     * Click URLs. They are cleared after a click report only when the feature ID contains "501";
     * otherwise every click reports them again.
     */
    public List<String> clk = Collections.emptyList();


    public String dp_url = "";

    public List<String> dp_clk = Collections.emptyList();

    public List<String> dp_uninstalled = Collections.emptyList();

    public List<String> dp_installed = Collections.emptyList();

    public List<String> dp_fail_monitor = Collections.emptyList();

    public List<StepImp> activation_url = Collections.emptyList();


    public String app_name = "";

    public String app_package = "";

    public String app_md5 = "";

    public String app_logo = "";

    public int coin = 0;

    public int idea_id = 0;

    public String idea_id_str = "";

    public String btn_text = "";

    public int sub_category = 0;

    public String ext_video_tag_title = "";

    public int app_comment_num = 0;

    public double app_score = 0;

    public String ext_video_icon_title = "";

    public List<String> download_begin_monitor = Collections.emptyList();

    public List<String> download_end_monitor = Collections.emptyList();

    public List<String> installation_begin_monitor = Collections.emptyList();

    public List<String> installation_end_monitor = Collections.emptyList();

    public List<String> view_ability = Collections.emptyList();

    /**
     * Delayed impression monitors. Each entry's time is a delay in seconds before its URLs are
     * sent.
     */
    public List<StepImp> delay_imp = Collections.emptyList();

    public String card_url = "";

    public String source_mark = "";

    public int ad_src = 0;

    public int mediaSource = 0;

    public String wx_name_site = "";

    public String wx_name = "";

    public String text_link_btn = "";

    public String common_body = "";

    /**
     * Monitor bodies that replaceMonitorImp turns into video_imp entries, one URL per body keyed
     * by show_time.
     */
    public List<MonitorBodyImp> video_trace = Collections.emptyList();

    public List<MonitorBodyImp> activation_trace = Collections.emptyList();

    public String chitu_form_url = "";

    public int chitu_form_flag = 0;

    public String chitu_image = "";

    public String chitu_info = "";

    public PlayableBean playable;

    @Override
    public boolean isEmpty() {
        // True only when url, c_url, title, imp and clk are all empty. Any single non-empty value
        // makes the material count as having content.
        return TextUtils.isEmpty(url) && TextUtils.isEmpty(c_url) && TextUtils.isEmpty(title)
                && ContainerUtils.isEmptyCollection(imp) && ContainerUtils.isEmptyCollection(clk);
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getMajorImageUrl() {
        return url;
    }

    @Override
    public String getLogoUrl() {
        return logo_url;
    }

    @Override
    public String getClickUrl() {
        return c_url;
    }

    @Override
    public String getClickUrl(Map<String, Integer> data) {
        // With a non-empty data map, macros in c_url are substituted via ResponseUtils. A null or
        // empty map returns c_url unchanged.
        return !ContainerUtils.isEmptyMap(data) ? ResponseUtils.clickStringMacroReplaceSingle(data, c_url)
                : getClickUrl();
    }

    public String app_id;
    public int app_player_num;
    public int put_type;
    public int yin_liu;
    public String title_sign = "";
    public List<String> material_sign = Collections.emptyList();
    public PromoteInfo promote_info;
    public String addon_ids;
    public List<Integer> img_clip_points;
    public int lp_inspire_coin;
    public int bai_chuan;
    public int click_action;
    @JSONBeanFrm.JBeanAttr(fieldname = "group_id")
    public int groupId;
    //    计划id
    @JSONBeanFrm.JBeanAttr(fieldname = "plan_id")
    public int planId;
    @JSONBeanFrm.JBeanAttr(fieldname = "dsp_media_id")
    public String dspMediaId;
    public int site_id;
    public int user_id = 0;
    public int class_id = 0;
    public String class_name = "";
    public String template_url = "";
    public ChituFormExp form_video_exp;
    public OnlineConsultExp online_consulting_video_exp;
    public WXExt weixin_ext;

    @Override
    public List<String> getBmpUrlList() {
        // The logo comes first, then the main image, then the extra images; when type is 4 only
        // the logo is kept. Example: logo "a", url "b" and ext ["c"] give [a, b, c] for type 1 and
        // [a] for type 4.
        List<String> res = new ArrayList<>();
        if (!TextUtils.isEmpty(logo_url)) {
            res.add(logo_url);
        }
        if (!TextUtils.isEmpty(url) && type != 4) {
            res.add(url);
        }
        if (!ContainerUtils.isEmptyCollection(ext_urls) && type != 4) {
            res.addAll(ext_urls);
        }
        return res;
    }

    public int site_target_type = -1;
    public int getInteractionType() {
        return interaction_type;
    }

    public int countdown = 5;// 落地页倒计时



    private int __styleId = 0;

    /**
     * 由广告建立的文案
     *
     * @param styleid 样式ID
     */
    public void setStyleId(int styleid) {
        this.__styleId = styleid;
    }

    /**
     * Checked through ResponseUtils.hasExpFeature for "501", "100091" and "100152". These flags
     * decide whether the click list is cleared and how put_type is chosen.
     */
    private String __featureId = "";

    /**
     * 由广告建立的文案所需的特定特征ID
     *
     * @param featureid 特征集合ID
     */
    public void setFeatureId(String featureid) {
        // Empty input is ignored, so a previously set feature ID survives.
        if (!TextUtils.isEmpty(featureid)) {
            this.__featureId = featureid;
        }
    }

    /**
     * 将步骤型对象转换为以时间为键的上报地址表
     */
    public static HashMap<Integer, String[]> timeTickFetch(List<? extends StepImp> stepImps) {
        // Null input yields an empty map. Each step's time becomes a key and its URL list becomes
        // an array, so each step's imp_url must be non-null. With duplicate times the later step
        // wins: steps (5,[u1]) and (5,[u2]) give {5:[u2]}.
        HashMap<Integer, String[]> steps = new HashMap<>();
        if (stepImps != null) {
            for (int counter = 0; counter < stepImps.size(); counter++) {
                StepImp stepImp = stepImps.get(counter);
                steps.put(stepImp.time, stepImp.imp_url.toArray(new String[stepImp.imp_url.size()]));
            }
        }
        return steps;
    }


    /**
     * 由兜底数据构建素材
     *
     * @param bundle ICliBundle
     * @return NativeMaterial
     */
    public static NativeMaterial fromBottomingUnion(@NonNull ICliBundle bundle) {
        NativeMaterial mtr = null;
        // Only a Map stored under "bottoming_data" produces a material; any other value makes this
        // return null.
        Serializable ser = bundle.tbundle.getSerializable("bottoming_data");

        if(ser instanceof Map) {
            Map<String, Object> map = (Map<String, Object>) ser;

            mtr = new NativeMaterial();

            mtr.title = TypeConvertUtils.checkType(map.get("title"), String.class, "");
            mtr.desc = TypeConvertUtils.checkType(map.get("desc"), String.class, "");
            mtr.height = TypeConvertUtils.checkType(map.get("height"), Integer.class, 0);
            mtr.width = TypeConvertUtils.checkType(map.get("width"), Integer.class, 0);


            // The first image becomes the main url and the rest become ext_urls. A single image
            // leaves ext_urls as the empty default.
            List<String> imageList = TypeConvertUtils.checkType(map.get("image_url_list"), java.util.List.class);

            if(!ContainerUtils.isEmptyCollection(imageList)) {
                mtr.url = imageList.get(0);
                if(imageList.size() > 1) {
                    mtr.ext_urls = imageList.subList(1, imageList.size());
                }
            }

            // A title shorter than 12 characters is replaced by the description. For example,
            // title "Sale" (4 chars) with desc "Spring discount on shoes" becomes that desc text.
            // Titles of 12 or more characters, or an empty desc, keep the title.
            if(!TextUtils.isEmpty(mtr.desc) && !TextUtils.isEmpty(mtr.title) && mtr.title.length() < 12) {
                mtr.title = mtr.desc;
            }

            // The map's "interaction_type" value fills type, while the interaction_type field
            // keeps its default 0.
            mtr.type = TypeConvertUtils.checkType(map.get("interaction_type"), Integer.class, 0);

        }

        return mtr;
    }

    /**
     * 自定义的监测地址上报
     *
     * @return 自定义Map表格
     */
    private Map<String, String> getExtraMap() {
        // Extra fields merged into the monitor reports sent by this class: idea_id as text, and
        // the result of getSearchID under "iclicashsid".
        return new FactoryUtils.MapFactory<String, String>().append("idea_id", "" + idea_id).append("iclicashsid", "" + getSearchID()).getMap();
    }

    /**
     * Guards onShowedReport. Because tryLock is used, an overlapping call skips the report instead
     * of waiting.
     */
    private final Lock onShowedLock = new ReentrantLock();

    /**
     * Shared by both click report methods, so a plain click and a positioned click cannot report
     * at the same time.
     */
    private final Lock onClickedLock = new ReentrantLock();

    private final Lock viewAbilityLock = new ReentrantLock();

    private final Object eventVideoLock = new Object();


    /**
     * 曝光上报
     */
    @Override
    public void onShowedReport() {

        try {

            // The identity check against the shared empty list quickly spots a list already
            // reported; the size check covers any other empty list.
            if (imp != null && imp != Collections.<String>emptyList() && imp.size() > 0) {
                if (onShowedLock.tryLock()) {
                    rcvMonitor(MonitorType.onShow, imp, getExtraMap());
                    // Clearing after sending means impressions for this material are reported
                    // once.
                    imp = Collections.emptyList();
                }
            }
        } catch (Exception exp) {
            exp.printStackTrace();
            //Bugman exp_NativeMaterial_onShowedReport trace exception
            BugMan.asyncReportException(this, "exp_NativeMaterial_onShowedReport", String.valueOf(exp.getMessage()), exp);
        }finally {
            try {
                // unlock runs even when tryLock failed or was never reached. In that case
                // ReentrantLock throws IllegalMonitorStateException, which is ignored here.
                onShowedLock.unlock();
            }catch (IllegalMonitorStateException exp) {

            }
        }

    }

    /**
     * 加入了PUT_TYPE的上报
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onClickedReport() {

        try {
            if (clk != null && clk != Collections.<String>emptyList() && clk.size() > 0) {
                if (onClickedLock.tryLock()) {
                    // Computed once per click. It is an empty string if JSON encoding failed, and
                    // then no ".06" segment is added.
                    String append06String = getRealPutType();

                    List<String> performClk = new ArrayList<>();


                    for(String clkUrl : clk) {
                        // Only URLs starting with one of the two configured receive prefixes get
                        // the segment; all other URLs pass through unchanged.
                        if(clkUrl.startsWith(ApiConstants.getInstance().URL_RECEIVE) || clkUrl.startsWith(ApiConstants.getInstance().URL_RECEIVE_HTTPS)) {
                            if (!TextUtils.isEmpty(append06String)) {
                                clkUrl += ".06" + append06String;
                            }
                        }
                        performClk.add(clkUrl);
                    }

                    rcvMonitor(MonitorType.onClick, performClk, getExtraMap());

                    if (ResponseUtils.hasExpFeature(__featureId, "501")) {
                        clk = Collections.emptyList();
                    }

                }
            }
        } catch (Exception exp) {
            exp.printStackTrace();
            //Bugman exp_NativeMaterial_onClickedReport trace exception
            BugMan.asyncReportException(this, "exp_NativeMaterial_onClickedReport", String.valueOf(exp.getMessage()), exp);
        }finally {
            try {
                onClickedLock.unlock();
            }catch (IllegalMonitorStateException exp) {

            }
        }
    }

    /**
     * 第三方监测的上报
     */
    @Override
    public void onDpClickedReport() {
        try {
            if (dp_clk != null && dp_clk != Collections.<String>emptyList() && dp_clk.size() > 0) {
                // Unlike the impression and click reports, there is no lock and no clearing here,
                // so every call sends dp_clk again.
                NetUtils.AsyncSimpleReport(getGlobalRcvHeader(),dp_clk);
            }
        } catch (Exception exp) {
            exp.printStackTrace();
            //Bugman exp_NativeMaterial_onDpClickedReport trace exception
            BugMan.asyncReportException(this, "exp_NativeMaterial_onDpClickedReport", String.valueOf(exp.getMessage()), exp);
        }
    }


    private final Object ScaledLock = new Object();

    /**
     * 处理视频时间戳上报
     *
     * @param time 当前视频时间
     */
    @Override
    public void onScaleShowedReportURL(int time) {
        // Serialises iteration over and removal from video_imp, so two progress ticks cannot
        // report the same step.
        synchronized (ScaledLock) {
            List<StepImp> deleteList = new ArrayList<>();

            // Every step whose time equals the current time is reported and queued for removal,
            // and the removal happens after the loop so iteration is not disturbed. Example: with
            // steps at 0, 5 and 5 and time 5, both 5-second steps are sent and only the 0 step
            // remains.
            for (StepImp imp : video_imp) {
                if (imp.time == time) {
                    if (imp.imp_url != null && imp.imp_url != Collections.<String>emptyList() && imp.imp_url.size() > 0) {
                        NetUtils.AsyncSimpleReport(getGlobalRcvHeader(),imp.imp_url);
                    }
                    deleteList.add(imp);
                }
            }

            if (deleteList.size() > 0) {
                video_imp.removeAll(deleteList);
            }
        }
    }

    private final Object delayLock = new Object();

    /**
     * 处理提前触发的延迟曝光监测上发
     */
    @Override
    public void onShowedDelayReportURL() {
        synchronized (delayLock) {
            List<StepImp> deleteList = new ArrayList<>();

            // Steps without URLs stay in delay_imp. Steps with URLs are scheduled and removed, so
            // a second call will not schedule them again.
            for (final StepImp imp : delay_imp) {
                if (imp.imp_url != null && imp.imp_url != Collections.<String>emptyList() && imp.imp_url.size() > 0) {
                    deleteList.add(imp);
                    // post delays each send by time × 1000 ms; a step with time 3 is sent 3000 ms
                    // later.
                    post(new RunnableFactory.SafeRunnable() {
                        @Override
                        public void Run() {
                            NetUtils.AsyncSimpleReport(NativeMaterial.this.getGlobalRcvHeader(),imp.imp_url);
                        }
                    }, imp.time * 1000);

                }
            }

            if (deleteList.size() > 0) {
                delay_imp.removeAll(deleteList);
            }
        }
    }

    /**
     * 根据触摸与解触摸事件点坐标生成变量
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onClickedReportWithPosition(Map<String, Integer> posMap) {

        try {
            if (clk != null && clk != Collections.<String>emptyList() && clk.size() > 0) {
                if (onClickedLock.tryLock()) {
                    String append05String = "";
                    String append06String = getRealPutType();

                    // The position payload is built only when posMap is non-empty. A failure here
                    // leaves append05String empty, and the click is still reported without
                    // position.
                    if (posMap != null) {
                        try {
                            if (posMap.size() > 0) {
                                JSONObject jobj = new JSONObject();
                                jobj.put("down_x", String.valueOf(posMap.get("up_x")));
                                jobj.put("down_y", String.valueOf(posMap.get("up_y")));

                                jobj.put("slot_h", String.valueOf(posMap.get("slot_h")));
                                jobj.put("slot_w", String.valueOf(posMap.get("slot_w")));

                                // Encoded as URL-safe Base64 without line wrapping, so the text
                                // can sit directly inside a URL.
                                append05String = Base64.encodeToString(jobj.toString().getBytes(), Base64.NO_WRAP | Base64.URL_SAFE);
                            }
                        }catch (Throwable exp) {
                            exp.printStackTrace();
                            //Bugman exp_NativeMaterial_onClickedReportWithPosition trace exception
                            BugMan.asyncReportException(this, "exp_NativeMaterial_onClickedReportWithPosition", exp.getMessage(), exp);
                        }
                    }

                    List<String> performClk = new ArrayList<>();


                    // Receive URLs get the ".05" position segment first, then the ".06" put-type
                    // segment.
                    for(String clkUrl : clk) {
                        if(clkUrl.startsWith(ApiConstants.getInstance().URL_RECEIVE) || clkUrl.startsWith(ApiConstants.getInstance().URL_RECEIVE_HTTPS)) {
                            if (!TextUtils.isEmpty(append05String)) {
                                clkUrl += ".05" + append05String;
                            }
                            if (!TextUtils.isEmpty(append06String)) {
                                clkUrl += ".06" + append06String;
                            }
                        } else if(clkUrl.contains(FANNCY_DOMAIN_NAME)) {
                            // append05String is non-empty only when posMap was non-empty, so
                            // posMap is non-null when the placeholders are filled with raw
                            // coordinates.
                            if(!TextUtils.isEmpty(append05String)) {
                                String processUrl = clkUrl.replace("__AZCX__", String.valueOf(posMap.get("up_x"))).replace("__AZCY__", String.valueOf(posMap.get("up_y")))
                                        .replace("__SLOTX__", String.valueOf(posMap.get("slot_w"))).replace("__SLOTY__", String.valueOf(posMap.get("slot_h")));
                                clkUrl = processUrl;
                            }
                        }
                        performClk.add(clkUrl);
                    }

                    List<String> clickResult = performClk;
                    // Runs macro replacement over the whole list when posMap is given; with a null
                    // posMap the URLs are sent as built above.
                    if(posMap != null)
                        clickResult = new ArrayList<>(ResponseUtils.clickStringMacroReplace(posMap, performClk));

                    rcvMonitor(MonitorType.onClick, clickResult, getExtraMap());

                    if (ResponseUtils.hasExpFeature(__featureId, "501")) {
                        clk = Collections.emptyList();
                    }
                }
            }
        } catch (Throwable exp) {
            exp.printStackTrace();
            //Bugman exp_NativeMaterial_onClickedReportWithPosition trace exception
            BugMan.asyncReportException(this, "exp_NativeMaterial_onClickedReportWithPosition2", exp.getMessage(), exp);
        }finally {
            try {
                onClickedLock.unlock();
            }catch (IllegalMonitorStateException exp) {

            }
        }
    }

    /**
     * 确定唤起状态
     *
     * @return Base64编码后的PUT_TYPE
     */
    private String getRealPutType() {
        String appendString = "";
        // Stays 0 when no rule below applies; the rules set it to 1 or 2.
        int putType = 0;
        try {
            if (TextUtils.isEmpty(app_package)) {

                if (!TextUtils.isEmpty(dp_url) && (type != 4 || interaction_type != 1 || !ResponseUtils.hasExpFeature(__featureId, "100152"))) {
                    if (dp_url.startsWith("market://") && !ResponseUtils.hasExpFeature(__featureId, "100091")) {
                        putType = 1;
                    } else if (APKUtils.checkDeeplinkSanity(ContextUtils.getAppContext(), dp_url)) {
                        putType = 2;
                    }
                }
            } else {
                // With a package name: an installed app gives 2. An app that is not installed
                // gives 1 when c_url is set or a stored download entry for the package has a URL.
                // Lookup errors leave the value at 0.
                if (APKUtils.checkApkExist(ContextUtils.getAppContext(), app_package)) {
                    putType = 2;
                } else {
                    if (!TextUtils.isEmpty(c_url)) {
                        putType = 1;
                    } else {
                        try {
                            DownloadEntity entity = DownloadDao.getInstance(ContextUtils.getAppContext()).queryByDownloadKey(app_package);
                            if (entity != null && !TextUtils.isEmpty(entity.downloadUrl)) {
                                putType = 1;
                            }
                        }catch (Throwable exp) {

                        }
                    }
                }
            }
        } catch (Throwable exp) {
            exp.printStackTrace();
        }

        // Example: putType 2 is encoded from {"put_type":2} as URL-safe Base64 without wrapping.
        // If encoding throws, an empty string is returned.
        try {
            JSONObject jobj = new JSONObject();

            jobj.put("put_type", putType);

            appendString = Base64.encodeToString(jobj.toString().getBytes(), Base64.NO_WRAP | Base64.URL_SAFE);
        }catch (Throwable exp) {
            exp.printStackTrace();
            //Bugman exp_NativeMaterial_onClickedReportWithPosition trace exception
            BugMan.asyncReportException(this, "exp_NativeMaterial_onClickedReportWithPosition", exp.getMessage(), exp);
        }

        return appendString;
    }

    public void replaceMonitorImp(){
        // video_imp's default is an immutable empty list, so it is replaced by an ArrayList before
        // replaceMonitorBody adds to it.
        if(!video_trace.isEmpty() && video_imp.isEmpty())
            video_imp = new ArrayList<>();
        replaceMonitorBody(video_trace,video_imp);
    }

    public void replaceMonitorBody(List<MonitorBodyImp> body,List<StepImp> target){
        // A null or empty body, or a null target, leaves target untouched.
        if(body == null || body.isEmpty() || target == null)
            return;
        // 如果target里有值  就更新target  没有值创建新的数据
        if(target.size() > 0){
            // Each body item's URL is appended to every step with the same time; if no step
            // matches, a new step holding that URL is added. Example: a target with a step at 5
            // and body items at 5 and 10 ends with step 5 gaining one URL and a new step for 10.
            for (MonitorBodyImp item : body) {
                int time = item.show_time;
                boolean isFind = false;
                for (StepImp step : target) {
                    if (step.time == time) {
                        isFind = true;
                        step.imp_url.add(getMonitorBodyUrl(item));
                    }
                }
                if (!isFind){
                    List<String> imp_urls = new ArrayList<>();
                    imp_urls.add(getMonitorBodyUrl(item));
                    StepImp step = new StepImp(item.show_time,imp_urls);
                    target.add(step);
                }
            }
        }else{
            //target为空 直接把body内容添加进target中
            for (MonitorBodyImp item : body) {
                List<String> imp_urls = new ArrayList<>();
                imp_urls.add(getMonitorBodyUrl(item));
                StepImp step = new StepImp(item.show_time,imp_urls);
                target.add(step);
            }
        }
    }

    public String getMonitorBodyUrl(MonitorBodyImp item){
        // The URL is item.header with common_body, show_time and event_type appended by
        // UrlStringBuilder.
        UrlStringBuilder stringBuilder = new UrlStringBuilder(item.header)
                .append("common_body",common_body)
                .append("show_time", item.show_time)
                .append("event_type", item.event_type);
        return stringBuilder.toString();
    }

    @Override
    public void doClick(View view) {

    }

    @Override
    public void doClick(View view, Handler handler, Bundle abstractBundle) {

    }

    @Override
    public ICliBundle toICliBundle() {
        ICliBundle bundle = new ICliBundle();

        bundle.DataType = 1;
        bundle.DataContent = type;

        bundle.title = title;
        bundle.img_extra_title = title;

        bundle.content = desc;
        bundle.img_extra_desc = desc;

        // The image array is url followed by ext_urls. Without url it holds only logo_url. With
        // neither, bmpurlarr keeps whatever ICliBundle sets.
        if (!TextUtils.isEmpty(url)) {
            List<String> bmpurlarr = new ArrayList<String>();
            bmpurlarr.add(url);
            if (ext_urls.size() > 0) {
                bmpurlarr.addAll(ext_urls);
            }
            bundle.bmpurlarr = bmpurlarr.toArray(new String[bmpurlarr.size()]);
        } else if (!TextUtils.isEmpty(logo_url)) {
            bundle.bmpurlarr = new String[]{logo_url};
        }


        bundle.video_duration = duration;

        bundle.onClickURL = c_url;

        bundle.img_width = width;
        bundle.img_height = height;

        bundle.tbundle.putString("dp_url", dp_url);

        // activation_url is flattened by timeTickFetch into a map keyed by time.
        bundle.tbundle.putSerializable("activation_url", timeTickFetch(activation_url));

        bundle.tbundle.putInt("interaction_type", interaction_type);

        bundle.tbundle.putInt("sub_category", sub_category);

        // These lists must be non-null; the empty-list defaults give empty arrays.
        bundle.tbundle.putStringArray("download_begin_monitor", download_begin_monitor.toArray(new String[download_begin_monitor.size()]));
        bundle.tbundle.putStringArray("download_end_monitor", download_end_monitor.toArray(new String[download_end_monitor.size()]));
        bundle.tbundle.putStringArray("installation_begin_monitor", installation_begin_monitor.toArray(new String[installation_begin_monitor.size()]));
        bundle.tbundle.putStringArray("installation_end_monitor", installation_end_monitor.toArray(new String[installation_end_monitor.size()]));

        Bundle incite = new Bundle();
        incite.putInt("coin", coin);

        bundle.tbundle.putBundle("incite", incite);

        Bundle extBundle = new Bundle();

        extBundle.putString("apppackage", app_package);
        extBundle.putString("appmd5", app_md5);
        extBundle.putString("appname", app_name);
        String adLogoUrl;
        // The app logo falls back to video_logo, and then to a default image on the CDN host.
        if (TextUtils.isEmpty(app_logo)) {
            if (TextUtils.isEmpty(video_logo)) {
                adLogoUrl = ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "ic_default_small_video.png";
            } else {
                adLogoUrl = video_logo;
            }
        } else {
            adLogoUrl = app_logo;
        }
        extBundle.putString("applogo", adLogoUrl);

        bundle.tbundle.putBundle("appInfo", extBundle);

        // A non-zero numeric idea_id is used; 0 falls back to idea_id_str.
        bundle.tbundle.putString("idea_id", idea_id != 0 ? "" + idea_id : idea_id_str);

        return bundle;
    }




}
