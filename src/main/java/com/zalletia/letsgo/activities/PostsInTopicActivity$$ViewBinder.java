/*
 * Binds the required posts list view into PostsInTopicActivity's recyclerView field after the
 * superclass binding runs, and extends the superclass unbinder so that field is cleared again on
 * unbind. findRequiredView fails when the given id is absent from the source; the string names the
 * field in that message.
 */
package com.zalletia.letsgo.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity$$ViewBinder;

public class PostsInTopicActivity$$ViewBinder<T extends PostsInTopicActivity> extends BaseABarWithBackActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.posts_in_topic_recyclerview, "field 'recyclerView'"), R.id.posts_in_topic_recyclerview, "field 'recyclerView'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    // Returns this subclass's unbinder type so unbindViews below also clears recyclerView.
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PostsInTopicActivity> extends BaseABarWithBackActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbindViews(T target) {
      // The superclass clears its own fields first; this then drops the list reference so the
      // activity keeps no view after unbinding.
      super.unbindViews(target);
      target.recyclerView = null;
    }
  }
}
