/*
 * Relative skin folder paths; the subfolders nest under the root as "skin/source/" and
 * "skin/package/".
 */
package com.quaveza.gcenter.base.common;

public class SkinConstants {
    /**
     * 皮肤根目录
     */
    public static final String skinRootFolder = "skin/";
    public static final String skinSourceFolder = skinRootFolder + "source/";

    public static final String skinPackageFolder = skinRootFolder + "package/";
}
