/*
 * Fills the cover image, title and clickable container of MainFeedsAdapter.PostTopicViewHolder
 * from its item view, and clears all three on unbind. The adapter's bindFeed then writes the cover
 * and title and attaches the topic click to postTopicLl.
 */
package com.zalletia.letsgo.views.adapter.feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.zalletia.letsgo.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainFeedsAdapter$PostTopicViewHolder_ViewBinding implements Unbinder {
  public MainFeedsAdapter.PostTopicViewHolder target;

  @UiThread
  public MainFeedsAdapter$PostTopicViewHolder_ViewBinding(MainFeedsAdapter.PostTopicViewHolder target,
      View source) {
    this.target = target;

    // postTopicLl takes the click that opens the topic's posts, so the view with this id must be a
    // LinearLayout.
    target.postTopicLl = Utils.findRequiredViewAsType(source, R.id.post_topic_ll, "field 'postTopicLl'", LinearLayout.class);
    target.coverImg = Utils.findRequiredViewAsType(source, R.id.cover_img, "field 'coverImg'", ImageView.class);
    // The title id comes from the imported R, unlike the numeric ids above.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFeedsAdapter.PostTopicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind finds target null and throws.
    this.target = null;

    target.postTopicLl = null;
    target.coverImg = null;
    target.titleTv = null;
  }
}
