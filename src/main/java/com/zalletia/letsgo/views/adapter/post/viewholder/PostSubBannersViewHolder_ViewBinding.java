/*
 * Attaches the nested group_sub_banner RecyclerView to PostSubBannersViewHolder and releases it on
 * unbind. The holder reference lives in target between those two calls.
 */
package com.zalletia.letsgo.views.adapter.post.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class PostSubBannersViewHolder_ViewBinding implements Unbinder {
  public PostSubBannersViewHolder target;

  @UiThread
  public PostSubBannersViewHolder_ViewBinding(PostSubBannersViewHolder target, View source) {
    this.target = target;

    // Throws when the view is missing or is not a RecyclerView, so layouts used with this holder
    // must provide it.
    target.groupSubBanners = Utils.findRequiredViewAsType(source, R.id.group_sub_banner, "field 'groupSubBanners'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostSubBannersViewHolder target = this.target;
    // Nulling target before the fields makes a repeated unbind throw rather than silently succeed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupSubBanners = null;
  }
}
