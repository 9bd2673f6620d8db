/*
 * Binds FeedMapViewActivity's view fields. The constructor lets the parent binding handle its own
 * views, then looks up each id in the given root view and assigns the view to the matching field.
 * unbind clears those fields, then calls the parent's unbind, and can run only once per binding.
 */
package com.zalletia.letsgo.activities;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity_ViewBinding;

public class FeedMapViewActivity_ViewBinding extends BaseABarWithBackActivity_ViewBinding {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private FeedMapViewActivity target;

  @UiThread
  public FeedMapViewActivity_ViewBinding(FeedMapViewActivity target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup is required: a missing view, or one of the wrong type, makes binding fail, with
    // the quoted field name in the message.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.tagFeedIcon = Utils.findRequiredViewAsType(source, R.id.tag_feed_icon, "field 'tagFeedIcon'", ImageView.class);
    target.tagFeedTitle = Utils.findRequiredViewAsType(source, R.id.tag_feed_title, "field 'tagFeedTitle'", TextView.class);
    target.tagFeedType = Utils.findRequiredViewAsType(source, R.id.tag_feed_type, "field 'tagFeedType'", TextView.class);
    target.tagFeedDate = Utils.findRequiredViewAsType(source, R.id.tag_feed_date, "field 'tagFeedDate'", TextView.class);
    target.tagFeedLike = Utils.findRequiredViewAsType(source, R.id.tag_feed_like, "field 'tagFeedLike'", TextView.class);
    target.tagFeedPrice = Utils.findRequiredViewAsType(source, R.id.tag_feed_price, "field 'tagFeedPrice'", TextView.class);
    target.tagFeedBuyButton = Utils.findRequiredViewAsType(source, R.id.tag_feed_buy_button, "field 'tagFeedBuyButton'", TextView.class);
    // The card root is bound as a plain View, with no type check.
    target.feedView = Utils.findRequiredView(source, R.id.item_area, "field 'feedView'");
  }

  @Override
  public void unbind() {
    FeedMapViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.tagFeedIcon = null;
    target.tagFeedTitle = null;
    target.tagFeedType = null;
    target.tagFeedDate = null;
    target.tagFeedLike = null;
    target.tagFeedPrice = null;
    target.tagFeedBuyButton = null;
    target.feedView = null;

    super.unbind();
  }
}
