/*
 * Callback interface with one method for a navigation icon click.
 */
package com.dm.wallpaper.board.utils.listeners;

public interface NavigationListener {

    void onNavigationIconClick();
}
