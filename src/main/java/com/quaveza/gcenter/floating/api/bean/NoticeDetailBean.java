/*
 * Response shape for the notice detail request: one announcement with id, app id, start times,
 * title and content.
 */
package com.quaveza.gcenter.floating.api.bean;

public class NoticeDetailBean {
    public AnnouncementBean announcement;

    public static class AnnouncementBean{
        public int id;
        public String app_id;
        public String start_time;
        public String start_time_easy;
        public String title;
        public String content;
    }

}
