/* Stand-in for a small helper library that is not used here: the storage permission request code. */
package com.c.a.a.d;

public final class a_2 {

    private a_2() {
    }

    /** Request code of the storage permission request. */
    public static final int a = 1;
}
