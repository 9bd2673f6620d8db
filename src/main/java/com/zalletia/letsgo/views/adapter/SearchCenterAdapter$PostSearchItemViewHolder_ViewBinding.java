/*
 * Fills the post row holder's cover, title, content, name, like-count, view-count and avatar
 * views, after the base binding has set the shared divider and tap area. Unbinding nulls these
 * seven fields, then calls the base unbind for the shared two. A second unbind throws at this
 * level before the base class is reached.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;
import com.zalletia.letsgo.R;

public class SearchCenterAdapter$PostSearchItemViewHolder_ViewBinding extends SearchCenterAdapter$BaseSearchItemViewHolder_ViewBinding {
  public SearchCenterAdapter.PostSearchItemViewHolder target;

  @UiThread
  public SearchCenterAdapter$PostSearchItemViewHolder_ViewBinding(SearchCenterAdapter.PostSearchItemViewHolder target, View source) {
    super(target, source);

    // This is assigned after super returns, and the base constructor has already stored the same
    // holder in its own hidden target field.
    this.target = target;

    target.coverIv = Utils.findRequiredViewAsType(source, R.id.cover_iv, "field 'coverIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.likeCountTv = Utils.findRequiredViewAsType(source, R.id.like_count_tv, "field 'likeCountTv'", TextView.class);
    target.viewCountTv = Utils.findRequiredViewAsType(source, R.id.view_count_tv, "field 'viewCountTv'", TextView.class);
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatarIv'", ImageView.class);
  }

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

    // This runs last, after this level has nulled its own target, so the base class still finds
    // its target set and clears the divider and tap area.
    super.unbind();
  }
}
