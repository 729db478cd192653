/* Stand-in for Firebase Remote Config, which is not served here: its settings, only the developer mode flag. */
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigSettings {

    private final boolean developerMode;

    private FirebaseRemoteConfigSettings(boolean developerMode) {
        this.developerMode = developerMode;
    }

    /** False unless the builder set it. */
    public boolean isDeveloperModeEnabled() {
        return developerMode;
    }

    public static final class Builder {

        private boolean developerMode;

        public Builder setDeveloperModeEnabled(boolean developerMode) {
            this.developerMode = developerMode;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(developerMode);
        }
    }
}
