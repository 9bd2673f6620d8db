/*
 * Binds the three views of HomeOperationPostsViewHolder, the section title and both RecyclerViews,
 * from a source view. unbind clears them again and throws if it is called a second time.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class HomeOperationPostsViewHolder_ViewBinding implements Unbinder {
  public HomeOperationPostsViewHolder target;

  @UiThread
  public HomeOperationPostsViewHolder_ViewBinding(HomeOperationPostsViewHolder target,
      View source) {
    this.target = target;

    // Each id must exist and have the stated type; otherwise construction fails with an exception
    // naming the field.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.section_title_tv, "field 'titleTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.postRecyclerView = Utils.findRequiredViewAsType(source, R.id.post_recycler_view, "field 'postRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeOperationPostsViewHolder target = this.target;
    // target doubles as the bound/unbound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.recyclerView = null;
    target.postRecyclerView = null;
  }
}
