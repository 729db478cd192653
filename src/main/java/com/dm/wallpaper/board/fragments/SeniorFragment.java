/*
 * Reuses NormalFragment's grid and lifecycle and only changes the source, to all wallpapers in
 * ascending id order.
 */
package com.dm.wallpaper.board.fragments;

import com.dm.wallpaper.board.databases.Database;
import com.dm.wallpaper.board.items.Wallpaper;

import java.util.List;

/**
 * The "wallpapers" tab of the collection: the board's wallpapers in the list's order.
 */
public class SeniorFragment extends NormalFragment {

    @Override
    protected List<Wallpaper> loadWallpapers() {
        return Database.get(getActivity()).getWallpapers();
    }
}
