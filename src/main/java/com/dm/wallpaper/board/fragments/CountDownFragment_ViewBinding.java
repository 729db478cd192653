/*
 * Fills the eight views CountDownFragment uses, namely the toolbar, four countdown labels,
 * empty-state text, countdown panel and list, from the inflated view by id and expected type;
 * findRequiredViewAsType throws, naming the field, when an id is absent or of another type. unbind
 * nulls all eight fields and the target reference.
 */
package com.dm.wallpaper.board.fragments;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rdr2.wallpaper.show.R;

public class CountDownFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind; its null state is what marks the
     * bindings as cleared.
     */
    private CountDownFragment target;

    @UiThread
    public CountDownFragment_ViewBinding(CountDownFragment target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.tvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'", TextView.class);
        target.tvHour = Utils.findRequiredViewAsType(source, R.id.tvHour, "field 'tvHour'", TextView.class);
        target.tvMin = Utils.findRequiredViewAsType(source, R.id.tvMin, "field 'tvMin'", TextView.class);
        target.tvSec = Utils.findRequiredViewAsType(source, R.id.tvSec, "field 'tvSec'", TextView.class);
        target.tvNothing = Utils.findRequiredViewAsType(source, R.id.tvNothing, "field 'tvNothing'", TextView.class);
        target.linCountdown = Utils.findRequiredViewAsType(source, R.id.linCountdown, "field 'linCountdown'", LinearLayout.class);
        target.recContents = Utils.findRequiredViewAsType(source, R.id.recContents, "field 'recContents'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CountDownFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any repeated call fails at the check above.
        this.target = null;

        target.mToolbar = null;
        target.tvDay = null;
        target.tvHour = null;
        target.tvMin = null;
        target.tvSec = null;
        target.tvNothing = null;
        target.linCountdown = null;
        target.recContents = null;
    }
}
