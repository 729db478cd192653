/* Stand-in for Firebase Remote Config, which is not served here: its settings, only the developer mode flag. */
package com.google.firebase.e;

public final class f {

    private final boolean developerMode;

    private f(boolean developerMode) {
        this.developerMode = developerMode;
    }

    /** Developer mode, false unless the builder set it. */
    public boolean a() {
        return developerMode;
    }

    public static final class a_2 {

        private boolean developerMode;

        /** Developer mode. */
        public a_2 a(boolean developerMode) {
            this.developerMode = developerMode;
            return this;
        }

        /** Builds the settings. */
        public f a() {
            return new f(developerMode);
        }
    }
}
