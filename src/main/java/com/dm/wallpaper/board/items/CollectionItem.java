/*
 * Immutable holder pairing a drawable icon and a title with the Fragment they stand for; all three
 * are set once in the constructor.
 */
package com.dm.wallpaper.board.items;

import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;

public class CollectionItem {

    private final int icon;
    private final Fragment fragment;
    private final String title;

    public CollectionItem(@DrawableRes int icon, Fragment fragment, String title) {
        this.icon = icon;
        this.fragment = fragment;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
