/*
 * Stores the billing dialog's list view and progress bar in the fragment's fields when built, and
 * releases them in unbind, which works once per binding.
 */
package com.dm.wallpaper.board.fragments.dialogs;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rdr2.wallpaper.show.R;

public class InAppBillingFragment_ViewBinding implements Unbinder {

    private InAppBillingFragment target;


    @UiThread
    public InAppBillingFragment_ViewBinding(InAppBillingFragment target, View view) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(view, R.id.listview, "field 'mListView'", ListView.class);
        target.mProgress = Utils.findRequiredViewAsType(view, R.id.progress, "field 'mProgress'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        InAppBillingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // With target cleared here, any later unbind stops at the check above and never touches
        // the fragment again.
        this.target = null;

        target.mListView = null;
        target.mProgress = null;
    }
}
