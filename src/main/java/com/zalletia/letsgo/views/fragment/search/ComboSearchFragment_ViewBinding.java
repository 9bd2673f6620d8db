/*
 * Finds each view that ComboSearchFragment marks with @BindView by its id and assigns it to the
 * matching field, failing when a view is missing or has the wrong type. unbind clears the target
 * reference first and then nulls every bound field. A second call finds no target and throws
 * IllegalStateException.
 */
package com.zalletia.letsgo.views.fragment.search;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class ComboSearchFragment_ViewBinding implements Unbinder {
  public ComboSearchFragment target;

  @UiThread
  public ComboSearchFragment_ViewBinding(ComboSearchFragment target, View source) {
    this.target = target;

    // Each lookup names its field in the message, so a missing or mistyped view can be traced to
    // that field.
    target.subjectRecyclerView = Utils.findRequiredViewAsType(source, R.id.subject_list_rv, "field 'subjectRecyclerView'", RecyclerView.class);
    target.feedRecyclerView = Utils.findRequiredViewAsType(source, R.id.feed_list_rv4, "field 'feedRecyclerView'", RecyclerView.class);
    target.postRecyclerView = Utils.findRequiredViewAsType(source, R.id.post_list_rv, "field 'postRecyclerView'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.feedFooterView = Utils.findRequiredView(source, R.id.feed_footer_view, "field 'feedFooterView'");
    target.feedListLl = Utils.findRequiredView(source, R.id.feed_list_ll, "field 'feedListLl'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ComboSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeat call fail at the check above.
    this.target = null;

    target.subjectRecyclerView = null;
    target.feedRecyclerView = null;
    target.postRecyclerView = null;
    target.nestedScrollView = null;
    target.feedFooterView = null;
    target.feedListLl = null;
  }
}
