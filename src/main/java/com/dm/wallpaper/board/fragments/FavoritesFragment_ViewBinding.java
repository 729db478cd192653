/*
 * Fills FavoritesFragment's RecyclerView, favorite_empty ImageView and toolbar from the inflated
 * view by id and expected type, throwing an error that names the field when a view is absent or of
 * another type; unbind nulls those fields and the target reference.
 */
package com.dm.wallpaper.board.fragments;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rdr2.wallpaper.show.R;

public class FavoritesFragment_ViewBinding implements Unbinder {

    private FavoritesFragment target;

    @UiThread
    public FavoritesFragment_ViewBinding(FavoritesFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mFavoriteEmpty = Utils.findRequiredViewAsType(source, R.id.favorite_empty, "field 'mFavoriteEmpty'", ImageView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        FavoritesFragment target = this.target;
        // A null target means unbind already ran, so a repeated call throws rather than passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mFavoriteEmpty = null;
        target.mToolbar = null;
    }
}
