/*
 * Looks up the four views PostDraftListFragment uses by their ids in the inflated layout and sets
 * them to null again on unbind. findRequiredView fails at once if an id is missing from the
 * layout. The recycler view is also checked to be a SuperRecyclerView.
 */
package com.zalletia.letsgo.views.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zalletia.letsgo.R;

public class PostDraftListFragment_ViewBinding implements Unbinder {
  public PostDraftListFragment target;

  @UiThread
  public PostDraftListFragment_ViewBinding(PostDraftListFragment target, View source) {
    this.target = target;

    target.superRecyclerView = Utils.findRequiredViewAsType(source, R.id.superRecyclerView, "field 'superRecyclerView'", SuperRecyclerView.class);
    target.publishPostLL = Utils.findRequiredView(source, R.id.llPostComment, "field 'publishPostLL'");
    target.publishArticleLL = Utils.findRequiredView(source, R.id.llArticleComment, "field 'publishArticleLL'");
    target.publishVideoLL = Utils.findRequiredView(source, R.id.llVideoComment, "field 'publishVideoLL'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PostDraftListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a second unbind throws IllegalStateException.
    // After unbind the fragment's view fields are null, which is why its stopRefresh checks
    // superRecyclerView.
    this.target = null;

    target.superRecyclerView = null;
    target.publishPostLL = null;
    target.publishArticleLL = null;
    target.publishVideoLL = null;
  }
}
