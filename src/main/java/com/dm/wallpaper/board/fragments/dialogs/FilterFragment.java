/*
 * Declares package-private view fields, including a MaterialProgressBar, that a binding class in
 * this package can assign; it builds no dialog of its own.
 */
package com.dm.wallpaper.board.fragments.dialogs;

import android.support.v4.app.DialogFragment;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Holds the fields that its binding sets; nothing in the app opens it.
 */
public class FilterFragment extends DialogFragment {

    TextView mTitle;
    ImageView mMenuSelect;
    ListView mListView;
    MaterialProgressBar mProgress;
}
