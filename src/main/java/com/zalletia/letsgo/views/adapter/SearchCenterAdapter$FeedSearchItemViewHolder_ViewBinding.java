/*
 * Fills the feed row holder's cover, title, info, like-count and picture-count views from the
 * inflated row, after the base binding has set the divider and tap area. Unbinding nulls these
 * five fields first and then lets the base class clear its two. A required view that is missing,
 * or is not of the given class, makes construction throw.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;
import com.zalletia.letsgo.R;

public class SearchCenterAdapter$FeedSearchItemViewHolder_ViewBinding extends SearchCenterAdapter$BaseSearchItemViewHolder_ViewBinding {
  /**
   * This field hides the base class's target field, so each level keeps its own reference and runs
   * its own already-cleared check.
   */
  public SearchCenterAdapter.FeedSearchItemViewHolder target;

  @UiThread
  public SearchCenterAdapter$FeedSearchItemViewHolder_ViewBinding(SearchCenterAdapter.FeedSearchItemViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.coverIv = Utils.findRequiredViewAsType(source, R.id.cover_iv, "field 'coverIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.info_tv, "field 'infoTv'", TextView.class);
    // The like-count text view is found under the like_count_tv id, although the holder field is
    // named likeTv.
    target.likeTv = Utils.findRequiredViewAsType(source, R.id.like_count_tv, "field 'likeTv'", TextView.class);
    target.picTv = Utils.findRequiredViewAsType(source, R.id.pic_tv, "field 'picTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchCenterAdapter.FeedSearchItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverIv = null;
    target.titleTv = null;
    target.infoTv = null;
    target.likeTv = null;
    target.picTv = null;

    super.unbind();
  }
}
