/*
 * Butter Knife binding that finds the search field, the delete icon and the toolbar for
 * SubjectSearchActivity, and wires clicks on the delete icon to onDeleteSearchText. It keeps the
 * delete view in a field so that unbind can detach that listener. unbind nulls the activity's view
 * fields and throws IllegalStateException on a second call. It implements Unbinder directly, so no
 * base binding is involved.
 */
package com.zalletia.letsgo.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class SubjectSearchActivity_ViewBinding implements Unbinder {
  public SubjectSearchActivity target;

  public View deleteView;

  @UiThread
  public SubjectSearchActivity_ViewBinding(final SubjectSearchActivity target, View source) {
    this.target = target;

    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.select_topic, "field 'searchEditText'", EditText.class);
    View view;
    // One lookup serves both the field and the click method, which is why the error description
    // names both.
    view = Utils.findRequiredView(source, R.id.delete_iv, "field 'deleteIv' and method 'onDeleteSearchText'");
    target.deleteIv = Utils.castView(view, R.id.delete_iv, "field 'deleteIv'", ImageView.class);
    deleteView = view;
    // DebouncingOnClickListener drops rapid repeat clicks and forwards the remaining ones to
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteSearchText();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEditText = null;
    target.deleteIv = null;
    target.toolbar = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
