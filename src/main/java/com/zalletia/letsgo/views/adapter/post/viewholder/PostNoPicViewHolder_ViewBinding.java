/*
 * Adds the location text view to the bindings made by BasePostViewHolder_ViewBinding, and clears
 * it after the superclass unbind.
 */
package com.zalletia.letsgo.views.adapter.post.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class PostNoPicViewHolder_ViewBinding<T extends PostNoPicViewHolder> extends BasePostViewHolder_ViewBinding<T> {
  public PostNoPicViewHolder_ViewBinding(T target, View source) {
    super(target, source);

    target.locationTV = Utils.findRequiredViewAsType(source, R.id.item_post_feed_location, "field 'locationTV'", TextView.class);
  }

  public void unbind() {
    // Read before super.unbind() so locationTV can still be cleared on this holder afterwards.
    T target = this.target;

    super.unbind();

    target.locationTV = null;
  }
}
