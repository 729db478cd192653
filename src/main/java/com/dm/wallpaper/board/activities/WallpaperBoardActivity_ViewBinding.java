/*
 * Binds the activity's drawer layout and navigation view from the source view, and clears both
 * again in unbind. The constructor must run before the activity reads the two fields. Unbind works
 * once; a second call finds target null and throws.
 */
package com.dm.wallpaper.board.activities;

import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rdr2.wallpaper.show.R;

public class WallpaperBoardActivity_ViewBinding implements Unbinder {

    private WallpaperBoardActivity target;

    @UiThread
    public WallpaperBoardActivity_ViewBinding(WallpaperBoardActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType looks up the id under source and casts the view to the given
        // class. The quoted field name only labels the error thrown when the view is missing or
        // has another type.
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.navigation_view_drawer, "field 'mDrawerLayout'", DrawerLayout.class);
        target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'mNavigationView'", NavigationView.class);
    }

    @Override
    public void unbind() {
        WallpaperBoardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDrawerLayout = null;
        target.mNavigationView = null;
    }
}
