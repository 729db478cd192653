/*
 * Sets up Firebase Analytics and Remote Config as process-wide static singletons and exposes
 * fetching and reading of Remote Config values. RemoteConfigManager.init must be called before
 * fetch or getValue, which otherwise throw IllegalStateException; init applies settings, loads
 * in-app defaults from an XML asset and picks the fetch cache expiration. fetch then asks Firebase
 * for new values with that expiration, activates them on success and reports through
 * OnConfigFetchListener whether activation happened. AnalyticsManager.init only obtains and stores
 * the Analytics instance.
 */
package com.dm.wallpaper.board.utils;

import android.content.Context;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FirebaseHelper {

    private static final String TAG = FirebaseHelper.class.getSimpleName();

    /**
     * Gives the nested managers the shared log tag.
     */
    static String getTag() {
        return TAG;
    }

    public static class AnalyticsManager {

        private static boolean initialized;
        private static FirebaseAnalytics analytics;

        public static void init(Context context) {
            // Calls after the first change nothing, because the stored instance is kept.
            if (analytics == null) {
                analytics = FirebaseAnalytics.getInstance(context);

                Log.i(FirebaseHelper.getTag(), "Obtain the Analytics instance: " + analytics);

                initialized = true;
            }
        }
    }

    public static class RemoteConfigManager {

        private static boolean initialized;
        private static FirebaseRemoteConfig remoteConfig;
        /**
         * Seconds handed to fetch as the cache expiration; it is 0 until init sets it.
         */
        private static long cacheExpiration = 0;

        public static void init(Context context) {
            // Only the first call configures anything; later calls leave the existing settings,
            // defaults and expiration as they are.
            if (remoteConfig == null) {
                remoteConfig = FirebaseRemoteConfig.getInstance();
                FirebaseRemoteConfigSettings firebaseRemoteConfigSettings = new FirebaseRemoteConfigSettings.Builder()
                        .setDeveloperModeEnabled(false)
                        .build();
                remoteConfig.setConfigSettings(firebaseRemoteConfigSettings);
                remoteConfig.setDefaults(loadDefaults(context, "remote_config_defaults.xml"));
                // 3600 seconds, so a fetch within an hour of the last one may be served from
                // cached values; it drops to 0 only when the settings report developer mode
                // enabled.
                cacheExpiration = 3600;

                if (remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
                    cacheExpiration = 0;
                }

                Log.i(FirebaseHelper.getTag(), "Obtain the Remote Config instance: " + remoteConfig);

                initialized = true;
            }
        }

        /**
         * Expects a root element holding entry elements, each with key and value children; only
         * the first key and the first value of an entry are read, and entries where either is
         * missing or empty are skipped. For example an entry with key k and value v maps k to the
         * string "v", since every value is stored as its text.
         */
        static Map<String, Object> loadDefaults(Context context, String fileName) {
            Map<String, Object> remoteConfigDefaults = new HashMap<>();

            // try-with-resources closes the asset stream; any failure, such as a missing file or
            // bad XML, ends parsing and returns the entries collected so far, possibly none.
            try (InputStream file = context.getAssets().open(fileName)) {
                Document doc = DocumentBuilderFactory
                        .newInstance().newDocumentBuilder().parse(file);
                Element entries = doc.getDocumentElement();
                NodeList nodeList = entries.getElementsByTagName("entry");

                for (int i = 0; i < nodeList.getLength(); i++) {
                    Element element = (Element) nodeList.item(i);
                    Node keyNode = element.getElementsByTagName("key").item(0);
                    Node valueNode = element.getElementsByTagName("value").item(0);
                    String key = keyNode == null ? null : keyNode.getTextContent();
                    String value = valueNode == null ? null : valueNode.getTextContent();

                    if (key != null && !"".equals(key) && (value != null && !"".equals(value))) {
                        remoteConfigDefaults.put(key, value);
                    }
                }
            } catch (Exception ignored) {
            }

            return remoteConfigDefaults;
        }

        public static void fetch(@NonNull final OnConfigFetchListener listener) {
            if (!initialized) {
                throw new IllegalStateException("You must call createRemoteConfig method first!");
            }

            remoteConfig.fetch(cacheExpiration)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            boolean finished;
                            if (task.isSuccessful()) {
                                // On success, finished is whatever activateFetched reports about
                                // activating the fetched values.
                                finished = remoteConfig.activateFetched();
                                Log.d(FirebaseHelper.getTag(), "[FirebaseRemoteConfig] call onComplete(): " +
                                        "activateFetched=" + finished);
                            } else {
                                Exception e = task.getException();
                                finished = false;

                                Log.e(FirebaseHelper.getTag(), "task error message: ", e);
                                if (e instanceof FirebaseRemoteConfigFetchThrottledException) {
                                    long now = System.currentTimeMillis();
                                    // Seconds until fetching is allowed again; a throttle end
                                    // 30000 ms after now gives 30.
                                    long expired = (((FirebaseRemoteConfigFetchThrottledException) e).getThrottleEndTimeMillis()
                                            - now) / 1000;

                                    Log.w(FirebaseHelper.getTag(), "WTF!!! " +
                                            "You must fetch data after " + expired + "s.");
                                }
                            }

                            // Runs once per completed fetch, with false on any failure, so the
                            // caller hears back on both paths.
                            listener.onResult(finished);
                        }
                    });
        }

        public static FirebaseRemoteConfigValue getValue(@NonNull String key) {
            if (!initialized) {
                throw new IllegalStateException("You must call init method first!");
            }

            // When nothing has been fetched for the key, Firebase falls back to the defaults
            // loaded in init.
            return remoteConfig.getValue(key);
        }
    }

    /**
     * finished is true only when the fetch succeeded and activateFetched returned true.
     */
    public interface OnConfigFetchListener {
        @MainThread
        void onResult(boolean finished);
    }
}
