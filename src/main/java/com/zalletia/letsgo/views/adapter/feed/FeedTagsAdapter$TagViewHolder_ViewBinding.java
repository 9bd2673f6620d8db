/*
 * Finds the tag TextView in a feed tag item, assigns it to FeedTagsAdapter's holder, and clears it
 * on unbind.
 */
package com.zalletia.letsgo.views.adapter.feed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class FeedTagsAdapter$TagViewHolder_ViewBinding implements Unbinder {
  public FeedTagsAdapter.TagViewHolder target;

  @UiThread
  public FeedTagsAdapter$TagViewHolder_ViewBinding(FeedTagsAdapter.TagViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming tagTv, if tag_tv is absent or is not a TextView.
    target.tagTv = Utils.findRequiredViewAsType(source, R.id.tag_tv, "field 'tagTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedTagsAdapter.TagViewHolder target = this.target;
    // Rejects a second unbind, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagTv = null;
  }
}
