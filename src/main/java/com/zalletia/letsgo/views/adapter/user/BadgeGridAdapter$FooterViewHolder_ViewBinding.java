/*
 * Binds the footer's intro text view, which the adapter makes clickable, by id, and clears it on
 * unbind.
 */
package com.zalletia.letsgo.views.adapter.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class BadgeGridAdapter$FooterViewHolder_ViewBinding<T extends BadgeGridAdapter.FooterViewHolder> implements Unbinder {
  protected T target;

  public BadgeGridAdapter$FooterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.getIntroDesc = Utils.findRequiredViewAsType(source, R.id.get_intro_desc, "field 'getIntroDesc'", TextView.class);
  }

  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran for this binding, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.getIntroDesc = null;

    this.target = null;
  }
}
