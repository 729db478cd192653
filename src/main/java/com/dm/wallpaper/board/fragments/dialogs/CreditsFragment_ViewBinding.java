/*
 * Puts the credits dialog's list view into the fragment's field when built, and clears it in
 * unbind so the fragment keeps no view reference afterwards. Unbind works once per binding.
 */
package com.dm.wallpaper.board.fragments.dialogs;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rdr2.wallpaper.show.R;

public class CreditsFragment_ViewBinding implements Unbinder {

    private CreditsFragment target;


    @UiThread
    public CreditsFragment_ViewBinding(CreditsFragment target, View view) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(view, R.id.listview, "field 'mListView'", ListView.class);
    }

    @Override
    public void unbind() {
        CreditsFragment target = this.target;
        // Any second unbind throws here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
    }
}
