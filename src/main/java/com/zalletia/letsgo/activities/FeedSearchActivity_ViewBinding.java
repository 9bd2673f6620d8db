/*
 * Attaches FeedSearchActivity to its views. It looks up the search box into the activity's field
 * and sends clicks on the back view to onBack; unbind clears both and may run only once.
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

public class FeedSearchActivity_ViewBinding implements Unbinder {
  public FeedSearchActivity target;

  public View backView;

  @UiThread
  public FeedSearchActivity_ViewBinding(FeedSearchActivity target, View source) {
    this.target = target;

    // The lookup fails with an error naming the field if the layout lacks et_search or that view
    // is not an EditText.
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'searchEditText'", EditText.class);
    backView = Utils.findRequiredView(source, R.id.fl_back, "method 'onBack'");

    // The debouncing listener drops rapid repeat clicks, so a double tap calls onBack once.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBack();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    FeedSearchActivity tar = target;
    // target is nulled on the first call, so a second unbind reaches this throw instead of
    // clearing twice.
    if (tar == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    tar.searchEditText = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
