/* Stand-in for a small helper library that is not used here: what it did to a toolbar or navigation view is not shown
 * by its callers, so it does nothing visible. */
package com.c.a.a.b;

import android.view.View;

public final class i {

    private i() {
    }

    /** Applies nothing. */
    public static void a(View view) {
    }
}
