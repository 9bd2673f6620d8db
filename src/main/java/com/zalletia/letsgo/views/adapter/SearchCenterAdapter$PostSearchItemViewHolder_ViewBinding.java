package com.zalletia.letsgo.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

/**
 * super(target, source) fills divisorLl and itemArea. This class then binds the seven post views,
 * each of which must exist in the post item layout or construction throws.
 */
public class SearchCenterAdapter$PostSearchItemViewHolder_ViewBinding extends SearchCenterAdapter$BaseSearchItemViewHolder_ViewBinding {
  public SearchCenterAdapter.PostSearchItemViewHolder target;

  @UiThread
  public SearchCenterAdapter$PostSearchItemViewHolder_ViewBinding(SearchCenterAdapter.PostSearchItemViewHolder target, View source) {
    super(target, source);

    // This typed target is a separate field from the base class's target, and each is cleared by
    // its own unbind.
    this.target = target;

    target.coverIv = Utils.findRequiredViewAsType(source, 2131296731, "field 'coverIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, 2131298281, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, 2131296684, "field 'contentTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, 2131297594, "field 'nameTv'", TextView.class);
    target.likeCountTv = Utils.findRequiredViewAsType(source, 2131297374, "field 'likeCountTv'", TextView.class);
    target.viewCountTv = Utils.findRequiredViewAsType(source, 2131298455, "field 'viewCountTv'", TextView.class);
    target.avatarIv = Utils.findRequiredViewAsType(source, 2131296456, "field 'avatarIv'", ImageView.class);
  }

  /**
   * Clears the post fields, then super.unbind clears the shared ones. Calling it twice throws
   * here, before anything is nulled.
   */
  @Override
  public void unbind() {
    SearchCenterAdapter.PostSearchItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverIv = null;
    target.titleTv = null;
    target.contentTv = null;
    target.nameTv = null;
    target.likeCountTv = null;
    target.viewCountTv = null;
    target.avatarIv = null;

    super.unbind();
  }
}
