/*
 * Looks up each shared post-header view by id in the inflated row and stores it in the matching
 * field of a BaseHeaderViewHolder, and clears those fields again on unbind. Required lookups throw
 * an exception naming the field if the id is missing from the layout, or if the view found is not
 * of the expected class. The content title, feed reason and post title lookups are optional and
 * leave null instead. The constructor is marked for the UI thread, and unbind works once: a second
 * call finds the target cleared and throws.
 */
package com.zalletia.letsgo.views.adapter.post;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.materialicons.widget.IconTextView;
import com.zalletia.letsgo.R;

public class PostDetailAdapter$BaseHeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; unbind sets it to null, which marks the binding as
   * cleared.
   */
  public PostDetailAdapter.BaseHeaderViewHolder target;

  @UiThread
  public PostDetailAdapter$BaseHeaderViewHolder_ViewBinding(PostDetailAdapter.BaseHeaderViewHolder target,
      View source) {
    this.target = target;

    // Untyped lookup, for containers that the holder only gives a click listener or a visibility
    // change.
    target.postAvatarLL = Utils.findRequiredView(source, R.id.post_avatar_ll, "field 'postAvatarLL'");
    target.postAvatar = Utils.findRequiredViewAsType(source, R.id.item_post_header_avatar, "field 'postAvatar'", ImageView.class);
    target.postBadge = Utils.findRequiredViewAsType(source, R.id.post_badge, "field 'postBadge'", ImageView.class);
    target.followBtn = Utils.findRequiredViewAsType(source, R.id.follow_btn, "field 'followBtn'", Button.class);
    target.unfollowBtn = Utils.findRequiredViewAsType(source, R.id.unfollow_btn, "field 'unfollowBtn'", Button.class);
    target.postMarkIv = Utils.findRequiredViewAsType(source, R.id.item_post_mark_image, "field 'postMarkIv'", ImageView.class);
    target.postName = Utils.findRequiredViewAsType(source, R.id.item_post_header_name, "field 'postName'", TextView.class);
    // Optional lookup: a header layout without this id leaves the field null, and the holder
    // checks for null before use. The feed reason and post title views below work the same way.
    target.postTitle = Utils.findOptionalViewAsType(source, R.id.item_post_header_content_title, "field 'postTitle'", TextView.class);
    target.postContent = Utils.findRequiredViewAsType(source, R.id.item_post_header_content, "field 'postContent'", TextView.class);
    target.itemViewCountTv = Utils.findRequiredViewAsType(source, R.id.item_view_count_tv, "field 'itemViewCountTv'", TextView.class);
    target.itemTimeDescTv = Utils.findRequiredViewAsType(source, R.id.item_time_desc_tv, "field 'itemTimeDescTv'", TextView.class);
    // Typed lookups also fail when the view found is not of the given class, here IconTextView.
    target.itemPoiBtn = Utils.findRequiredViewAsType(source, R.id.item_poi_btn, "field 'itemPoiBtn'", IconTextView.class);
    target.itemPostFeedLL = Utils.findRequiredViewAsType(source, R.id.item_post_feed_ll, "field 'itemPostFeedLL'", LinearLayout.class);
    target.itemPostFeedImage = Utils.findRequiredViewAsType(source, R.id.item_post_feed_image_image, "field 'itemPostFeedImage'", ImageView.class);
    target.itemPostFeedTitle = Utils.findRequiredViewAsType(source, R.id.item_post_feed_title_tv, "field 'itemPostFeedTitle'", TextView.class);
    target.itemPostFeedTime = Utils.findRequiredViewAsType(source, R.id.item_post_feed_time_tv, "field 'itemPostFeedTime'", TextView.class);
    target.itemPostFeedWannaGo = Utils.findRequiredViewAsType(source, R.id.item_post_feed_wanna_go_btn, "field 'itemPostFeedWannaGo'", TextView.class);
    target.itemPostFeedReasonTv = Utils.findOptionalViewAsType(source, R.id.item_post_feed_reason_tv, "field 'itemPostFeedReasonTv'", TextView.class);
    target.itemPostTitleTv = Utils.findOptionalViewAsType(source, R.id.item_post_title_tv, "field 'itemPostTitleTv'", TextView.class);
    target.itemSubjectsRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_subjects_recycler_view, "field 'itemSubjectsRecyclerView'", RecyclerView.class);
    target.productCl = Utils.findRequiredView(source, R.id.product_cl, "field 'productCl'");
    target.productCoverIv = Utils.findRequiredViewAsType(source, R.id.item_product_cover_iv, "field 'productCoverIv'", ImageView.class);
    target.productTitleTv = Utils.findRequiredViewAsType(source, R.id.item_product_title_tv, "field 'productTitleTv'", TextView.class);
    target.productFeeTv = Utils.findRequiredViewAsType(source, R.id.item_product_fee_tv, "field 'productFeeTv'", TextView.class);
    target.productOriginFeeTv = Utils.findRequiredViewAsType(source, R.id.item_product_origin_fee_tv, "field 'productOriginFeeTv'", TextView.class);
    target.goCardDiscountFeeFl = Utils.findRequiredView(source, R.id.product_go_card_discount_fee_fl, "field 'goCardDiscountFeeFl'");
    target.goCardDiscountFeedTv = Utils.findRequiredViewAsType(source, R.id.product_go_card_discount_fee_tv, "field 'goCardDiscountFeedTv'", TextView.class);
    target.priceLl = Utils.findRequiredView(source, R.id.price_ll, "field 'priceLl'");
    target.soldOutTv = Utils.findRequiredView(source, R.id.sold_out_tv, "field 'soldOutTv'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PostDetailAdapter.BaseHeaderViewHolder target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the holder reference first; a subclass binding that overrides unbind clears its own
    // fields and then calls this method, as @CallSuper requires.
    this.target = null;

    // Nulling every view reference lets the row's views be freed while the holder object itself
    // may stay alive.
    target.postAvatarLL = null;
    target.postAvatar = null;
    target.postBadge = null;
    target.followBtn = null;
    target.unfollowBtn = null;
    target.postMarkIv = null;
    target.postName = null;
    target.postTitle = null;
    target.postContent = null;
    target.itemViewCountTv = null;
    target.itemTimeDescTv = null;
    target.itemPoiBtn = null;
    target.itemPostFeedLL = null;
    target.itemPostFeedImage = null;
    target.itemPostFeedTitle = null;
    target.itemPostFeedTime = null;
    target.itemPostFeedWannaGo = null;
    target.itemPostFeedReasonTv = null;
    target.itemPostTitleTv = null;
    target.itemSubjectsRecyclerView = null;
    target.productCl = null;
    target.productCoverIv = null;
    target.productTitleTv = null;
    target.productFeeTv = null;
    target.productOriginFeeTv = null;
    target.goCardDiscountFeeFl = null;
    target.goCardDiscountFeedTv = null;
    target.priceLl = null;
    target.soldOutTv = null;
  }
}
