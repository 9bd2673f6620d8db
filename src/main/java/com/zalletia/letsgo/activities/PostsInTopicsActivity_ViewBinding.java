/*
 * Binds the topic screen's required post list into the activity field on construction. unbind
 * clears it, throws if it was already cleared, and then delegates to the base binding.
 */
package com.zalletia.letsgo.activities;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity_ViewBinding;

public class PostsInTopicsActivity_ViewBinding extends BaseABarWithBackActivity_ViewBinding {
  public PostsInTopicsActivity target;

  @UiThread
  public PostsInTopicsActivity_ViewBinding(PostsInTopicsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.post_list, "field 'recyclerView'", SuperRecyclerView.class);
  }

  @Override public void unbind() {
    PostsInTopicsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
