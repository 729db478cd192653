/* Stand-in for the Play services task API, which is not served here: the listener told when a task completes. */
package com.google.android.gms.d;

public interface c<T> {

    /** Called on the main looper with the completed task. */
    void a(g<T> task);
}
