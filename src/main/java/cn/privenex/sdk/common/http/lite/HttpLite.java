/*
 * Runs GET and JSON POST requests as AsyncTask subclasses on a dedicated pool and hands results to
 * an HttpCallback on the main thread. Each task fills an HttpResponse in doInBackground. It reads
 * the UTF-8 body through a size-capped reader and converts it to the callback's type argument: raw
 * String, parsed JSON, or nothing for Void. onPostExecute then picks onSuccess or onFail from
 * response.isSuccess. The cap comes from GlobalConfig; exceeding it sends a report GET through the
 * same singleton and yields an empty body. Creating the singleton also widens AsyncTask's shared
 * work queue by reflection.
 */
package cn.privenex.sdk.common.http.lite;

import android.os.AsyncTask;
import android.text.TextUtils;

import cn.privenex.sdk.bean.HttpJobMsg;
import cn.privenex.sdk.bean.config.GlobalConfig;
import cn.privenex.sdk.common.CoreConstant;
import cn.privenex.sdk.common.thread.ThreadPoolFactory;
import cn.privenex.sdk.constants.ApiConstants;
import cn.privenex.sdk.report.bugman.BugMan;
import cn.privenex.sdk.request.exception.ApiRequestException;
import cn.privenex.sdk.utils.FactoryUtils;
import cn.privenex.sdk.utils.HttpUtils;
import cn.privenex.sdk.utils.IOUtils;
import cn.privenex.sdk.utils.JsonUtils;
import cn.privenex.sdk.utils.LogMan;
import cn.privenex.sdk.utils.NetUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

