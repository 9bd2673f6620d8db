/*
 * Connects a TagViewHolder's three view fields to the views with matching ids in its row, and
 * clears them again on unbind.
 */
package com.zalletia.letsgo.views.adapter.tag.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

/**
 * {@link TagViewHolder} 的 View Binding 实现.
 */
public class TagViewHolder_ViewBinding implements Unbinder {
  public TagViewHolder target;

  @UiThread
  public TagViewHolder_ViewBinding(TagViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of the wrong type, fails here with the
    // field's name in the message.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.descView = Utils.findRequiredViewAsType(source, R.id.desc, "field 'descView'", TextView.class);
    target.itemAreaView = Utils.findRequiredView(source, R.id.item_area, "field 'itemAreaView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TagViewHolder target = this.target;
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.descView = null;
    target.itemAreaView = null;
  }
}
