/*
 * Assigns and later clears TopicDetailViewHolder's cover and introduction views, looking each one
 * up by resource ID and expected type.
 */
package com.zalletia.letsgo.views.adapter.feed.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class TopicDetailViewHolder_ViewBinding implements Unbinder {
  public TopicDetailViewHolder target;

  @UiThread
  public TopicDetailViewHolder_ViewBinding(TopicDetailViewHolder target, View source) {
    this.target = target;

    // A missing ID or a view of another type fails with an error that names the quoted field.
    target.coverIv = Utils.findRequiredViewAsType(source, R.id.cover_iv, "field 'coverIv'", ImageView.class);
    target.introductionTv = Utils.findRequiredViewAsType(source, R.id.introduction_tv, "field 'introductionTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailViewHolder target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverIv = null;
    target.introductionTv = null;
  }
}
