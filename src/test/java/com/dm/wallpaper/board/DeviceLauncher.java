/*
 * Walks the app's chain of started activities under Robolectric. Each pass builds and sets up the
 * activity from the current intent, prints every visible non-empty text under its decor view, lets
 * the main looper run two seconds of simulated time, reports the latest toast and whether the
 * activity is finishing, and takes the next activity it started as the new intent. The loop ends
 * when an activity starts none.
 */
package com.dm.wallpaper.board;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The app's start on Robolectric's device: opens the manifest's launcher activity as a launcher
 * would, lets each screen run, follows each activity it starts and prints what each one shows.
 * Run it with {@code mvn -B -q test -Dtest=DeviceLauncher -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceLauncher {

    @Test
    public void launch() throws ClassNotFoundException {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first match and fails when the package declares no launcher activity.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(intent, 0).get(0);
        intent.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        while (intent != null) {
            // Every started intent needs an explicit component, because its class name is loaded
            // directly.
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(
                    intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("== " + type.getSimpleName());
            // Printed before idling, so only the text present right after setup appears.
            print(activity.getWindow().getDecorView());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            if (ShadowToast.getLatestToast() != null) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            System.out.println(activity.isFinishing() ? "(finished)" : "(open)");
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    /** Prints each visible text on the screen, the toolbar's title among them. */
    private static void print(View view) {
        // A hidden view skips its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
