/* Stand-in for a small helper library that is not used here: what it did to the activity's container is not shown by
 * its callers, so it does nothing visible. */
package com.c.a.a.b;

import android.app.Activity;
import android.view.View;

public final class g {

    public g(Activity activity, View view) {
    }

    /** Applies nothing. */
    public void a() {
    }
}
