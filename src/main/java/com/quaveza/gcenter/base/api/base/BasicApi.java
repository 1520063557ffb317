package com.quaveza.gcenter.base.api.base;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jifen.framework.core.utils.NameValueUtils;
import com.jifen.framework.http.napi.Method;
import com.quaveza.gcenter.base.utils.GCMD5Utils;
import com.quaveza.gcenter.base.utils.GCThreadUtils;
import com.quaveza.gcenter.sdk.GCenterSDK;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base of the game-center API classes: common parameters and their signature, common headers,
 * and the HTTP call that parses the BasicResponse envelope and answers on the main thread.
 */
public class BasicApi {

    /**
     * Applied to both connect and read, so a stalled request can take about 30 s (2 × 15000 ms)
     * before it fails.
     */
    private static final int TIMEOUT = 15000;
    /**
     * At most four requests run at once, and further ones wait in the queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(4);
    private static final Gson GSON = new Gson();

    /**
     * The caller's params plus the common ones (app, market, sdk version, os, time), signed
     * with the MD5 of all of them sorted by name.
     */
    public static List<NameValueUtils.NameValuePair> getNameValuePair(Context context, HashMap<String, String> params) {
        // TreeMap keeps the keys sorted, so the signed text has a fixed order. The caller's params
        // are put last and replace common ones of the same name, for example a caller "time".
        TreeMap<String, String> all = new TreeMap<>();
        all.put("app_id", GCenterSDK.getInstance().getAppId());
        all.put("market", GCenterSDK.getInstance().getMarket());
        all.put("sdk_version", GCenterSDK.getInstance().getSdkVersionName());
        all.put("os", "android");
        // This is in seconds, not milliseconds.
        all.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        if (params != null) {
            all.putAll(params);
        }
        List<NameValueUtils.NameValuePair> pairs = new ArrayList<>();
        StringBuilder signText = new StringBuilder();
        for (Map.Entry<String, String> entry : all.entrySet()) {
            // A null value becomes "" both in the pair and in the signed text, so the two agree.
            String value = entry.getValue() == null ? "" : entry.getValue();
            pairs.add(new NameValueUtils.NameValuePair(entry.getKey(), value));
            // Every pair ends in '&', trailing one included: {app_id=a, os=android} signs
            // "app_id=a&os=android&". Values are signed before URL encoding.
            signText.append(entry.getKey()).append('=').append(value).append('&');
        }
        // The sign goes last and is not itself part of the signed text.
        pairs.add(new NameValueUtils.NameValuePair("sign", GCMD5Utils.md5(signText.toString())));
        return pairs;
    }

    public static Map<String, String> getHeaders(Context context) {
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", "GCenterSDK/" + GCenterSDK.getInstance().getSdkVersionName()
                + " (Android " + Build.VERSION.RELEASE + "; " + context.getPackageName() + ")");
        headers.put("X-App-Id", GCenterSDK.getInstance().getAppId());
        return headers;
    }

    public static <T> void callMethod(String url, Map<String, String> headers, List<NameValueUtils.NameValuePair> params,
                                      IRequestCallback<BasicResponse<T>> callback, Class<T> clazz) {
        // Without a method, the request is a GET.
        callMethod(Method.Get, url, headers, params, callback, clazz);
    }

    /**
     * Runs the request on a worker thread; a code other than 0 in the answer, an HTTP error or no
     * answer at all reaches onFailed, a code 0 answer onSuccess with data parsed as clazz.
     */
    public static <T> void callMethod(final Method method, final String url, final Map<String, String> headers,
                                      final List<NameValueUtils.NameValuePair> params,
                                      final IRequestCallback<BasicResponse<T>> callback, final Class<T> clazz) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                BasicResponse<T> response = null;
                BasicApiException error;
                try {
                    String body = request(method, url, headers, params);
                    response = GSON.fromJson(body, TypeToken.getParameterized(BasicResponse.class, clazz).getType());
                    // Gson gives null for an empty body, which becomes code -1. A non-zero server
                    // code keeps that code and message.
                    error = response == null ? new BasicApiException(-1, "empty response")
                            : response.code != 0 ? new BasicApiException(response.code, response.message) : null;
                } catch (BasicApiException e) {
                    // Keeps the HTTP status as the code.
                    error = e;
                } catch (Exception e) {
                    // Any other failure, such as a timeout or malformed JSON, becomes code -1 with
                    // the exception text.
                    error = new BasicApiException(-1, e.toString());
                }
                final BasicResponse<T> result = response;
                final BasicApiException failure = error;
                // Both outcomes reach the callback on the main thread. onCancel is never called
                // from here.
                GCThreadUtils.get().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With no callback the request still runs and its result is dropped.
                        if (callback == null) {
                            return;
                        }
                        if (failure != null) {
                            callback.onFailed(failure);
                        } else {
                            callback.onSuccess(result);
                        }
                    }
                });
            }
        });
    }

    private static String request(Method method, String url, Map<String, String> headers,
                                  List<NameValueUtils.NameValuePair> params) throws Exception {
        String query = encode(params);
        boolean post = method == Method.Post;
        // For GET the params go into the query, joined with '&' when the URL already has one.
        if (!post && !TextUtils.isEmpty(query)) {
            url += (url.contains("?") ? "&" : "?") + query;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod(post ? "POST" : "GET");
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // For POST the same encoded text is sent as a form body instead.
            if (post) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(query.getBytes("UTF-8"));
                out.close();
            }
            int status = connection.getResponseCode();
            // Only 200 counts. Any other status, even another 2xx, fails with the status as its
            // code.
            if (status != HttpURLConnection.HTTP_OK) {
                throw new BasicApiException(status, "HTTP " + status + " " + connection.getResponseMessage());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] bytes = new byte[4096];
            int len;
            while ((len = in.read(bytes)) != -1) {
                buffer.write(bytes, 0, len);
            }
            in.close();
            return buffer.toString("UTF-8");
        } finally {
            // Runs on errors too, so the connection is released whatever happens.
            connection.disconnect();
        }
    }

    /**
     * Builds name=value pairs joined by '&', both parts URL-encoded as UTF-8, with null values as
     * "". For example, "a b" gives "a+b". No params give "".
     */
    private static String encode(List<NameValueUtils.NameValuePair> params) throws Exception {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (NameValueUtils.NameValuePair pair : params) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
            }
        }
        return sb.toString();
    }
}
