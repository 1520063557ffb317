// Stand-in for the maker's base library (com.jifen.framework.core): lenient number parsing.
package com.jifen.framework.core.utils;

public class ConvertUtil {

    /**
     * 0 when the text is not a whole number.
     */
    public static int parseString2Int(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
