/*
 * Static version and type strings; CoreConstant checks version's letters for UNSTABLE_VERSION.
 */
package cn.privenex.sdk.common;

public class SdkVersion {
    public static final String version = "3.110-main";
    public static final String sdktype = "support";
    public static String shellVersion = "";
}
