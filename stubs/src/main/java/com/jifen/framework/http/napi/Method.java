// Stand-in for the maker's HTTP library (com.jifen.framework.http): the request method.
package com.jifen.framework.http.napi;

public enum Method {
    Get,
    Post
}
