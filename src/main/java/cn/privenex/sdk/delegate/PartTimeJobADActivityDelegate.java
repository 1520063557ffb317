package cn.privenex.sdk.delegate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.privenex.bridge.api.ICliBundle;
import cn.privenex.bridge.listener.PartTimeJobListener;
import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.common.eventbus.EventMsg;
import cn.privenex.sdk.parttimejob.PartTimeJobLayout;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * InciteADActivity的兼职页: 广告ext中job_config里index与调用方job_index相同的一项(没有时取第一项)
 * 和job_company填入页面; 页面曝光(130)、申请(129)、关闭和没有广告时通知兼职监听
 */
public class PartTimeJobADActivityDelegate extends InciteADActivityDelegate {

    static final String TYPE = "part_time_job";
    public static final int EVENT_JOB_CLICK = 129;
    public static final int EVENT_JOB_SHOW = 130;

    private static final String[] JOB_FIELDS = {"index", "title", "content", "address", "unit", "salary", "tag", "prime", "desc"};

    PartTimeJobADActivityDelegate(Activity activity) {
        super(activity);
    }

    public static void showPartTimeJob(Activity activity, ICliBundle iCliBundle, Bundle extras, PartTimeJobListener listener) {
        Bundle jobExtras = new Bundle(extras);
        AdsObject ad = iCliBundle == null ? null : AdsObject.fromICliBundle(iCliBundle);
        putJobConfig(jobExtras, ad);
        startAdActivity(activity, TYPE, iCliBundle, jobExtras, listener);
    }

    private static void putJobConfig(Bundle extras, AdsObject ad) {
        Map<?, ?> job = Collections.emptyMap();
        Object configs = ad == null ? null : ad.getStash("job_config");
        if (configs instanceof List) {
            String jobIndex = extras.getString("job_index", "");
            for (Object item : (List<?>) configs) {
                if (!(item instanceof Map)) {
                    continue;
                }
                if (job.isEmpty() || jobIndex.equals(String.valueOf(((Map<?, ?>) item).get("index")))) {
                    job = (Map<?, ?>) item;
                }
                if (jobIndex.equals(String.valueOf(job.get("index")))) {
                    break;
                }
            }
        }
        for (String field : JOB_FIELDS) {
            extras.putString("job_config_" + field, job.get(field) == null ? "" : String.valueOf(job.get(field)));
        }
        Object company = ad == null ? null : ad.getStash("job_company");
        Map<?, ?> companyMap = company instanceof Map ? (Map<?, ?>) company : Collections.emptyMap();
        extras.putString("job_company_name", companyMap.get("name") == null ? "" : String.valueOf(companyMap.get("name")));
        extras.putString("job_company_desc", companyMap.get("desc") == null ? "" : String.valueOf(companyMap.get("desc")));
    }

    @Override
    protected void createView(Intent intent) {
        if (adsObject == null) {
            Object listener = LISTENERS.get(requestId);
            if (listener instanceof PartTimeJobListener) {
                Bundle bundle = new Bundle();
                bundle.putString("msg", "no part time job ad");
                ((PartTimeJobListener) listener).onAdFail(bundle);
            }
            activity.finish();
            return;
        }
        activity.setContentView(new PartTimeJobLayout(activity, adsObject, intent, activity, requestId));
    }

    @Override
    protected void onClosed(Object listener) {
        if (listener instanceof PartTimeJobListener) {
            ((PartTimeJobListener) listener).onAdClose(new Bundle());
        }
    }

    @Override
    protected void onEvent(EventMsg msg, Object listener) {
        if (!(listener instanceof PartTimeJobListener)) {
            return;
        }
        Bundle bundle = new Bundle();
        if (msg.what == EVENT_JOB_SHOW) {
            ((PartTimeJobListener) listener).onAdShow(bundle);
        } else if (msg.what == EVENT_JOB_CLICK) {
            bundle.putString("job_wx", msg.data);
            ((PartTimeJobListener) listener).onAdClick(bundle);
        }
    }
}
