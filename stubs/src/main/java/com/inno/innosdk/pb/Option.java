/*
 * Stand-in for the anti-fraud SDK's start options (not served): whether script data is reported and the
 * tracker URLs the real SDK reports to (the stand-in reports nothing, so they are only kept).
 */
package com.inno.innosdk.pb;

public class Option {
    boolean reportJSData;
    String turl;
    String rurl;

    public void setbReportJSData(boolean reportJSData) {
        this.reportJSData = reportJSData;
    }

    public void setTurl(String turl) {
        this.turl = turl;
    }

    public void setRurl(String rurl) {
        this.rurl = rurl;
    }
}
