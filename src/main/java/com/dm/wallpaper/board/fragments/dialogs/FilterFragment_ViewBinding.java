/*
 * Looks up four views of the filter dialog by id and stores each in a field of the fragment.
 * Unbind nulls all four fields along with the stored target, so a repeated unbind fails.
 */
package com.dm.wallpaper.board.fragments.dialogs;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rdr2.wallpaper.show.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class FilterFragment_ViewBinding implements Unbinder {

    private FilterFragment target;


    @UiThread
    public FilterFragment_ViewBinding(FilterFragment target, View view) {
        this.target = target;

        // If an id is missing or its view is of another class, the lookup throws with the quoted
        // field name in its message. The layout must therefore hold all four views.
        target.mTitle = Utils.findRequiredViewAsType(view, R.id.title, "field 'mTitle'", TextView.class);
        target.mMenuSelect = Utils.findRequiredViewAsType(view, R.id.menu_select, "field 'mMenuSelect'", ImageView.class);
        target.mListView = Utils.findRequiredViewAsType(view, R.id.listview, "field 'mListView'", ListView.class);
        target.mProgress = Utils.findRequiredViewAsType(view, R.id.progress, "field 'mProgress'", MaterialProgressBar.class);
    }

    @Override
    public void unbind() {
        FilterFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment let go of views that no longer belong to a live
        // layout.
        target.mTitle = null;
        target.mMenuSelect = null;
        target.mListView = null;
        target.mProgress = null;
    }
}
