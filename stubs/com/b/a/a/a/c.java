/* Stand-in for the in-app billing library, which is not served here: no store, so it answers unpaid. It reports itself
 * initialized, a purchase buys nothing and reports an error, and nothing is purchased unless a test marks it so. */
package com.b.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class c {

    /** The error reported for every purchase: billing unavailable, nothing bought. */
    private static final int ERROR_BILLING_UNAVAILABLE = 1;

    private static final Set<String> purchased = Collections.synchronizedSet(new HashSet<String>());

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private b handler;

    public c(Context context, String licenseKey, b handler) {
        this.handler = handler;
        mainHandler.post(() -> {
            if (this.handler != null) this.handler.b();
        });
    }

    /** For tests: marks a product as bought, so isPurchased reports it. */
    public static void markPurchasedForTest(String productId) {
        purchased.add(productId);
    }

    /** Buys nothing: reports an error to the handler on the main looper. Returns false, no purchase flow started. */
    public boolean purchase(Activity activity, String productId) {
        mainHandler.post(() -> {
            if (handler != null) {
                handler.a(ERROR_BILLING_UNAVAILABLE,
                        new IllegalStateException("Billing is not available here; " + productId + " was not bought"));
            }
        });
        return false;
    }

    public boolean isPurchased(String productId) {
        return purchased.contains(productId);
    }

    /** Handles an activity result: none is ever billing's, so false. */
    public boolean a(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** Releases: the handler hears nothing more. */
    public void c() {
        handler = null;
        mainHandler.removeCallbacksAndMessages(null);
    }

    /** The billing events. */
    public interface b {

        /** A product was purchased. */
        void a(String productId, i details);

        /** The purchase history was restored. */
        void a();

        /** An error, with its code. */
        void a(int errorCode, Throwable error);

        /** Billing is initialized. */
        void b();
    }
}
