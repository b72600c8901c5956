package com.pelletro.shoppingguide.cache.keyword;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelletro.shoppingguide.AppContext;

/**
 * Search words kept on the device.
 */
public class SearchKeywordCache {
    private static SharedPreferences prefs() {
        return AppContext.get().getSharedPreferences("search_keyword", Context.MODE_PRIVATE);
    }

    /**
     * The copied text last offered for search, "" when none.
     */
    public static String getSavedClipboardKeyword() {
        return prefs().getString("clipboard", "");
    }

    public static void saveClipboardKeyword(String keyword) {
        prefs().edit().putString("clipboard", keyword).apply();
    }
}
