/*
 * Finds the icon and title child views under a source view by id and stores them in a
 * MainCategoryItemView's public fields, then clears those fields again when unbind is called.
 */
package com.zalletia.letsgo.views.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class MainCategoryItemView_ViewBinding implements Unbinder {
  public MainCategoryItemView target;

  @UiThread
  public MainCategoryItemView_ViewBinding(MainCategoryItemView target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view found has another
    // type.
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'iconIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainCategoryItemView target = this.target;
    // A binding can be cleared only once, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconIv = null;
    target.titleTv = null;
  }
}
