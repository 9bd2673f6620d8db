/*
 * Wires the six views of an article header row to the fields of ArticleHeaderView and clears them
 * again. The constructor finds each view by id in the given source view and stores it on the
 * target; unbind nulls the same fields and works only once per binding.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zalletia.letsgo.R;

public class ArticleComponentListAdapter$ArticleHeaderView_ViewBinding implements Unbinder {
  public ArticleComponentListAdapter.ArticleHeaderView target;

  @UiThread
  public ArticleComponentListAdapter$ArticleHeaderView_ViewBinding(
      ArticleComponentListAdapter.ArticleHeaderView target, View source) {
    // The target is kept so unbind can null the same fields; each lookup throws if the id is
    // absent or the view has another type, naming the field in the message.
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.minInfoTv = Utils.findRequiredViewAsType(source, R.id.min_info_tv, "field 'minInfoTv'", TextView.class);
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.item_user_avatar_iv, "field 'avatarIv'", ImageView.class);
    target.badgeIv = Utils.findRequiredViewAsType(source, R.id.item_user_badge_iv, "field 'badgeIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_header_user_name_tv, "field 'nameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.item_header_time_tv, "field 'timeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleComponentListAdapter.ArticleHeaderView target = this.target;
    // A second unbind throws because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.minInfoTv = null;
    target.avatarIv = null;
    target.badgeIv = null;
    target.nameTv = null;
    target.timeTv = null;
  }
}
