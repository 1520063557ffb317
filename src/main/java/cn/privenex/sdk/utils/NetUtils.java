package cn.privenex.sdk.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.privenex.sdk.bean.HttpJobMsg;
import cn.privenex.sdk.bean.TraceRcvBean;
import cn.privenex.sdk.bean.config.GlobalConfig;
import cn.privenex.sdk.common.CoreConstant;
import cn.privenex.sdk.common.SdkVersion;
import cn.privenex.sdk.common.http.lite.HttpLite;
import cn.privenex.sdk.common.thread.ThreadPool;
import cn.privenex.sdk.constants.ApiConstants;
import cn.privenex.sdk.exception.NetAPIException;
import cn.privenex.sdk.listener.HttpCallbackListener;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 网络请求与上报。
 * <ul>
 * <li>trace上报(AsyncRcvReport)发往 ApiConstants.URL_REPORT, 竞价SDK上报(AsyncBidsdkRcvReport)发往
 * URL_REPORT_BIDSDK; 参数为 t(上报类型)、searchid、ideaid、公共的设备与版本字段, 再加调用方的字段</li>
 * <li>AsyncSimpleReport 直接请求监测地址</li>
 * <li>Request/AsyncRequest 执行一个HttpJobMsg: postData为空时GET, 否则POST JSON</li>
 * </ul>
 */
public class NetUtils {

    /**
     * In milliseconds, applied separately to connect and to read.
     */
    private static final int TIMEOUT = 10000;

    /**
     * 服务端拒绝请求时给出的错误信息, 按IOException交给调用方
     */
    private static final String[] REFUSALS = {CoreConstant.ILLEGAL_PATH, CoreConstant.ILLEGAL_REQUEST, CoreConstant.NO_MORE_ADS_FROM_POOL};

    public static void AsyncRcvReport(Context context, TraceRcvBean bean, String type, Map<?, ?> data) {
        asyncReport(ApiConstants.getInstance().URL_REPORT, bean, type, data);
    }

    /**
     * 上报类型取自data中的"t"
     */
    public static void AsyncRcvReport(Context context, TraceRcvBean bean, Map<?, ?> data) {
        // A missing "t" becomes an empty type, but any "t" in data still overrides it during the
        // merge.
        Object type = data == null ? null : data.get("t");
        AsyncRcvReport(context, bean, type == null ? "" : String.valueOf(type), data);
    }

    public static void AsyncBidsdkRcvReport(Context context, TraceRcvBean bean, String type, Map<?, ?> data) {
        asyncReport(ApiConstants.getInstance().URL_REPORT_BIDSDK, bean, type, data);
    }

