/*
 * Keeps one billing helper per process behind a WeakReference and lazily builds the processor from
 * the shared static license key and the stored context. getInstance must run before any other
 * method, because every method, including the callbacks received as com.b.a.a.a.c.b, reads and
 * writes state through instanceRef.get() rather than this. The ready flag links the two sides:
 * callback b() sets it, callback a(int, Throwable) with code 101 clears it, and getProcessor
 * rebuilds the processor whenever it is false. release tears the processor down and drops the
 * reference, so the next getInstance starts with a new manager.
 */
package com.dm.wallpaper.board.utils;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;

import com.dm.wallpaper.board.utils.listeners.DonationListener;
import com.rdr2.wallpaper.show.R;

import java.lang.ref.WeakReference;

public class BillingManager implements com.b.a.a.a.c.b {

    private static String licenseKey;
    private static WeakReference<BillingManager> instanceRef;
    private Context context;
    private com.b.a.a.a.c processor;
    /**
     * False until callback b() sets it; while it is false, each getProcessor call constructs a new
     * processor.
     */
    private boolean ready;

    private BillingManager(Context context) {
        this.context = context;
    }

    public void setLicenseKey(@NonNull String key) {
        licenseKey = key;
        // The processor is created here only when the enable_donation boolean resource is true;
        // otherwise creation waits for the first getProcessor call.
        if (instanceRef.get().context.getResources().getBoolean(R.bool.enable_donation)) {
            getProcessor();
        }
    }

    public com.b.a.a.a.c getProcessor() {
        // A null key only produces the message; construction below still goes ahead with the null
        // key.
        if (licenseKey == null) {
            com.c.a.a.b.a.a_2.c("InAppBillingProcessor: license key is null, make sure to call InAppBillingProcessor.init() first");
        }
        if (instanceRef.get().processor == null || !instanceRef.get().ready) {
            instanceRef.get().processor = new com.b.a.a.a.c(instanceRef.get().context, licenseKey, instanceRef.get());
        }
        return instanceRef.get().processor;
    }

    public void release() {
        if (instanceRef == null || instanceRef.get() == null) {
            return;
        }
        // getProcessor may construct a processor here if none exists or it is not ready, and c()
        // is then called on that new object.
        if (instanceRef.get().getProcessor() != null) {
            instanceRef.get().getProcessor().c();
        }
        instanceRef.clear();
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return instanceRef.get().getProcessor().a(requestCode, resultCode, data);
    }

    public static BillingManager getInstance(@NonNull Context context) {
        if (instanceRef == null || instanceRef.get() == null) {
            // A new manager is made both on the first call and after the old one was collected or
            // release cleared the reference.
            instanceRef = new WeakReference<>(new BillingManager(context));
        }
        return instanceRef.get();
    }

    @Override
    public void a(String productId, com.b.a.a.a.i details) {
        if (instanceRef == null || instanceRef.get() == null) {
            com.c.a.a.b.a.a_2.c("InAppBillingProcessor error: not initialized");
            return;
        }
        try {
            ((DonationListener) instanceRef.get().context).onDonationReceived(productId);
        } catch (Exception e) {
            com.c.a.a.b.a.a_2.c(Log.getStackTraceString(e));
        }
    }

    @Override
    public void a() {
        // Do nothing.
    }

    @Override
    public void a(int errorCode, Throwable error) {
        if (instanceRef == null || instanceRef.get() == null) {
            com.c.a.a.b.a.a_2.c("InAppBillingProcessor error: not initialized");
            return;
        }
        if (errorCode == 101) instanceRef.get().ready = false;
    }

    @Override
    public void b() {
        if (instanceRef == null || instanceRef.get() == null) {
            com.c.a.a.b.a.a_2.c("InAppBillingProcessor error: not initialized");
            return;
        }
        instanceRef.get().ready = true;
    }
}
