/*
 * Lazily created singleton whose getters return fixed values: the toolbar navigation drawable,
 * header style 0 and list loading enabled.
 */
package com.dm.wallpaper.board.applications;

import android.support.annotation.DrawableRes;

import com.rdr2.wallpaper.show.R;

/**
 * The board's configuration: the toolbars' navigation icon, the drawer header's style and whether
 * the wallpaper list is loaded at start.
 */
public class BoardConfiguration {

    private static BoardConfiguration instance;

    public static BoardConfiguration getInstance() {
        // Created on the first call and reused after that; there is no synchronization around the
        // check.
        if (instance == null) instance = new BoardConfiguration();
        return instance;
    }

    @DrawableRes
    public int getNavigationIcon() {
        return R.drawable.ic_toolbar_navigation;
    }

    /**
     * 0 keeps the header's default ratio, 1 makes it 16:9 and 2 removes the header.
     */
    public int getHeaderStyle() {
        return 0;
    }

    /**
     * In this build it returns false on every call.
     */
    public boolean isListLoadDisabled() {
        return false;
    }
}
