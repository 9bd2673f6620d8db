/*
 * Fills a user row holder's avatar, badge, name, introduction and hint views, after the base
 * binding has set the shared divider and tap area. Its unbind nulls these five fields and then
 * calls the base unbind for the other two.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;
import com.zalletia.letsgo.R;

public class SearchCenterAdapter$UserSearchItemViewHolder_ViewBinding extends SearchCenterAdapter$BaseSearchItemViewHolder_ViewBinding {
  public SearchCenterAdapter.UserSearchItemViewHolder target;

  @UiThread
  public SearchCenterAdapter$UserSearchItemViewHolder_ViewBinding(SearchCenterAdapter.UserSearchItemViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // These ids use the item_user prefix, except the hint view, which is found under pop_hint_iv.
    // A view that is missing or of the wrong class throws during construction.
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.item_user_avatar_iv, "field 'avatarIv'", ImageView.class);
    target.badgeIv = Utils.findRequiredViewAsType(source, R.id.item_user_badge_iv, "field 'badgeIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_user_name_tv, "field 'nameTv'", TextView.class);
    target.introduceTv = Utils.findRequiredViewAsType(source, R.id.item_user_introduce_tv, "field 'introduceTv'", TextView.class);
    target.hintIv = Utils.findRequiredViewAsType(source, R.id.pop_hint_iv, "field 'hintIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchCenterAdapter.UserSearchItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarIv = null;
    target.badgeIv = null;
    target.nameTv = null;
    target.introduceTv = null;
    target.hintIv = null;

    super.unbind();
  }
}
