/* Stand-in for an exception-printing helper that is not served here: prints the stack trace. */
package com.google.a.a.a.a.a;

public final class a_2 {

    private a_2() {
    }

    public static void a(Throwable throwable) {
        throwable.printStackTrace();
    }
}
