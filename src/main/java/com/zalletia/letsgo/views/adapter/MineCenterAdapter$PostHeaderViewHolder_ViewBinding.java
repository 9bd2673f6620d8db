/*
 * Attaches the post-list header's five views to a MineCenterAdapter.PostHeaderViewHolder and
 * detaches them again in unbind. The draft and search rows are looked up as plain Views, because
 * only their visibility and click listener are used, while the three labels are checked to be
 * TextViews. Calling unbind a second time throws.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class MineCenterAdapter$PostHeaderViewHolder_ViewBinding implements Unbinder {
  public MineCenterAdapter.PostHeaderViewHolder target;

  @UiThread
  public MineCenterAdapter$PostHeaderViewHolder_ViewBinding(MineCenterAdapter.PostHeaderViewHolder target,
      View source) {
    this.target = target;

    target.draftTv = Utils.findRequiredViewAsType(source, R.id.draft_tv, "field 'draftTv'", TextView.class);
    // No type check here, so any View with this id is accepted.
    target.draftLl = Utils.findRequiredView(source, R.id.draft_ll, "field 'draftLl'");
    target.searchLl = Utils.findRequiredView(source, R.id.search_ll, "field 'searchLl'");
    target.allCountShowTv = Utils.findRequiredViewAsType(source, R.id.all_count_show_tv, "field 'allCountShowTv'", TextView.class);
    target.videoCountShowTv = Utils.findRequiredViewAsType(source, R.id.video_count_show_tv, "field 'videoCountShowTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCenterAdapter.PostHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.draftTv = null;
    target.draftLl = null;
    target.searchLl = null;
    target.allCountShowTv = null;
    target.videoCountShowTv = null;
  }
}
