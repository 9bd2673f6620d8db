/*
 * Binds this fragment's two optional views on top of the base binding; either view may be null if
 * the layout lacks it. unbind clears both fields before the base unbind runs, and a second call
 * throws IllegalStateException.
 */
package com.zalletia.letsgo.views.fragment.navi;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.views.fragment.base.ViewPagerTabFragment_ViewBinding;

public class FeedPagerFragment_ViewBinding extends ViewPagerTabFragment_ViewBinding {
  public FeedPagerFragment target;

  @UiThread
  public FeedPagerFragment_ViewBinding(FeedPagerFragment target, View source) {
    super(target, source);

    this.target = target;

    target.feedFilterIv = Utils.findOptionalViewAsType(source, R.id.feed_filter_iv, "field 'feedFilterIv'", ImageView.class);
    target.filtersLl = source.findViewById(R.id.filters_ll);
  }

  @Override
  public void unbind() {
    FeedPagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedFilterIv = null;
    target.filtersLl = null;

    super.unbind();
  }
}
