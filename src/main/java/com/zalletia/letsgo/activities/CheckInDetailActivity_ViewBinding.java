/*
 * Connects CheckInDetailActivity's annotated view fields to the views under a root view, and
 * clears them again. The constructor looks up each of the fourteen ids with ButterKnife's
 * required-view helpers, which throw if a view is missing or of the wrong type. unbind sets every
 * one of those fields back to null. It can run only once per binding, because it first clears
 * target and throws when target is already null.
 */
package com.zalletia.letsgo.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class CheckInDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to detect a second call.
   */
  public CheckInDetailActivity target;

  /**
   * Must run on the UI thread. source is the root searched by id, and each error message names the
   * field that could not be bound.
   */
  @UiThread
  public CheckInDetailActivity_ViewBinding(CheckInDetailActivity target, View source) {
    this.target = target;
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatarIv'", ImageView.class);
    target.senderNameTv = Utils.findRequiredViewAsType(source, R.id.sender_name_tv, "field 'senderNameTv'", TextView.class);
    target.spotNameTv = Utils.findRequiredViewAsType(source, R.id.spot_name_tv, "field 'spotNameTv'", TextView.class);
    target.spotAddressTv = Utils.findRequiredViewAsType(source, R.id.spot_address_tv, "field 'spotAddressTv'", TextView.class);
    target.spotContentTv = Utils.findRequiredViewAsType(source, R.id.spot_content_tv, "field 'spotContentTv'", TextView.class);
    target.spotCityTv = Utils.findRequiredViewAsType(source, R.id.spot_city_tv, "field 'spotCityTv'", TextView.class);
    target.spotCityIv = Utils.findRequiredViewAsType(source, R.id.spot_city_iv, "field 'spotCityIv'", ImageView.class);
    target.spotMapView = Utils.findRequiredViewAsType(source, R.id.spot_map_view, "field 'spotMapView'", ImageView.class);
    target.spotLikeCountTv = Utils.findRequiredViewAsType(source, R.id.spot_like_count_tv, "field 'spotLikeCountTv'", TextView.class);
    target.spotLikeIv = Utils.findRequiredViewAsType(source, R.id.spot_like_iv, "field 'spotLikeIv'", ImageView.class);
    target.spotLikeLl = Utils.findRequiredView(source, R.id.spot_like_ll, "field 'spotLikeLl'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.contentLl = Utils.findRequiredView(source, R.id.content_ll, "field 'contentLl'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckInDetailActivity target = this.target;
    // A second unbind fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that later calls hit the check above.
    this.target = null;
    target.timeTv = null;
    target.avatarIv = null;
    target.senderNameTv = null;
    target.spotNameTv = null;
    target.spotAddressTv = null;
    target.spotContentTv = null;
    target.spotCityTv = null;
    target.spotCityIv = null;
    target.spotMapView = null;
    target.spotLikeCountTv = null;
    target.spotLikeIv = null;
    target.spotLikeLl = null;
    target.recyclerView = null;
    target.contentLl = null;
  }
}
