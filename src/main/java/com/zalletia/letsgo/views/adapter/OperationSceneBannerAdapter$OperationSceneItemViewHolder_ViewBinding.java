/*
 * Extends the feed group binding to also bind the scene holder's title, cover and rank tag views.
 * The superclass constructor runs first and binds its own fields. unbind clears this class's three
 * fields, then calls super.unbind for the rest.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class OperationSceneBannerAdapter$OperationSceneItemViewHolder_ViewBinding extends FeedGroupViewHolder_ViewBinding {
  public OperationSceneBannerAdapter.OperationSceneItemViewHolder target;

  @UiThread
  public OperationSceneBannerAdapter$OperationSceneItemViewHolder_ViewBinding(
      OperationSceneBannerAdapter.OperationSceneItemViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.sceneTitleTv = Utils.findRequiredViewAsType(source, R.id.scene_title_tv, "field 'sceneTitleTv'", TextView.class);
    target.coverIv = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'coverIv'", ImageView.class);
    target.bgRankTagIv = Utils.findRequiredViewAsType(source, R.id.iv_rank_tag_bg, "field 'bgRankTagIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    OperationSceneBannerAdapter.OperationSceneItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sceneTitleTv = null;
    target.coverIv = null;
    target.bgRankTagIv = null;

    // This runs last, after target is nulled, so a second unbind throws above before it reaches
    // the superclass.
    super.unbind();
  }
}
