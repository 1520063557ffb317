// Stand-in for the maker's HTTP library (com.jifen.framework.http): the state of a download.
package com.jifen.framework.http.download;

public enum Status {
    RUNNING,
    COMPLETED,
    CANCELLED
}
