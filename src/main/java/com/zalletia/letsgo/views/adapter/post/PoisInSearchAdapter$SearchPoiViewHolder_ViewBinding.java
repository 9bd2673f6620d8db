/*
 * Wires the search result row holder to its layout views by id and clears those links again on
 * unbind. The constructor looks up each view in the given root and stores it on the holder. Then
 * unbind sets every one of those fields back to null.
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

import com.malinskiy.materialicons.widget.IconTextView;
import com.zalletia.letsgo.R;

public class PoisInSearchAdapter$SearchPoiViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder that was bound; unbind sets it to null so a second unbind can be detected.
   */
  public PoisInSearchAdapter.SearchPoiViewHolder target;

  @UiThread
  public PoisInSearchAdapter$SearchPoiViewHolder_ViewBinding(PoisInSearchAdapter.SearchPoiViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the layout has no view with that id or the view has another
    // type, so a wrong layout fails when the holder is built.
    target.poiLl = Utils.findRequiredViewAsType(source, R.id.poi_ll, "field 'poiLl'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.collectTv = Utils.findRequiredViewAsType(source, R.id.collect_tv, "field 'collectTv'", TextView.class);
    target.picsTv = Utils.findRequiredViewAsType(source, R.id.pics_tv, "field 'picsTv'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    // Optional lookups store null when the inflated layout lacks the id, so imageView2, imageView3
    // and the three rank views can be absent.
    target.imageView2 = Utils.findOptionalViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    target.imageView3 = Utils.findOptionalViewAsType(source, R.id.imageView3, "field 'imageView3'", ImageView.class);
    target.addressItv = Utils.findRequiredViewAsType(source, R.id.address_itv, "field 'addressItv'", IconTextView.class);
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.distance_tv, "field 'distanceTv'", TextView.class);
    target.selectedArticleTv = Utils.findRequiredViewAsType(source, R.id.selected_article_tv, "field 'selectedArticleTv'", TextView.class);
    target.reasonTv = Utils.findRequiredViewAsType(source, R.id.reason_tv, "field 'reasonTv'", TextView.class);
    target.promotionLl = Utils.findRequiredViewAsType(source, R.id.promotion_ll, "field 'promotionLl'", LinearLayout.class);
    target.iconTv = Utils.findRequiredViewAsType(source, R.id.icon_tv, "field 'iconTv'", TextView.class);
    target.promotionTitleTv = Utils.findRequiredViewAsType(source, R.id.promotion_title_tv, "field 'promotionTitleTv'", TextView.class);
    target.rankLl = Utils.findOptionalViewAsType(source, R.id.rank_ll, "field 'rankLl'", LinearLayout.class);
    target.rankIv = Utils.findOptionalViewAsType(source, R.id.rank_iv, "field 'rankIv'", ImageView.class);
    target.rankTv = Utils.findOptionalViewAsType(source, R.id.rank_tv, "field 'rankTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PoisInSearchAdapter.SearchPoiViewHolder target = this.target;
    // A second call to unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are cleared, so the binding no longer
    // holds the holder even if a later step fails.
    this.target = null;

    target.poiLl = null;
    target.titleTv = null;
    target.collectTv = null;
    target.picsTv = null;
    target.imageView1 = null;
    target.imageView2 = null;
    target.imageView3 = null;
    target.addressItv = null;
    target.distanceTv = null;
    target.selectedArticleTv = null;
    target.reasonTv = null;
    target.promotionLl = null;
    target.iconTv = null;
    target.promotionTitleTv = null;
    target.rankLl = null;
    target.rankIv = null;
    target.rankTv = null;
  }
}
