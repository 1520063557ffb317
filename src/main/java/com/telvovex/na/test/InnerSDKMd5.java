/*
 * Holds the SDK key value that is placed in request headers.
 */
package com.telvovex.na.test;

public class InnerSDKMd5 {

    /**
     * 提供给请求头的sdk key值
     */
    public static final String md5 = "YOUR_SDK_KEY_MD5";
}
