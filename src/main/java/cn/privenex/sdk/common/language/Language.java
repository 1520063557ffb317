/*
 * Picks a UI language from the device locale and fills the public static strings by reading
 * same-named fields from one of three per-language Config classes through reflection. init must
 * run before the strings are used, since they start empty. init sets the language selector first,
 * and initAttr then looks up every key against the chosen class.
 */
package cn.privenex.sdk.common.language;

import android.content.Context;

import java.lang.reflect.Field;
import java.util.Locale;

/**
 * 支持语言的SDK，为管理语言的操作类
 *
 */

public class Language {
    /**
     * Selector read by convertLanguage: 1 selects English, 2 selects Thai, and any other value,
     * including the default 0, selects Chinese.
     */
    private static int language;

    /**
     * Every text field starts empty and is filled only by init, so reading one before init yields
     * an empty string.
     */
    public static String secondLater = "";
    public static String getAward = "";
    public static String goldUpcomming = "";
    public static String goldArrivaled = "";
    public static String getAwardFail = "";
    public static String taskHint = "";
    public static String taskMemo = "";
    public static String taskGiveup = "";
    public static String taskContinue = "";
    public static String lookDetail = "";
    public static String rePlay = "";
    public static String adTitle = "";
    public static String close = "";
    public static String responseTimeout = "";


    /**
     * Calling it again after a locale change re-resolves the language and overwrites all the
     * strings.
     */
    public static void init(Context context) {
        Locale curLocale = context.getResources().getConfiguration().locale;
        // Locale.equals needs an exact zh_CN match. Other Chinese variants, such as zh_TW, miss
        // this branch but still reach the final else and get 0.
        if (curLocale.equals(Locale.SIMPLIFIED_CHINESE)) {
            language = 0;
        } else if (curLocale.getLanguage().startsWith("en")) {
            language = 1;
        } else if (curLocale.getLanguage().startsWith("th")) {
            language = 2;
        } else {
            language = 0;
        }
        // Must follow the assignment above, because convertLanguage reads language to choose the
        // source class.
        initAttr();
    }

    /**
     * Returns the value of the public static field named key in the chosen Config class, or an
     * empty string if the lookup fails.
     */
    private static String convertLanguage(String key) {
        String result = "";
        try {
            switch (language) {
                case 1:
                    // getField finds only public fields, and the key must match the field name
                    // exactly, including case.
                    Field f = cn.privenex.sdk.common.language.english.Config.class.getField(key);
                    // The argument to get is null because the field is static, so no instance is
                    // needed.
                    result = (String) f.get(null);
                    break;
                case 2:
                    Field f1 = cn.privenex.sdk.common.language.thai.Config.class.getField(key);
                    result = (String) f1.get(null);
                    break;
                default:
                    Field f2 = cn.privenex.sdk.common.language.chinese.Config.class.getField(key);
                    result = (String) f2.get(null);
                    break;
            }
        } catch (Exception e) {
            // Any failure, such as NoSuchFieldException, leaves result empty. The Thai class
            // declares no fields, so with Thai selected every key ends up here and every string
            // stays empty.
            e.printStackTrace();
        }
        return  result;
    }

    /**
     * Each key literal equals the name of the field it fills. Renaming a field in Language or in a
     * Config class without changing the literal gives an empty string, not a compile error.
     */
    private static void initAttr() {
        secondLater = convertLanguage("secondLater");
        getAward = convertLanguage("getAward");
        goldUpcomming = convertLanguage("goldUpcomming");
        goldArrivaled = convertLanguage("goldArrivaled");
        getAwardFail = convertLanguage("getAwardFail");
        taskHint = convertLanguage("taskHint");
        taskMemo = convertLanguage("taskMemo");
        taskGiveup = convertLanguage("taskGiveup");
        taskContinue = convertLanguage("taskContinue");
        lookDetail = convertLanguage("lookDetail");
        rePlay = convertLanguage("rePlay");
        adTitle = convertLanguage("adTitle");
        close = convertLanguage("close");
        responseTimeout = convertLanguage("responseTimeout");
    }

}
