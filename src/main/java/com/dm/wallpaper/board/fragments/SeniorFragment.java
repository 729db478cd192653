package com.dm.wallpaper.board.fragments;

/**
 * The "wallpapers" tab of the collection.
 */
public class SeniorFragment extends NormalFragment {
}
