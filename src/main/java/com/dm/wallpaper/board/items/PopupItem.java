/*
 * One entry of a popup menu: the title is fixed at construction, while icon and Type are set
 * through chained setters that return the item itself. getApplyItems builds the wallpaper apply
 * popup's list, which holds the single WATCH_TO_UNLOCK entry.
 */
package com.dm.wallpaper.board.items;

import android.content.Context;
import android.support.annotation.NonNull;

import com.rdr2.wallpaper.show.R;

import java.util.ArrayList;
import java.util.List;

public class PopupItem {

    private final String title;
    /**
     * Stays 0 until setIcon is called, and 0 is never a valid resource id.
     */
    private int icon;
    private boolean showCheckbox;
    private boolean checkboxValue;
    private boolean selected;
    /**
     * Null until setType is called.
     */
    private Type type;

    public PopupItem(String title) {
        this.title = title;
    }

    /**
     * Returns this so the setters chain straight after the constructor, as getApplyItems does.
     */
    public PopupItem setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public PopupItem setType(Type type) {
        this.type = type;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public boolean isShowCheckbox() {
        return showCheckbox;
    }

    public boolean getCheckboxValue() {
        return checkboxValue;
    }

    public boolean isSelected() {
        return selected;
    }

    public Type getType() {
        return type;
    }

    /**
     * The apply popup of a wallpaper card: watching a video unlocks the wallpaper's preview.
     */
    @NonNull
    public static List<PopupItem> getApplyItems(@NonNull Context context) {
        // A new list is built on every call, so a caller may change it without affecting any other
        // caller.
        List<PopupItem> items = new ArrayList<>();
        items.add(new PopupItem(context.getResources().getString(R.string.popup_watch_to_unlock))
                .setIcon(R.drawable.ic_toolbar_apply_options)
                .setType(Type.WATCH_TO_UNLOCK));
        return items;
    }

    public enum Type {
        WATCH_TO_UNLOCK
    }
}
