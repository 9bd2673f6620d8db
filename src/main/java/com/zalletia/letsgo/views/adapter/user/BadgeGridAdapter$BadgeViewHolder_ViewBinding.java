/*
 * Binds the badge cell's title, icon and clickable item layout to views in the item layout by id;
 * unbind sets all three back to null and drops target.
 */
package com.zalletia.letsgo.views.adapter.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class BadgeGridAdapter$BadgeViewHolder_ViewBinding<T extends BadgeGridAdapter.BadgeViewHolder> implements Unbinder {
  protected T target;

  public BadgeGridAdapter$BadgeViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    // The item_badge view must be a RelativeLayout, or this lookup fails.
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_badge, "field 'itemLayout'", RelativeLayout.class);
  }

  public void unbind() {
    T target = this.target;
    // Fails on a second unbind, since target is nulled at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.icon = null;
    target.itemLayout = null;

    this.target = null;
  }
}
