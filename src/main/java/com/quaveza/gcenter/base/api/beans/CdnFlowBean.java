/*
 * Holds the reply of the CDN flow check, filled from the server response by the request helper.
 */
package com.quaveza.gcenter.base.api.beans;

public class CdnFlowBean {
    public boolean allow;
    public int next;//下次请求时间
}
