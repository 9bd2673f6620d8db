/*
 * Looks up the four views shared by every holder built on MainFeedsAdapter.BaseSoleGridViewHolder,
 * so the subject, slide and group rows all need layouts carrying these ids. unbind drops the
 * references again and may run only once.
 */
package com.zalletia.letsgo.views.adapter.feed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zalletia.letsgo.R;

public class MainFeedsAdapter$BaseSoleGridViewHolder_ViewBinding implements Unbinder {
  public MainFeedsAdapter.BaseSoleGridViewHolder target;

  @UiThread
  public MainFeedsAdapter$BaseSoleGridViewHolder_ViewBinding(
      MainFeedsAdapter.BaseSoleGridViewHolder target, View source) {
    this.target = target;

    target.topicTitleTv = Utils.findRequiredViewAsType(source, R.id.sole_topic_title_tv, "field 'topicTitleTv'", TextView.class);
    target.childFeedsRecyclerView = Utils.findRequiredViewAsType(source, R.id.sole_child_rv, "field 'childFeedsRecyclerView'", RecyclerView.class);
    // titleView and moreLl are declared as plain View, so no cast is checked and any view type
    // with these ids is accepted.
    target.titleView = Utils.findRequiredView(source, R.id.sole_title_view, "field 'titleView'");
    target.moreLl = Utils.findRequiredView(source, R.id.more_ll, "field 'moreLl'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFeedsAdapter.BaseSoleGridViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of clearing again.
    this.target = null;

    target.topicTitleTv = null;
    target.childFeedsRecyclerView = null;
    target.titleView = null;
    target.moreLl = null;
  }
}
