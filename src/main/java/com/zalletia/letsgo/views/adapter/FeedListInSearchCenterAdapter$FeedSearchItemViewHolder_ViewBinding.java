/*
 * Binds the search result holder's six fields to views found by id, and nulls them on unbind. The
 * fields are the cover image, four text views and the divider. The lookups run in the constructor,
 * so the holder is usable as soon as this object exists. unbind clears target first, so a second
 * call throws because target is then null.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class FeedListInSearchCenterAdapter$FeedSearchItemViewHolder_ViewBinding implements Unbinder {
  public FeedListInSearchCenterAdapter.FeedSearchItemViewHolder target;

  @UiThread
  public FeedListInSearchCenterAdapter$FeedSearchItemViewHolder_ViewBinding(FeedListInSearchCenterAdapter.FeedSearchItemViewHolder target,
      View source) {
    this.target = target;

    // Each typed lookup throws, naming the field, when the id is missing or the view has another
    // class.
    target.coverIv = Utils.findRequiredViewAsType(source, R.id.cover_iv, "field 'coverIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.info_tv, "field 'infoTv'", TextView.class);
    target.likeTv = Utils.findRequiredViewAsType(source, R.id.like_tv, "field 'likeTv'", TextView.class);
    target.picTv = Utils.findRequiredViewAsType(source, R.id.pic_tv, "field 'picTv'", TextView.class);
    // The divider is fetched as a plain View, so only a view with that id needs to exist.
    target.divisorLl = Utils.findRequiredView(source, R.id.divisor_ll, "field 'divisorLl'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedListInSearchCenterAdapter.FeedSearchItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverIv = null;
    target.titleTv = null;
    target.infoTv = null;
    target.likeTv = null;
    target.picTv = null;
    target.divisorLl = null;
  }
}
