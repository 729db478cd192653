/* Stand-in for Muzei's art-source API (muzei-api, not served here): the artwork a source publishes. */
package com.google.android.apps.muzei.api;

import android.net.Uri;

public class Artwork {

    private Uri imageUri;
    private String title;
    private String byline;

    public Uri getImageUri() {
        return imageUri;
    }

    public String getTitle() {
        return title;
    }

    public String getByline() {
        return byline;
    }

    public static class Builder {

        private final Artwork artwork = new Artwork();

        public Builder imageUri(Uri imageUri) {
            artwork.imageUri = imageUri;
            return this;
        }

        public Builder title(String title) {
            artwork.title = title;
            return this;
        }

        public Builder byline(String byline) {
            artwork.byline = byline;
            return this;
        }

        public Artwork build() {
            // Returns the builder's own object, which later setter calls still change; Muzei's
            // build() makes a new Artwork.
            return artwork;
        }
    }
}
