package com.pelletro.shoppingguide.store.push;

import android.content.Context;

import com.pelletro.shoppingguide.AppContext;

/**
 * The category id that a push asked to show; "-1" when none is pending.
 */
public class PushCidStore {
    private static final String PREFS = "push";

    public static String getPushCid() {
        return AppContext.get().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("cid", "-1");
    }

    public static void setPushCid(String cid) {
        AppContext.get().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("cid", cid).apply();
    }
}
