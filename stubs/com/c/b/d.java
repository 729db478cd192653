/* Stand-in for a snackbar library that is not used here: its themes. */
package com.c.b;

public enum d {
    LIGHT,
    DARK
}