public class HttpLite {
    private static HttpLite mHttpLite;

    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Example: with 8 processors the core size is max(2, min(7, 4)) = 4 and the maximum 17; with 1
     * processor the core size is max(2, min(0, 4)) = 2 and the maximum 3.
     */
    public static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    public static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
    /**
     * Created when the class loads and shared by doGet, the four-argument doPost and execute.
     */
    private static ThreadPoolExecutor THREAD_POOL_EXECUTOR = ThreadPoolFactory.newThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, "CpcHttpLite", false);

    public static final String REPORT_OOM = "REPORT_OOM";
    public static final String REPORT_TYPE = "http_lite";

    public static HttpLite get() {
        if (mHttpLite == null) {
            mHttpLite = new HttpLite();
        }
        return mHttpLite;
    }

    /**
     * Raises the capacity field of AsyncTask's private static sPoolWorkQueue to Integer.MAX_VALUE
     * by reflection, so AsyncTask's own executor queues far more tasks before rejecting them. If
     * the field is missing or inaccessible, the exception is reported through BugMan and
     * construction still succeeds.
     */
    private HttpLite() {

        try {
            Field field = AsyncTask.class.getDeclaredField("sPoolWorkQueue");
            field.setAccessible(true);
            LinkedBlockingQueue<Runnable> mPoolWorkQueue = (LinkedBlockingQueue<Runnable>) field.get(null);
            Field mCapacity = mPoolWorkQueue.getClass().getDeclaredField("capacity");
            mCapacity.setAccessible(true);
            mCapacity.set(mPoolWorkQueue, Integer.MAX_VALUE);
        } catch (Exception e) {
            e.printStackTrace();
            BugMan.asyncReportException(this, "exp_HttpLite" , e.getMessage(), e);
        }
    }

    /**
     * Tasks read the type argument from the callback's generic superclass, so a callback should
     * directly subclass this with a concrete argument such as HttpCallback<String>. String
     * receives the raw body, Void no value, and any other type is parsed as JSON. A deeper
     * subclass whose superclass is not parameterized makes the cast fail and ends in onFail.
     */
    public abstract static class HttpCallback<T> {

        /**
         * Called only by GetTask, on the main thread before the request; PostTask does not forward
         * it.
         */
        public void onPreExecute(){};

        public abstract void onSuccess(T t);

        public void onFail(Exception exception) {}

        /**
         * Runs on the background thread and only for JSON-parsed results, before the value reaches
         * onSuccess.
         */
        public void preProcess(T t) {}

    }

    /**
     * Adds an id_tkid header from CoreConstant.TKID; since empty header values are skipped when
     * the request is built, nothing is sent while TKID is empty.
     */
    public <T> void doGet(String url, Map params, HttpCallback<T> callback) {
        Map headerParams = new FactoryUtils.MapFactory<String, String>().append("id_tkid", CoreConstant.TKID).getMap();
        doGet(url, params, headerParams, callback);
    }

    public <T> void doGetRequest(String url, Map params, HttpCallback<T> callback) {
        doGet(url, params, null, callback);
    }

    public <T> void doGetRequest(String url, Map params, Map<String, String> headerParams, HttpCallback<T> callback) {
        doGet(url, params, headerParams, callback);
    }

    /**
     * 常用方法，请求参数以Map形式
     */
    public <T> void doGet(String url, Map params, Map<String, String> headerParams, HttpCallback<T> callback) {
        // Any error from starting the task, such as the pool rejecting it, is only printed, and
        // the callback then gets neither onSuccess nor onFail.
        try {
            new GetTask<T>(params, headerParams, callback).executeOnExecutor(THREAD_POOL_EXECUTOR, url);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 约定参数为json请求格式
     */
    public <T> AsyncTask doPost(String url, Map params, HttpCallback<T> callback) {
        return doPost(url, params, null, callback);
    }

    /**
     * Runs the task on AsyncTask's default executor instead of this class's pool and returns the
     * started task at once; a caller that needs the result in line has to call get() on it.
     */
    public <T> AsyncTask doSyncPost(String url, Map params, HttpCallback<T> callback) {
        PostTask<T> task = new PostTask<T>(params, null, callback);
        task.execute(url);
        return task;
    }

    /**
     * Returns the task so the caller can cancel or wait on it; unlike doGet, errors from starting
     * it propagate.
     */
    public <T> AsyncTask doPost(String url, Map params, Map<String, String> headerParams, HttpCallback<T> callback) {
        PostTask<T> task = new PostTask<T>(params, headerParams, callback);
        task.executeOnExecutor(THREAD_POOL_EXECUTOR, url);
        return task;
    }

    /**
     * URL-encodes each key and value as UTF-8, writes null values as empty and joins pairs with
     * '&' in map iteration order. Example: {a=1, b=null} builds "a=1&b=&", and trimming the last
     * '&' gives "a=1&b="; an empty map gives "". Only results longer than 2 characters are
     * trimmed, so "=&" stays.
     */
    public static String flattenParams(Map<String, Object> params) throws Exception {
        StringBuilder stringBuilder = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            stringBuilder.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            stringBuilder.append("=");
            String value = entry.getValue() == null ? "" : String.valueOf(entry.getValue());
            stringBuilder.append(URLEncoder.encode(value, "UTF-8"));
            stringBuilder.append("&");
        }

        int mLen = stringBuilder.length();
        if (mLen > 2) {return stringBuilder.toString().substring(0, mLen - 1);}

        return stringBuilder.toString();
    }

    static class GetTask<T> extends AsyncTask<String, Integer, HttpResponse<T>> {

        private Map mParams;
        private Map<String, String> mHeaderParams;
        private HttpCallback<T> mCallback;

        public GetTask(Map params, Map headerParams, HttpCallback<T> callback) {
            mCallback = callback;
            mParams = params;
            mHeaderParams = headerParams;
        }

        @Override
        protected void onPreExecute() {
            if (mCallback != null) {
                mCallback.onPreExecute();
            }
        }

        /**
         * Runs only when the full URL, query included, contains "callback_url" and headers exist,
         * so a parameter name can trigger it. A missing searchid becomes "unknow" and a missing
         * ideaid "0"; any throwable is swallowed so reporting cannot affect the request.
         */
        private void reportCallbackUrl(String url, int resCode, String errMsg) {
            try {
                if (url.contains("callback_url") && mHeaderParams != null) {
                    HttpJobMsg httpJobMsg = new HttpJobMsg();
                    httpJobMsg.url = url;
                    String searchId;
                    if (mHeaderParams.containsKey("searchid")) {
                        searchId = mHeaderParams.get("searchid");
                    } else {
                        searchId = "unknow";
                    }
                    String ideaId = mHeaderParams.containsKey("ideaid") ? mHeaderParams.get("ideaid") : "0";
                    httpJobMsg.putExtra("iclicashsid", searchId);
                    httpJobMsg.putExtra("idea_id", ideaId);
                    NetUtils.reportCallbackUrl(httpJobMsg, "jssdk", resCode, errMsg);
                }
            } catch (Throwable e) {}
        }

        @Override
        protected HttpResponse<T> doInBackground(String... args) {
            HttpResponse<T> response = new HttpResponse<>();
            HttpURLConnection conn = null;
            try {
                // The flattened query gets its "?" only when non-empty, so a GET without
                // parameters uses the base URL as given.
                String url = "";
                if (mParams != null) {
                    url = flattenParams(mParams);
                    if (!TextUtils.isEmpty(url)) {
                        url = "?" + url;
                    }
                }


                url = HttpUtils.formatUri(args[0]) + url;
                URL urlObj = new URL(url);
                conn = (HttpURLConnection) urlObj.openConnection();
                conn.setRequestMethod("GET");
                // Connect and read timeouts both default to 10000 ms; an Integer "timeout" entry
                // in params overrides them and is also sent in the query string, while values of
                // other types are ignored.
                int duration = 10000;
                if (mParams != null) {
                    Object obj = mParams.get("timeout");
                    if (obj instanceof Integer) {
                        duration = (int) obj;
                    }

                }

                conn.setConnectTimeout(duration);
                conn.setReadTimeout(duration);

                if (mHeaderParams != null && !mHeaderParams.isEmpty()) {
                    Set<Map.Entry<String, String>> entrySet = mHeaderParams.entrySet();
                    Map.Entry<String, String> entry;
                    String key, value;
                    Iterator<Map.Entry<String, String>> iterator = entrySet.iterator();
                    while (iterator.hasNext()) {
                        entry = iterator.next();
                        key = entry.getKey();
                        value = entry.getValue();
                        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                            conn.setRequestProperty(key, value);
                        }

                    }
                }

                // Reading the status sends the request; the callback report runs for every status
                // code, before the code is checked.
                int code = conn.getResponseCode();
                reportCallbackUrl(url, code, conn.getResponseMessage());
                response.setCode(code);
                String conTyp;
                // Only 200 reads a body; any other code becomes an ApiRequestException. With 200,
                // APK, MP4 and any type isText rejects return with only the code set, leaving
                // HttpResponse.isSuccess to decide the callback.
                if (code == HttpURLConnection.HTTP_OK) {
                    conTyp = conn.getHeaderField("Content-Type");
                    //处理apk下载
                    if ("application/vnd.android.package-archive".equals(conTyp)) {
                        return response;
                    } else if ("video/mp4".equals(conTyp)) {
                        return response;
                    } else if (isText(conTyp)) {
                        InputStream in = conn.getInputStream();
                        String data = inputStream2StringSafe(conn, in);
                        // An empty body, including one cut off by the size limit, or a missing
                        // callback yields "defaultException"; with a Void callback a non-empty
                        // body sets neither a value nor an exception.
                        if (!TextUtils.isEmpty(data) && mCallback != null) {

                            ParameterizedType type = (ParameterizedType) mCallback.getClass().getGenericSuperclass();

                            if (type.getActualTypeArguments()[0] == String.class) {
                                response.setT((T) data);
                            } else if (type.getActualTypeArguments()[0] != Void.class) {
                                T t = (T) JsonUtils.parseJson(data, type.getActualTypeArguments()[0]);
                                mCallback.preProcess(t);
                                response.setT(t);
                            }

                        } else {
                            response.setException(new Exception("defaultException"));
                        }
                    }
                } else {
                    response.setException(new ApiRequestException(code, conn.getResponseMessage()));
                }
            } catch (Exception e) {
                LogMan.i("privenex", "request exception");
                response.setException(e);
            } finally {
                if (conn != null) {
                    try {
                        IOUtils.close(conn.getErrorStream());
                        conn.disconnect();
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                }
            }
            return response;
        }

        @Override
        protected void onPostExecute(HttpResponse<T> response) {
            if (mCallback != null && response != null) {
                if (response.isSuccess()) {
                    mCallback.onSuccess(response.getT());
                } else {
                    mCallback.onFail(response.getException());
                }
            }
        }

        /**
         * Matches by substring, so "application/json; charset=utf-8" counts as text; a null or
         * empty type does not.
         */
        public boolean isText(String contentType) {
            if (TextUtils.isEmpty(contentType)) {
                return false;
            }

            if (contentType.contains("application/json")) {
                return true;
            }

            if (contentType.contains("text/plain")) {
                return true;
            }

            return false;
        }
    }

    /**
     * Sends params as a JSON object body. Content-Type is set to application/json first, so a
     * Content-Type entry in headerParams replaces it, since later setRequestProperty calls
     * overwrite earlier ones.
     */
    public static class PostTask<T> extends AsyncTask<String, Integer, HttpResponse<T>> {

        private Map mParams;
        private Map<String, String> mHeaderParams;
        private HttpCallback<T> mCallback;

        public PostTask(Map params, Map<String, String> headerParams, HttpCallback<T> callback) {
            mCallback = callback;
            mParams = params;
            mHeaderParams = headerParams;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected HttpResponse<T> doInBackground(String... url) {
            HttpResponse<T> response = new HttpResponse<>();
            HttpURLConnection conn = null;
            try {
                URL urlObj = new URL(url[0]);
                conn = (HttpURLConnection) urlObj.openConnection();
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type","application/json");
                conn.setDoInput(true);
                conn.setDoOutput(true);
                if (mHeaderParams != null && !mHeaderParams.isEmpty()) {
                    Set<Map.Entry<String, String>> entrySet = mHeaderParams.entrySet();
                    Map.Entry<String, String> entry;
                    String key, value;
                    Iterator<Map.Entry<String, String>> iterator = entrySet.iterator();
                    while (iterator.hasNext()) {
                        entry = iterator.next();
                        key = entry.getKey();
                        value = entry.getValue();
                        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                            conn.setRequestProperty(key, value);
                        }

                    }
                }

                // With null params no body is written.
                if (mParams != null) {
                    JSONObject jsonParam = new JSONObject(mParams);
                    String jStr = jsonParam.toString();
                    conn.getOutputStream().write(jStr.getBytes("utf-8"));
                    conn.getOutputStream().flush();
                    conn.getOutputStream().close();
                }

                int code = conn.getResponseCode();
                response.setCode(code);
                // Unlike GetTask, a code other than 200 stores no exception; the response holds
                // only the code, and isSuccess alone then chooses the callback.
                if (code == HttpURLConnection.HTTP_OK) {
                    InputStream in = conn.getInputStream();
                    String data = inputStream2StringSafe(conn, in);

                    if (((mCallback != null) && !TextUtils.isEmpty(data))) {

                        ParameterizedType type = (ParameterizedType) mCallback.getClass().getGenericSuperclass();

                        if (type.getActualTypeArguments()[0] == String.class) {
                            response.setT((T) data);
                        } else if (type.getActualTypeArguments()[0] != Void.class) {
                            T t = (T) JsonUtils.parseJson(data, type.getActualTypeArguments()[0]);
                            mCallback.preProcess(t);
                            response.setT(t);
                        }

                    } else {
                        response.setException(new Exception("defaultException"));
                    }
                }
            } catch (Exception e) {
                response.setException(e);
                e.printStackTrace();
                BugMan.asyncReportException(this, "exp_HttpLite_PostTask_doInBackground" , e.getMessage(), e);
            } finally {
                if (conn != null) {
                    try {
                        conn.disconnect();
                    } catch (Throwable e) {
                    }
                }
            }
            return response;
        }

        @Override
        protected void onPostExecute(HttpResponse<T> response) {
            if (mCallback != null && response != null) {
                if (response.isSuccess()) {
                    mCallback.onSuccess(response.getT());
                } else {
                    mCallback.onFail(response.getException());
                }
            }
        }
    }

    /**
     * Reads 1024-byte chunks and decodes UTF-8 only after all bytes arrive, so multi-byte
     * characters are never split. A limit of -1 disables the cap. Otherwise, once the running
     * total exceeds it, a report GET carrying t, op1 and opt_url goes out through doGet, which
     * also adds id_tkid, and "" is returned. Example: limit 2048 with full chunks allows 2048
     * after two reads and stops at 3072 after the third. IOExceptions propagate; other throwables
     * are reported and give "".
     */
    private static String inputStream2StringSafe(URLConnection urlConnection, InputStream in) throws IOException {
        String ret = "";
        try {
            int limit = GlobalConfig.getInstance().httpLiteBufferLimit;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = 0;
            int totalLen = 0;
            while ((len = in.read(buffer)) != -1) {

                baos.write(buffer, 0, len);
                totalLen += len;
                // 超出缓冲上限时上报并放弃读取
                if (limit != -1 && totalLen > limit) {
                    Map<String, String> mParams = new FactoryUtils.MapFactory<String, String>()
                            .append("t", REPORT_TYPE).append("op1", REPORT_OOM)
                            .append("opt_url", urlConnection.getURL().toString()).getMap();
                    HttpLite.get().doGet(ApiConstants.getInstance().URL_REPORT, mParams, null);
                    in.close();
                    baos.close();
                    return ret;
                }
            }
            in.close();
            baos.close();
            ret = new String(baos.toByteArray(), "utf-8");
        } catch (IOException e) {
            throw e;
        } catch (Throwable e) {
            e.printStackTrace();
            BugMan.asyncReportException(HttpLite.class, "exp_HttpLite_inputStream2StringSafe", e);
        }

        return ret;
    }

    private static String inputStream2String(InputStream in) throws IOException {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = in.read(buffer)) != -1) {

            baos.write(buffer, 0, len);

        }

        in.close();
        baos.close();

        return new String(baos.toByteArray(), "utf-8");

    }

    /**
     * Runs a Runnable on the same pool as the requests; a rejection is only printed and the
     * runnable does not run.
     */
    public void execute(Runnable ro) {
        try {
            THREAD_POOL_EXECUTOR.execute(ro);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
