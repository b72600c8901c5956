package com.pelletro.shoppingguide;

import android.app.Application;
import android.content.Context;

/**
 * The application; keeps its context for the static helpers that get none from their callers.
 */
public class AppContext extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static Context get() {
        return context;
    }
}