    /**
     * 带公共字段的GET上报; url为空(未初始化ApiConstants)时不发送
     */
    public static void asyncReport(String url, TraceRcvBean bean, String type, Map<?, ?> data) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Any failure while building or sending is printed and swallowed; reporting never throws
        // to the caller.
        try {
            Map<String, Object> params = commonParams();
            params.put("t", type);
            if (bean != null) {
                params.put("searchid", bean.getSearchID() == null ? "" : bean.getSearchID());
                params.put("ideaid", bean.getIdeaId());
            }
            // Caller entries go in last, so they override the common fields and t, searchid or
            // ideaid with the same key.
            if (data != null) {
                for (Map.Entry<?, ?> entry : data.entrySet()) {
                    if (entry.getKey() != null) {
                        params.put(String.valueOf(entry.getKey()), entry.getValue());
                    }
                }
            }
            HttpLite.get().doGet(url, params, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private static Map<String, Object> commonParams() {
        Map<String, Object> params = new HashMap<>();
        Context context = ContextUtils.getAppContext();
        // Falls back to PKGID while no app context is available.
        params.put("pkg", context == null ? CoreConstant.PKGID : context.getPackageName());
        params.put("app_version", CoreConstant.APP_VERSION_NAME);
        params.put("sdk_version", SdkVersion.version);
        params.put("shell_version", SdkVersion.shellVersion);
        params.put("os", "android");
        params.put("os_version", Build.VERSION.RELEASE);
        params.put("model", Build.MODEL);
        params.put("imei", CoreConstant.DEVIMEI);
        params.put("androidid", CoreConstant.DEVANDROIDID);
        params.put("oaid", CoreConstant.DEVOAID);
        params.put("tk", CoreConstant.TKID);
        params.put("tuid", CoreConstant.TUID);
        params.put("lifetime_id", CoreConstant.LIFETIME_ID);
        params.put("ts", System.currentTimeMillis());
        return params;
    }

    /**
     * 请求一个监测地址, 不关心返回
     */
    public static void AsyncSimpleReport(String url) {
        AsyncSimpleReport(null, url);
    }

    /**
     * header随请求发送; 其中的searchid/ideaid在回调地址上报时使用
     */
    public static void AsyncSimpleReport(Map<String, String> header, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        HttpLite.get().doGetRequest(url, null, header, null);
    }

    public static void AsyncSimpleReport(Map<String, String> header, List<String> urls) {
        if (urls != null) {
            for (String url : urls) {
                AsyncSimpleReport(header, url);
            }
        }
    }

    /**
     * 带callback_url的监测请求完成后上报其返回码, 受全局配置 enable_report_callback_url 控制
     */
    public static void reportCallbackUrl(HttpJobMsg job, String type, int resCode, String errMsg) {
        GlobalConfig config = GlobalConfig.getInstance();
        if (job == null || !config.isEnableConfig(config.enableReportCallbackUrl)) {
            return;
        }
        // A missing or non-numeric idea_id is reported as 0.
        int ideaId = 0;
        try {
            ideaId = Integer.parseInt(job.getExtra("idea_id"));
        } catch (Exception ignored) {
        }
        Map<String, String> data = new HashMap<>();
        data.put("op1", "CALLBACK_URL");
        data.put("opt_url", job.url);
        data.put("opt_code", String.valueOf(resCode));
        // valueOf turns a null errMsg into the text "null".
        data.put("opt_msg", String.valueOf(errMsg));
        // A null context is fine here: the report path never reads it.
        AsyncRcvReport(null, new TraceRcvBean(job.getExtra("iclicashsid"), ideaId), type, data);
    }

    /**
     * 在后台线程执行任务, 结果交给listener: 成功为(1, 响应内容), 失败为(0, null或错误信息)
     */
    public static void AsyncRequest(String url, String postData, final HttpCallbackListener listener) {
        final HttpJobMsg job = new HttpJobMsg();
        job.url = url;
        job.postData = postData;
        job.callbackListener = listener;
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // With no listener the job is dropped without a request; onPreRequest returning
                // true also skips it.
                if (listener == null || listener.onPreRequest(job)) {
                    return;
                }
                String result = null;
                String error = null;
                try {
                    result = Request(job);
                } catch (Throwable e) {
                    // valueOf keeps a null exception message as "null", so a thrown failure always
                    // carries a string.
                    error = String.valueOf(e.getMessage());
                }
                // An empty 200 body counts as failure and is delivered as (0, null).
                if (!TextUtils.isEmpty(result)) {
                    listener.onResult(job, 1, result);
                } else {
                    listener.onResult(job, 0, error);
                }
            }
        });
    }

    /**
     * 同步执行任务并返回响应内容; 服务端返回非200时: 约定的拒绝信息抛IOException, 其它抛NetAPIException
     */
    public static String Request(HttpJobMsg job) throws IOException, NetAPIException {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(HttpUtils.formatUri(job.url)).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            if (!TextUtils.isEmpty(CoreConstant.TKID)) {
                conn.setRequestProperty("id_tkid", CoreConstant.TKID);
            }
            // An empty postData always means GET, so an empty body can never be POSTed.
            if (TextUtils.isEmpty(job.postData)) {
                conn.setRequestMethod("GET");
            } else {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json");
                // The body is written after the method and doOutput are set and closed before the
                // response is read.
                OutputStream out = conn.getOutputStream();
                out.write(job.postData.getBytes("utf-8"));
                out.flush();
                out.close();
            }
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                InputStream in = conn.getInputStream();
                try {
                    return IOUtils.readString(in);
                } finally {
                    IOUtils.close(in);
                }
            }
            // getErrorStream can return null when the server sent no error body.
            InputStream err = conn.getErrorStream();
            String msg = null;
            if (err != null) {
                try {
                    // Trimmed so the exact match against REFUSALS ignores surrounding whitespace.
                    msg = IOUtils.readString(err).trim();
                } finally {
                    IOUtils.close(err);
                }
            }
            if (TextUtils.isEmpty(msg)) {
                // Fallback text, for example "404 Not Found".
                msg = code + " " + conn.getResponseMessage();
            }
            for (String refusal : REFUSALS) {
                // Only exact matches become IOException; any other non-200 code becomes
                // NetAPIException.
                if (refusal.equals(msg)) {
                    throw new IOException(msg);
                }
            }
            throw new NetAPIException(msg);
        } finally {
            // Runs on every path, including thrown errors.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
