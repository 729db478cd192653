/*
 * Gives a card the same margin on all four sides, read from the card_margin dimension as whole
 * pixels.
 */
package com.dm.wallpaper.board.helpers;

import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.view.ViewGroup;

import com.rdr2.wallpaper.show.R;

public class ViewHelper {

    /**
     * Spaces the wallpaper cards of a grid with more than one column.
     */
    public static void applyCardMargins(@NonNull CardView card) {
        // The card must already carry MarginLayoutParams before this call, or the cast below
        // fails.
        int margin = card.getResources().getDimensionPixelSize(R.dimen.card_margin);
        ((ViewGroup.MarginLayoutParams) card.getLayoutParams()).setMargins(margin, margin, margin, margin);
    }
}
