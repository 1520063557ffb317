package com.quaveza.gcenter.hotfix.provider;

import android.util.Log;

import com.jifen.platform.datatracker.IDataTrackerProvider;
import com.quaveza.gcenter.sdk.GCenterSDK;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 埋点发送：sends the tracker's events to the log server (GCenterSDK.MAI_DIAN_URL) as JSON, one
 * POST per topic. Immediate events go at once; the others are batched and sent a few seconds
 * later. The queue is shared by every instance (DataTracker.init and QKServiceManager each make
 * one).
 */
public class DataTrackerProvider implements IDataTrackerProvider {

    private static final String TAG = "DataTrackerProvider";
    private static final long BATCH_DELAY_SECONDS = 5;
    /**
     * One thread sends everything, so POSTs go out one at a time. An immediate event can reach the
     * server before earlier batched events of its topic.
     */
    private static final ScheduledExecutorService SENDER = Executors.newSingleThreadScheduledExecutor();
    private static final HashMap<String, List<JSONObject>> pending = new HashMap<>();
    /**
     * Read and written only while holding the pending lock. True means a flush is already
     * scheduled, so a burst of events shares one timer.
     */
    private static boolean flushScheduled;

    @Override
    public void onEvent(final String topic, Map<String, Object> event, boolean immediate) {
        // Built on the caller's thread before it is handed to the sender thread.
        final JSONObject log = new JSONObject(event);
        if (immediate) {
            SENDER.execute(new Runnable() {
                @Override
                public void run() {
                    List<JSONObject> one = new ArrayList<>();
                    one.add(log);
                    send(topic, one);
                }
            });
            return;
        }
        synchronized (pending) {
            List<JSONObject> list = pending.get(topic);
            if (list == null) {
                list = new ArrayList<>();
                pending.put(topic, list);
            }
            list.add(log);
            if (!flushScheduled) {
                flushScheduled = true;
                // The first batched event starts the 5 s window, and every event added within it
                // goes out in the same flush.
                SENDER.schedule(new Runnable() {
                    @Override
                    public void run() {
                        flush();
                    }
                }, BATCH_DELAY_SECONDS, TimeUnit.SECONDS);
            }
        }
    }

    private static void flush() {
        HashMap<String, List<JSONObject>> batch;
        synchronized (pending) {
            // The map is copied and cleared under the lock, so the network sends run outside it
            // and onEvent never waits on them. Clearing flushScheduled here lets an event added
            // after the copy schedule the next flush.
            batch = new HashMap<>(pending);
            pending.clear();
            flushScheduled = false;
        }
        for (Map.Entry<String, List<JSONObject>> entry : batch.entrySet()) {
            send(entry.getKey(), entry.getValue());
        }
    }

    private static void send(String topic, List<JSONObject> logs) {
        HttpURLConnection connection = null;
        try {
            JSONObject body = new JSONObject();
            body.put("topic", topic);
            body.put("logs", new JSONArray(logs));
            connection = (HttpURLConnection) new URL(GCenterSDK.MAI_DIAN_URL).openConnection();
            // With 10 s to connect and 10 s to read, one stalled POST can hold up the sender, and
            // every queued send, for about 20 s.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                Log.w(TAG, "log server answered " + status + " for " + logs.size() + " events of " + topic);
            }
        } catch (Exception e) {
            // A failed send is only logged; its events are not queued again.
            Log.w(TAG, "sending " + logs.size() + " events of " + topic + " failed: " + e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
