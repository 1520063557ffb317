/*
 * Stand-in for the anti-fraud SDK's start options (not served): whether script data is reported and the
 * tracker URLs the real SDK reports to; the stand-in reports nothing, so no option applies.
 */
package com.inno.innosdk.pb;

public class Option {

    public void setbReportJSData(boolean reportJSData) {
    }

    public void setTurl(String turl) {
    }

    public void setRurl(String rurl) {
    }
}
