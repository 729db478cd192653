/* Stand-in for Muzei's art-source API (muzei-api, not served here); Muzei is the host app that loads
 * the source's service. Started with ACTION_UPDATE, the service makes a new artwork; a published
 * artwork is just held, for the host to read. */
package com.google.android.apps.muzei.api;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class MuzeiArtSource extends Service {

    public static final String ACTION_UPDATE = "com.google.android.apps.muzei.api.action.UPDATE";

    private Artwork currentArtwork;

    /** Makes a new artwork and publishes it. */
    protected abstract void onUpdate();

    protected final void publishArtwork(Artwork artwork) {
        currentArtwork = artwork;
    }

    /** The artwork published last, or null. */
    public Artwork getCurrentArtwork() {
        return currentArtwork;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_UPDATE.equals(intent.getAction())) {
            // Runs on the main thread inside onStartCommand, whereas Muzei's MuzeiArtSource is an
            // IntentService that calls onUpdate on its worker thread.
            onUpdate();
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
