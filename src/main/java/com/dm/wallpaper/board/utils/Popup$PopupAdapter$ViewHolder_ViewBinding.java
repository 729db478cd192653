/*
 * Binds a popup row's checkbox and title views into a Popup.PopupAdapter.ViewHolder and clears
 * them again on unbind.
 */
package com.dm.wallpaper.board.utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rdr2.wallpaper.show.R;

public class Popup$PopupAdapter$ViewHolder_ViewBinding implements Unbinder {
  private Popup.PopupAdapter.ViewHolder target;

  @UiThread
  public Popup$PopupAdapter$ViewHolder_ViewBinding(Popup.PopupAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the row view or has a different
    // type; the quoted field name goes into that error.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", AppCompatCheckBox.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Popup.PopupAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.title = null;
  }
}
