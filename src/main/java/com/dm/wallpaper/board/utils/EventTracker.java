/*
 * Sends named events to both Firebase Analytics and MobclickAgent, either bare or with a single
 * entry_point parameter; init must store the context and Firebase instance first.
 */
package com.dm.wallpaper.board.utils;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class EventTracker {

    private static Context context;
    private static FirebaseAnalytics firebaseAnalytics;

    /**
     * Must run before either track method, since both use firebaseAnalytics without a null check;
     * the Firebase instance is taken from the application context.
     */
    public static void init(Context context) {
        EventTracker.context = context;
        firebaseAnalytics = FirebaseAnalytics.getInstance(context.getApplicationContext());
    }

    public static void trackEvent(String Event) {
        firebaseAnalytics.logEvent(Event, null);
        // MobclickAgent is called only when init has stored a context.
        if (context != null) MobclickAgent.onEvent(context, Event);
    }

    public static void trackEventWithParam(String Event, String param) {
        Bundle protocolParam = new Bundle();
        // The same entry_point key is used in the Firebase bundle and in the MobclickAgent map.
        protocolParam.putString("entry_point", param);
        firebaseAnalytics.logEvent(Event, protocolParam);
        if (context != null) {
            Map<String, String> dt = new HashMap<>();
            dt.put("entry_point", param);
            MobclickAgent.onEvent(context, Event, dt);
        }
    }
}
