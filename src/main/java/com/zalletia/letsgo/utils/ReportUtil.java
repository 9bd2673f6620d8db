/*
 * Forwards analytics events to the Umeng MobclickAgent. The first two overloads use the
 * application context, the second adding string dimensions. The third takes the caller's context
 * and also records a numeric value with the event.
 */
package com.zalletia.letsgo.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.zalletia.letsgo.app.XmApplication;

import java.util.HashMap;

public class ReportUtil {
    public static void reportEvent(String eventId) {
        MobclickAgent.onEvent(XmApplication.getInstance(), eventId);
    }

    public static void reportEvent(String eventId, HashMap<String, String> dims) {
        MobclickAgent.onEvent(XmApplication.getInstance(), eventId, dims);
    }

    public static void reportEvent(Context context, String eventId, HashMap<String, String> dims, int value) {
        MobclickAgent.onEventValue(context, eventId, dims, value);
    }
}
