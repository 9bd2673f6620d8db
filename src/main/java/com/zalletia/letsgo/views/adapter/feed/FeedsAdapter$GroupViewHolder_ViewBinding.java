/*
 * Fills a GroupViewHolder's child list, title and title area from its item layout by id, and sets
 * them back to null in unbind so the holder no longer holds those views. A binding is used once:
 * after unbind, target is null and a further call throws.
 */
package com.zalletia.letsgo.views.adapter.feed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class FeedsAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  public FeedsAdapter.GroupViewHolder target;

  @UiThread
  public FeedsAdapter$GroupViewHolder_ViewBinding(FeedsAdapter.GroupViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field when the id is absent or the view
    // has a different class.
    target.groupChildFeeds = Utils.findRequiredViewAsType(source, R.id.group_child_list, "field 'groupChildFeeds'", RecyclerView.class);
    target.groupTitle = Utils.findRequiredViewAsType(source, R.id.group_tv_title, "field 'groupTitle'", TextView.class);
    target.groupTitleArea = Utils.findRequiredViewAsType(source, R.id.group_title_area, "field 'groupTitleArea'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedsAdapter.GroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupChildFeeds = null;
    target.groupTitle = null;
    target.groupTitleArea = null;
  }
}
