// Stand-in for the Baidu Mobile Statistics SDK (not available here): records and logs page events only.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StatService {

    private static final String TAG = "StatService";

    public static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<String>());

    private StatService() {
    }

    public static void onPageStart(Context context, String pageName) {
        record("start:" + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        record("end:" + pageName);
    }

    private static void record(String event) {
        EVENTS.add(event);
        Log.d(TAG, event);
    }
}
