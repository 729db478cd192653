/*
 * Only declares package-private view fields, which a binding class in this package can assign
 * directly; it defines no view of its own.
 */
package com.dm.wallpaper.board.fragments;

import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

/**
 * Holds the fields that its binding sets; nothing in the app opens it.
 */
public class CategoryWallpapersFragment extends Fragment {

    AppBarLayout mAppBar;
    Toolbar mToolbar;
    TextView mCategory;
    TextView mCount;
    TextView mSearchResult;
    RecyclerView mRecyclerView;
}
