/*
 * Stand-in for the sign-in client's response envelope (not served): the server's code and data.
 */
package com.jifen.open.biz.login.repository;

public class GeneralResponse<T> {
    public int code;
    public T data;
}
