/*
 * Fills the feed row holder's six view fields from the inflated row once the base binding has set
 * the shared add menu, and nulls them again on unbind. Each lookup throws when the row lacks the
 * id or the view has another type.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;
import com.zalletia.letsgo.R;

public class ArticleEditorAdapter$FeedComponentViewHolder_ViewBinding extends ArticleEditorAdapter$BaseViewHolder_ViewBinding {
  /**
   * Hides the base binding's target with the narrower holder type; both fields point at the same
   * holder and each unbind level clears its own.
   */
  public ArticleEditorAdapter.FeedComponentViewHolder target;

  @UiThread
  public ArticleEditorAdapter$FeedComponentViewHolder_ViewBinding(
      ArticleEditorAdapter.FeedComponentViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.feedLl = Utils.findRequiredViewAsType(source, R.id.item_feed_ll, "field 'feedLl'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.item_feed_image, "field 'imageView'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_feed_title, "field 'title'", TextView.class);
    target.reason = Utils.findRequiredViewAsType(source, R.id.item_feed_reason, "field 'reason'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_feed_time, "field 'time'", TextView.class);
    target.collectInfo = Utils.findRequiredViewAsType(source, R.id.item_feed_collect_info, "field 'collectInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    ArticleEditorAdapter.FeedComponentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedLl = null;
    target.imageView = null;
    target.title = null;
    target.reason = null;
    target.time = null;
    target.collectInfo = null;

    // Runs last so the base level nulls the menu and its own target; a second unbind stops at the
    // null check above and throws.
    super.unbind();
  }
}
