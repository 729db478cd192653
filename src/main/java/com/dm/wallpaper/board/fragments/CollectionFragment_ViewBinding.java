/*
 * Binds CollectionFragment's five view fields to views found by id under source, adWrapper coming
 * from R.id.adView, and nulls them in unbind. A missing or wrongly typed view makes the
 * constructor throw.
 */
package com.dm.wallpaper.board.fragments;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rdr2.wallpaper.show.R;

public class CollectionFragment_ViewBinding implements Unbinder {
  private CollectionFragment target;

  /**
   * Runs on the UI thread against the inflated fragment_collection hierarchy.
   */
  @UiThread
  public CollectionFragment_ViewBinding(CollectionFragment target, View source) {
    this.target = target;

    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBar'", AppBarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    target.adWrapper = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adWrapper'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // Nulling target before the fields makes a repeated unbind throw and never clear the fields
    // twice.
    CollectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBar = null;
    target.mToolbar = null;
    target.mTab = null;
    target.mPager = null;
    target.adWrapper = null;
  }
}
