/*
 * Connects SceneActivity's toolbar and post list fields to the views with matching ids inside a
 * given root view, and sets them back to null on unbind. Each lookup requires the view, so a
 * missing view or one of the wrong type makes construction fail.
 */
package com.zalletia.letsgo.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class SceneActivity_ViewBinding implements Unbinder {
  public SceneActivity target;

  @UiThread
  public SceneActivity_ViewBinding(SceneActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.postsRecyclerView = Utils.findRequiredViewAsType(source, R.id.posts_recycler_view, "field 'postsRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneActivity target = this.target;
    // A binding can be released only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.postsRecyclerView = null;
  }
}
