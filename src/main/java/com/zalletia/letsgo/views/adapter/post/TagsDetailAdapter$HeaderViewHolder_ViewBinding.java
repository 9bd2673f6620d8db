/*
 * Looks up the five header views of a tag detail header by resource id inside the given item view
 * and stores them in the holder's fields, then drops those references on unbind. Each lookup is
 * required, so a layout missing one of the ids fails during construction rather than leaving a
 * null field. The binding keeps the holder in target until unbind, which may run only once.
 */
package com.zalletia.letsgo.views.adapter.post;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class TagsDetailAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  public TagsDetailAdapter.HeaderViewHolder target;

  @UiThread
  public TagsDetailAdapter$HeaderViewHolder_ViewBinding(TagsDetailAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.tagDescTV = Utils.findRequiredViewAsType(source, R.id.tag_desc, "field 'tagDescTV'", TextView.class);
    target.postDetailFeedsLL = Utils.findRequiredViewAsType(source, R.id.post_detail_feeds_ll, "field 'postDetailFeedsLL'", LinearLayout.class);
    target.postDetailPostTV = Utils.findRequiredViewAsType(source, R.id.post_detail_post_title, "field 'postDetailPostTV'", TextView.class);
    target.postDetailFeedTV = Utils.findRequiredViewAsType(source, R.id.post_detail_feed_title, "field 'postDetailFeedTV'", TextView.class);
    target.quoteImg = Utils.findRequiredViewAsType(source, R.id.quote, "field 'quoteImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagsDetailAdapter.HeaderViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagDescTV = null;
    target.postDetailFeedsLL = null;
    target.postDetailPostTV = null;
    target.postDetailFeedTV = null;
    target.quoteImg = null;
  }
}
