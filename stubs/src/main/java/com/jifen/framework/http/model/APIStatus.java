// Stand-in for the maker's HTTP library (com.jifen.framework.http): why a request failed (HTTP code,
// or -1 when no response came, with the message and the cause).
package com.jifen.framework.http.model;

public class APIStatus {
    public final int status;
    public final String msg;
    public final Throwable throwable;

    public APIStatus(int status, String msg, Throwable throwable) {
        this.status = status;
        this.msg = msg;
        this.throwable = throwable;
    }
}
