/* Stand-in for the Umeng analytics SDK, which is not served here: each event is written to the log, nothing is sent. */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    private MobclickAgent() {
    }

    /**
     * The context is ignored here, unlike in Umeng's SDK.
     */
    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "event " + eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        Log.i(TAG, "event " + eventId + " " + params);
    }
}
