/*
 * Wires a BasePostViewHolder to the views of one post item layout and later releases them. The
 * constructor looks up each view by id in the given root and stores it straight into the holder's
 * public fields, so the holder's own code can use them afterwards. unbind drops the holder and
 * nulls the same fields. The two steps pair up: bind once, then unbind at most once.
 */
package com.zalletia.letsgo.views.adapter.post.viewholder;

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

public class BasePostViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings have already been
   * released.
   */
  public BasePostViewHolder target;

  /**
   * Must run on the main thread. A required lookup throws if its id is absent or the view has the
   * wrong type, so every layout used with this holder needs all the required ids. An optional
   * lookup leaves the field null instead.
   */
  @UiThread
  public BasePostViewHolder_ViewBinding(BasePostViewHolder target, View source) {
    this.target = target;

    target.itemPostAvatar = Utils.findRequiredViewAsType(source, R.id.item_post_avatar, "field 'itemPostAvatar'", ImageView.class);
    target.itemBadge = Utils.findRequiredViewAsType(source, R.id.item_badge, "field 'itemBadge'", ImageView.class);
    target.itemPostName = Utils.findRequiredViewAsType(source, R.id.item_post_name, "field 'itemPostName'", TextView.class);
    target.itemMembershipBadgeIv = Utils.findRequiredViewAsType(source, R.id.item_membership_badge_iv, "field 'itemMembershipBadgeIv'", ImageView.class);
    // The title, feed block, feed subtitle, POI button and subject list are optional, so code that
    // reads these fields must allow for null when the layout lacks them.
    target.itemPostTitle = Utils.findOptionalViewAsType(source, R.id.item_post_title, "field 'itemPostTitle'", TextView.class);
    target.itemPostContent = Utils.findRequiredViewAsType(source, R.id.item_post_content, "field 'itemPostContent'", TextView.class);
    target.itemPostFeedLL = Utils.findOptionalViewAsType(source, R.id.item_post_feed_ll, "field 'itemPostFeedLL'", LinearLayout.class);
    target.itemPostFeedSubtitleTv = Utils.findOptionalViewAsType(source, R.id.item_post_feed_subtitle_tv, "field 'itemPostFeedSubtitleTv'", TextView.class);
    target.itemPostViewNum = Utils.findRequiredViewAsType(source, R.id.item_post_view_num, "field 'itemPostViewNum'", TextView.class);
    target.itemPostZanNum = Utils.findRequiredViewAsType(source, R.id.item_post_zan_num, "field 'itemPostZanNum'", TextView.class);
    target.itemPostLikeIcon = Utils.findRequiredViewAsType(source, R.id.item_post_like_icon, "field 'itemPostLikeIcon'", ImageView.class);
    target.itemPoiBtn = Utils.findOptionalViewAsType(source, R.id.item_poi_btn, "field 'itemPoiBtn'", IconTextView.class);
    target.markedIconImg = Utils.findRequiredViewAsType(source, R.id.item_marked_icon_img, "field 'markedIconImg'", ImageView.class);
    target.toppingIconIv = Utils.findRequiredViewAsType(source, R.id.topping_iv, "field 'toppingIconIv'", ImageView.class);
    target.itemSubjectsRecyclerView = Utils.findOptionalViewAsType(source, R.id.item_subjects_recycler_view, "field 'itemSubjectsRecyclerView'", RecyclerView.class);
    // findViewById gives null for a missing id. Its generic result is cast to the field's type, so
    // a view of the wrong class fails at this assignment rather than with a named-field message.
    target.productCl = source.findViewById(R.id.item_product_in_feed_cl);
    // Every product card field is looked up leniently, so a layout without the product block still
    // binds.
    target.productCoverIv = Utils.findOptionalViewAsType(source, R.id.item_product_in_feed_cover_iv, "field 'productCoverIv'", ImageView.class);
    target.productTitleTv = Utils.findOptionalViewAsType(source, R.id.item_product_in_feed_title_tv, "field 'productTitleTv'", TextView.class);
    target.productFeeTv = Utils.findOptionalViewAsType(source, R.id.item_product_in_feed_fee_tv, "field 'productFeeTv'", TextView.class);
    target.productOriginFeeTv = Utils.findOptionalViewAsType(source, R.id.item_product_in_feed_origin_fee_tv, "field 'productOriginFeeTv'", TextView.class);
    target.goCardDiscountFeeFl = source.findViewById(R.id.go_card_discount_fee_fl);
    target.goCardDiscountFeedTv = Utils.findOptionalViewAsType(source, R.id.go_card_discount_tv, "field 'goCardDiscountFeedTv'", TextView.class);
    target.priceLl = source.findViewById(R.id.item_product_in_feed_price_ll);
    target.soldOutTv = source.findViewById(R.id.item_product_in_feed_soldout_tv);
    // The review block, its three buttons and the whole-item container are required, so every
    // layout used with this holder must include them.
    target.reviewLl = Utils.findRequiredView(source, R.id.item_review_ll, "field 'reviewLl'");
    target.passBtn = Utils.findRequiredViewAsType(source, R.id.item_live_passbtn, "field 'passBtn'", Button.class);
    target.banBtn = Utils.findRequiredViewAsType(source, R.id.item_live_banbtn, "field 'banBtn'", Button.class);
    target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.item_live_deletebtn, "field 'deleteBtn'", Button.class);
    target.wholeView = Utils.findRequiredViewAsType(source, R.id.whole_view, "field 'wholeView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local first lets the null check and the clearing run before any field is
    // touched. A second call finds null and throws IllegalStateException.
    BasePostViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the holder from keeping the item's view tree alive after unbind.
    // This list has to match the fields set in the constructor.
    target.itemPostAvatar = null;
    target.itemBadge = null;
    target.itemPostName = null;
    target.itemMembershipBadgeIv = null;
    target.itemPostTitle = null;
    target.itemPostContent = null;
    target.itemPostFeedLL = null;
    target.itemPostFeedSubtitleTv = null;
    target.itemPostViewNum = null;
    target.itemPostZanNum = null;
    target.itemPostLikeIcon = null;
    target.itemPoiBtn = null;
    target.markedIconImg = null;
    target.toppingIconIv = null;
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
    target.reviewLl = null;
    target.passBtn = null;
    target.banBtn = null;
    target.deleteBtn = null;
    target.wholeView = null;
  }
}
