/*
 * Connects UserZanPostsFragment's listView field to the recyclerview view in its inflated layout
 * and clears the field again on unbind.
 */
package com.zalletia.letsgo.views.fragment.post;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zalletia.letsgo.R;

public class UserZanPostsFragment_ViewBinding<T extends UserZanPostsFragment> implements Unbinder {
  protected T target;

  public UserZanPostsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'listView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works once, because target is nulled at the end and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;

    this.target = null;
  }
}
