/*
 * Fills CompanionFragment's toolbar, RecyclerView and empty-state TextView from the inflated view
 * by id and expected type; findRequiredViewAsType throws, naming the field, if an id is absent or
 * of another type. unbind nulls those fields and the target reference.
 */
package com.dm.wallpaper.board.fragments;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rdr2.wallpaper.show.R;

public class CompanionFragment_ViewBinding implements Unbinder {
    private CompanionFragment target;

    @UiThread
    public CompanionFragment_ViewBinding(CompanionFragment target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.recContents = Utils.findRequiredViewAsType(source, R.id.recContents, "field 'recContents'", RecyclerView.class);
        target.tvNothing = Utils.findRequiredViewAsType(source, R.id.tvNothing, "field 'tvNothing'", TextView.class);
    }

    @Override
    public void unbind() {
        CompanionFragment target = this.target;
        // A null target means unbind already ran, so a second call fails loudly instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.recContents = null;
        target.tvNothing = null;
    }
}
