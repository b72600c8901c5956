// Stand-in for the xckj statistics SDK (not available here): records and logs page and click events only.
package com.xckj.stat.sdk.agent;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StatAgent {

    private static final String TAG = "StatAgent";

    public static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<String>());

    private StatAgent() {
    }

    public static void onPageStart(String page) {
        record("start:" + page);
    }

    public static void onPageEnd() {
        record("end");
    }

    public static void onEvent(Context context, String eventId, String label) {
        record("event:" + eventId + ":" + label);
    }

    private static void record(String event) {
        EVENTS.add(event);
        Log.d(TAG, event);
    }
}
