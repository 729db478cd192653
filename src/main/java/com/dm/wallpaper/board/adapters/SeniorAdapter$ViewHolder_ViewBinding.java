/*
 * Looks up seven views in an item layout by resource id and stores each one in the matching field
 * of a SeniorAdapter.ViewHolder. Unbind later clears those fields so the holder stops referring to
 * the views. The constructor must run before any field is read.
 */
package com.dm.wallpaper.board.adapters;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rdr2.wallpaper.show.R;

public class SeniorAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SeniorAdapter.ViewHolder holder;

    @UiThread
    public SeniorAdapter$ViewHolder_ViewBinding(SeniorAdapter.ViewHolder holder, View view) {
        this.holder = holder;
        // findRequiredViewAsType fails at bind time if the id is absent or the view has another
        // class. Its message names the field given here.
        holder.image = Utils.findRequiredViewAsType(view, R.id.image, "field 'image'", ImageView.class);
        holder.name = Utils.findRequiredViewAsType(view, R.id.name, "field 'name'", TextView.class);
        holder.author = Utils.findRequiredViewAsType(view, R.id.author, "field 'author'", TextView.class);
        holder.favorite = Utils.findRequiredViewAsType(view, R.id.favorite, "field 'favorite'",
                ImageView.class);
        holder.download = Utils.findRequiredViewAsType(view, R.id.download, "field 'download'",
                ImageView.class);
        holder.apply = Utils.findRequiredViewAsType(view, R.id.apply, "field 'apply'", ImageView.class);
        holder.card = Utils.findRequiredViewAsType(view, R.id.card, "field 'card'", CardView.class);
    }

    @Override
    public void unbind() {
        SeniorAdapter.ViewHolder target = this.holder;
        // A second unbind finds holder already null and returns, so the fields are cleared only
        // once.
        if (target == null) {
            return;
        }
        this.holder = null;

        target.image = null;
        target.name = null;
        target.author = null;
        target.favorite = null;
        target.download = null;
        target.apply = null;
        target.card = null;
    }
}
