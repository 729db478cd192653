/* Stand-in for the Play services task API, which is not served here: a task that is already complete, successfully or with an exception. */
package com.google.android.gms.d;

import android.os.Handler;
import android.os.Looper;

public class g<T> {

    private final Exception exception;

    /** A completed task; a null exception means it succeeded. */
    public g(Exception exception) {
        this.exception = exception;
    }

    /** Adds a completion listener; as the task is complete, it is called at once, posted on the main looper. */
    public g<T> a(final c<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(this));
        return this;
    }

    /** Whether the task succeeded. */
    public boolean b() {
        return exception == null;
    }

    /** The exception the task failed with, or null. */
    public Exception e() {
        return exception;
    }
}
