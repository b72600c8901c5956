// Stand-in for the xckj statistics SDK's obfuscated class "i" (not available here): records and logs events only.
package com.xckj.stat.sdk.b;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class i {

    private static final String TAG = "i";

    public static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<String>());

    /** Page start. */
    public static void b(String page) {
        record("start:" + page);
    }

    /** Page end. */
    public static void d() {
        record("end");
    }

    /** Custom click event. */
    public static void a(Context context, String eventId, String label) {
        record("event:" + eventId + ":" + label);
    }

    private static void record(String event) {
        EVENTS.add(event);
        Log.d(TAG, event);
    }
}
