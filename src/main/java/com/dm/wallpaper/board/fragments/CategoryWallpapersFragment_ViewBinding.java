/*
 * Binds the six view fields of CategoryWallpapersFragment to views found by id under source, and
 * clears them again in unbind. Each findRequiredViewAsType call throws when its view is absent or
 * has another type, so the layout must contain all six ids.
 */
package com.dm.wallpaper.board.fragments;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rdr2.wallpaper.show.R;

public class CategoryWallpapersFragment_ViewBinding implements Unbinder {
  private CategoryWallpapersFragment target;

  /**
   * Must run on the UI thread after the layout is inflated, since each lookup searches source's
   * hierarchy; the string argument only names the field in the failure message.
   */
  @UiThread
  public CategoryWallpapersFragment_ViewBinding(CategoryWallpapersFragment target, View source) {
    this.target = target;

    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBar'", AppBarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCategory = Utils.findRequiredViewAsType(source, R.id.category, "field 'mCategory'", TextView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCount'", TextView.class);
    target.mSearchResult = Utils.findRequiredViewAsType(source, R.id.search_result, "field 'mSearchResult'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local and nulling the field before clearing makes a second unbind
    // throw rather than clear the fields twice.
    CategoryWallpapersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBar = null;
    target.mToolbar = null;
    target.mCategory = null;
    target.mCount = null;
    target.mSearchResult = null;
    target.mRecyclerView = null;
  }
}
