/*
 * Binds the four menu areas of a DialogFactory.PostMenuViewHolder from the post menu layout: the
 * backdrop and the post, article and video entries. Unbind nulls them. ButterKnife.bind in the
 * holder creates the binding, and a repeated unbind throws.
 */
package com.zalletia.letsgo.views.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zalletia.letsgo.R;

public class DialogFactory$PostMenuViewHolder_ViewBinding implements Unbinder {
  public DialogFactory.PostMenuViewHolder target;

  @UiThread
  public DialogFactory$PostMenuViewHolder_ViewBinding(DialogFactory.PostMenuViewHolder target,
      View source) {
    this.target = target;

    // All four views are looked up as plain Views with no cast; bindMenu only attaches click
    // listeners to them.
    target.menuView = Utils.findRequiredView(source, R.id.menu_view, "field 'menuView'");
    target.menuPostinLl = Utils.findRequiredView(source, R.id.menu_postin_ll, "field 'menuPostinLl'");
    target.menuArticleLl = Utils.findRequiredView(source, R.id.menu_article_ll, "field 'menuArticleLl'");
    target.menuVideoLl = Utils.findRequiredView(source, R.id.menu_video_ll, "field 'menuVideoLl'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogFactory.PostMenuViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuView = null;
    target.menuPostinLl = null;
    target.menuArticleLl = null;
    target.menuVideoLl = null;
  }
}
