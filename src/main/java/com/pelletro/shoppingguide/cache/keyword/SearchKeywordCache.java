/*
 * Keeps search state in the private "search_keyword" preferences, reached through the application
 * context. It stores the last clipboard text offered for search, and a history list saved as one
 * JSON array string. addHistory reads, reorders and rewrites the whole list, so each call parses
 * once and writes once.
 */
package com.pelletro.shoppingguide.cache.keyword;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelletro.shoppingguide.AppContext;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Search words kept on the device.
 */
public class SearchKeywordCache {
    private static SharedPreferences prefs() {
        // AppContext.get() is filled in the application's onCreate, so these helpers work only
        // after that has run.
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

    /**
     * The searched words, newest first.
     */
    public static List<String> getHistory() {
        List<String> words = new ArrayList<>();
        try {
            // The "[]" default makes a missing history an empty list. A stored string that fails
            // to parse also yields an empty list, because the exception is swallowed.
            JSONArray array = new JSONArray(prefs().getString("history", "[]"));
            for (int i = 0; i < array.length(); i++) {
                words.add(array.getString(i));
            }
        } catch (JSONException e) {
            // unreadable: start afresh
        }
        return words;
    }

    public static void addHistory(String keyword) {
        List<String> words = getHistory();
        // Removing first drops an earlier equal entry, so the word moves to the front instead of
        // appearing twice: [b, a, c] plus "a" becomes [a, b, c]. The list has no length limit.
        words.remove(keyword);
        words.add(0, keyword);
        prefs().edit().putString("history", new JSONArray(words).toString()).apply();
    }

    public static void clearHistory() {
        prefs().edit().remove("history").apply();
    }
}
