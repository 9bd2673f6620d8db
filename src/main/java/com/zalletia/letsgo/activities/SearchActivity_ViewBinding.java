/*
 * Connects SearchActivity's search box to its view and wires the back view to onBack through a
 * debouncing click listener. unbind clears the field and removes the listener. Lookups require the
 * views, so a missing one makes construction fail.
 */
package com.zalletia.letsgo.activities;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class SearchActivity_ViewBinding implements Unbinder {
  public SearchActivity target;

  public View viewBack;

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.edit_text_search, "field 'searchEditText'", EditText.class);
    // The description names the method 'onBack' because this view is looked up only to attach its
    // click handler.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
    viewBack = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the current one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEditText = null;

    // Removing the listener drops the reference to the activity that the anonymous listener keeps.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
