package com.pelletro.shoppingguide.util.common;

import android.content.Context;
import android.text.TextUtils;

/**
 * The logged-in user's name is kept in the "user" preferences.
 */
public class LoginChecker {
    private static final String PREFS = "user";
    private static final String KEY_NAME = "name";

    public static boolean isLogin(Context context) {
        return !TextUtils.isEmpty(getUserName(context));
    }

    public static String getUserName(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_NAME, null);
    }

    /**
     * Stores the name, or logs out with null.
     */
    public static void setUserName(Context context, String name) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_NAME, name).apply();
    }
}
