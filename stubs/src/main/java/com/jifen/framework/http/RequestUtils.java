// Stand-in for the maker's HTTP library (com.jifen.framework.http): file downloads over
// HttpURLConnection, built with RequestUtils.Builder.
package com.jifen.framework.http;

import com.jifen.framework.http.callback.DownloadCallback;
import com.jifen.framework.http.download.Status;
import com.jifen.framework.http.model.APIStatus;
import com.jifen.framework.http.model.ProgressUpdateEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class RequestUtils {
    private static final int TIMEOUT = 15000;
    private static final long PROGRESS_PERIOD = 100L;

    public static class Builder {
        private final String url;
        private boolean breakPoint;
        private boolean sync = true;
        private DownloadCallback callback;

        public Builder(String url) {
            this.url = url;
        }

        /** Resume into a partly downloaded file with a Range request. */
        public Builder breakPoint(boolean breakPoint) {
            this.breakPoint = breakPoint;
            return this;
        }

        /** false runs the download on its own thread. */
        public Builder sync(boolean sync) {
            this.sync = sync;
            return this;
        }

        public Builder callback(DownloadCallback callback) {
            this.callback = callback;
            return this;
        }

        public JFObservable download(String path) {
            return download(new File(path));
        }

        public JFObservable download(final File file) {
            final JFObservable observable = new JFObservable();
            Runnable job = new Runnable() {
                @Override
                public void run() {
                    runDownload(file, observable);
                }
            };
            if (sync) {
                job.run();
            } else {
                new Thread(job, "jf-download").start();
            }
            return observable;
        }

        private void runDownload(File file, JFObservable observable) {
            HttpURLConnection conn = null;
            try {
                long done = breakPoint && file.exists() ? file.length() : 0;
                conn = open(url);
                if (done > 0) {
                    conn.setRequestProperty("Range", "bytes=" + done + "-");
                }
                observable.attach(conn);
                int code = conn.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                    fail(new APIStatus(code, conn.getResponseMessage(), new IOException("HTTP " + code)));
                    return;
                }
                boolean append = code == HttpURLConnection.HTTP_PARTIAL;
                if (!append) {
                    done = 0;
                }
                long length = conn.getContentLengthLong();
                long total = length < 0 ? -1 : done + length;
                if (file.getParentFile() != null) {
                    file.getParentFile().mkdirs();
                }
                long lastReport = System.nanoTime() / 1000000L - PROGRESS_PERIOD;
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file, append)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                        done += n;
                        long now = System.nanoTime() / 1000000L;
                        if (callback != null && now - lastReport >= PROGRESS_PERIOD) {
                            lastReport = now;
                            callback.onProgress(new ProgressUpdateEvent(Status.RUNNING, done, total));
                        }
                    }
                }
                if (observable.isCancelled()) {
                    throw new IOException("cancelled");
                }
                if (callback != null) {
                    callback.onProgress(new ProgressUpdateEvent(Status.COMPLETED, done, total < 0 ? done : total));
                    callback.onSuccess(file);
                }
            } catch (IOException e) {
                fail(new APIStatus(-1, observable.isCancelled() ? "cancelled" : e.getMessage(), e));
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }

        private void fail(APIStatus status) {
            if (callback != null) {
                callback.onFailed(status);
            }
        }

        private HttpURLConnection open(String target) throws IOException {
            HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            return conn;
        }
    }
}
