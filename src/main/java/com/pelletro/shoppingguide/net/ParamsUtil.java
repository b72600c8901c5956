package com.pelletro.shoppingguide.net;

import android.content.Context;

import com.pelletro.shoppingguide.util.common.LoginChecker;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class ParamsUtil {
    public static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The request's parameters (already encoded) plus the logged-in user, which the user routes
     * of the backend need.
     */
    public static Map<String, String> buildParams(Map<String, Object> params, Context context) {
        Map<String, String> result = new HashMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            result.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        String user = LoginChecker.getUserName(context);
        if (user != null) {
            result.put("user", encode(user));
        }
        return result;
    }

    /**
     * The parameters of a request for route, with the given key/value pairs.
     */
    public static Map<String, String> params(Context context, String route, String... keyValues) {
        Map<String, Object> params = new HashMap<>();
        params.put("r", encode(route));
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.put(keyValues[i], encode(keyValues[i + 1]));
        }
        return buildParams(params, context);
    }
}
