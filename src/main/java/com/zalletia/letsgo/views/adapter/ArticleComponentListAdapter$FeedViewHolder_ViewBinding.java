/*
 * Connects the feed card views of a FeedViewHolder: the constructor finds the container, the image
 * and four text views by id in the row and assigns them to the holder's fields, and unbind
 * releases them. The constructor must run before unbind, and unbind works only once.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zalletia.letsgo.R;

public class ArticleComponentListAdapter$FeedViewHolder_ViewBinding implements Unbinder {
  public ArticleComponentListAdapter.FeedViewHolder target;

  @UiThread
  public ArticleComponentListAdapter$FeedViewHolder_ViewBinding(
      ArticleComponentListAdapter.FeedViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row or the
    // view is not of the requested class.
    target.feedLl = Utils.findRequiredViewAsType(source, R.id.item_feed_ll, "field 'feedLl'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.item_feed_image, "field 'imageView'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_feed_title, "field 'title'", TextView.class);
    target.reason = Utils.findRequiredViewAsType(source, R.id.item_feed_reason, "field 'reason'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_feed_time, "field 'time'", TextView.class);
    target.collectInfo = Utils.findRequiredViewAsType(source, R.id.item_feed_collect_info, "field 'collectInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleComponentListAdapter.FeedViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail with IllegalStateException.
    this.target = null;

    target.feedLl = null;
    target.imageView = null;
    target.title = null;
    target.reason = null;
    target.time = null;
    target.collectInfo = null;
  }
}
