package com.dm.wallpaper.board.fragments;

import android.support.v4.app.Fragment;

/**
 * The "latest" tab of the collection.
 */
public class NormalFragment extends Fragment {

    public void refresh() {
    }
}
