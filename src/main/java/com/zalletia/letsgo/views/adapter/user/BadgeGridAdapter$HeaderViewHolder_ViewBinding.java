/*
 * Binds the header holder's title view by the badge_title id and releases it on unbind.
 */
package com.zalletia.letsgo.views.adapter.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class BadgeGridAdapter$HeaderViewHolder_ViewBinding<T extends BadgeGridAdapter.HeaderViewHolder> implements Unbinder {
  protected T target;

  public BadgeGridAdapter$HeaderViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Assigns titleView on the given holder; the lookup throws if source lacks the id.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.badge_title, "field 'titleView'", TextView.class);
  }

  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: the first one leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;

    this.target = null;
  }
}
