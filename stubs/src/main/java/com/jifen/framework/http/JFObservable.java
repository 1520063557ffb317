// Stand-in for the maker's HTTP library (com.jifen.framework.http): handle of a running download,
// through which it is cancelled.
package com.jifen.framework.http;

import java.net.HttpURLConnection;

public class JFObservable {
    private volatile boolean cancelled;
    private volatile HttpURLConnection connection;

    void attach(HttpURLConnection connection) {
        this.connection = connection;
        if (cancelled) {
            connection.disconnect();
        }
    }

    /**
     * Stops the download; its callback then gets onFailed.
     */
    public void cancel() {
        cancelled = true;
        HttpURLConnection conn = connection;
        if (conn != null) {
            conn.disconnect();
        }
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
