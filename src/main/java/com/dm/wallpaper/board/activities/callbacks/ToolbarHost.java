/*
 * Lets a fragment ask its host activity to open or close the drawer.
 */
package com.dm.wallpaper.board.activities.callbacks;

public interface ToolbarHost {

    void toggleDrawer();
}
