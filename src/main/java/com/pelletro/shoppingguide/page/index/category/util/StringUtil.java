/*
 * Treats null and whitespace-only strings as empty: "  " is empty, but " a " is not.
 */
package com.pelletro.shoppingguide.page.index.category.util;

public class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
