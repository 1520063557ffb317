/*
 * Public-field holder for one notice list entry; is_read starts as true.
 */
package com.quaveza.gcenter.floating.bean;

public class GFNoticeBean {
    public int id;
    public String app_id;
    public String start_time;
    public String start_time_easy;
    public String title;
    public String msg_type;
    public boolean is_read = true;
}
