/*
 * Connects an invitation card's views to the holder's public fields. Each field is looked up by id
 * in the inflated view and, where a type is given, cast to the field's type. Unbind sets the same
 * fields back to null. Lookups run in field order, and the first id that is missing stops the
 * constructor with an exception, so the card layout must contain every id listed here. Unbind can
 * run only once.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.zalletia.letsgo.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.views.widget.SquareHeightImageView;

public class InvitationListAdapter$InvitationViewHolder_ViewBinding implements Unbinder {
  public InvitationListAdapter.InvitationViewHolder target;

  @UiThread
  public InvitationListAdapter$InvitationViewHolder_ViewBinding(
      InvitationListAdapter.InvitationViewHolder target, View source) {
    this.target = target;

    target.avatarImg = Utils.findRequiredViewAsType(source, R.id.avatar_img, "field 'avatarImg'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // The time view's id comes from the butterknife R class, not the app's R, so the layout's time
    // view must carry that id.
    target.time = Utils.findRequiredViewAsType(source, butterknife.R.id.time, "field 'time'", TextView.class);
    target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.delete_btn, "field 'deleteBtn'", Button.class);
    // reportBtn, likeChatContainerView and poiInfoLl are looked up without a type check because
    // the holder stores them as plain View and only changes their visibility and clicks.
    target.reportBtn = Utils.findRequiredView(source, R.id.reportBtn, "field 'reportBtn'");
    target.content = Utils.findRequiredViewAsType(source, com.zalletia.letsgo.R.id.content, "field 'content'", TextView.class);
    target.itemPostFeedLL = Utils.findRequiredViewAsType(source, R.id.itemPostFeedLL, "field 'itemPostFeedLL'", LinearLayout.class);
    // Cast to SquareHeightImageView, so this view in the layout must be of that class and not a
    // plain ImageView.
    target.itemPostFeedImage = Utils.findRequiredViewAsType(source, R.id.itemPostFeedImage, "field 'itemPostFeedImage'", SquareHeightImageView.class);
    target.itemPostFeedTitle = Utils.findRequiredViewAsType(source, R.id.itemPostFeedTitle, "field 'itemPostFeedTitle'", TextView.class);
    target.itemPostFeedTime = Utils.findRequiredViewAsType(source, R.id.itemPostFeedTime, "field 'itemPostFeedTime'", TextView.class);
    target.itemPostFeedWannaGo = Utils.findRequiredViewAsType(source, R.id.itemPostFeedWannaGo, "field 'itemPostFeedWannaGo'", TextView.class);
    target.itemPostFeedReasonTv = Utils.findRequiredViewAsType(source, R.id.itemPostFeedReasonTv, "field 'itemPostFeedReasonTv'", TextView.class);
    target.iconLike = Utils.findRequiredViewAsType(source, R.id.iconLike, "field 'iconLike'", ImageView.class);
    target.invitationLikesDes = Utils.findRequiredViewAsType(source, R.id.invitationLikesDes, "field 'invitationLikesDes'", TextView.class);
    target.invitationLikePrl = Utils.findRequiredViewAsType(source, R.id.invitationLikePrl, "field 'invitationLikePrl'", LinearLayout.class);
    target.invitationChatPrl = Utils.findRequiredViewAsType(source, R.id.invitationChatPrl, "field 'invitationChatPrl'", LinearLayout.class);
    target.likeChatContainerView = Utils.findRequiredView(source, R.id.likeChatContainerView, "field 'likeChatContainerView'");
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
    target.poiInfoLl = Utils.findRequiredView(source, R.id.poiInfoLl, "field 'poiInfoLl'");
    target.poiInfoDescTv = Utils.findRequiredViewAsType(source, R.id.poiInfoDescTv, "field 'poiInfoDescTv'", TextView.class);
    target.poiDescTv = Utils.findRequiredViewAsType(source, R.id.poiDescTv, "field 'poiDescTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationListAdapter.InvitationViewHolder target = this.target;
    // this.target is cleared before the views are, so a repeated unbind throws here instead of
    // nulling a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarImg = null;
    target.name = null;
    target.time = null;
    target.deleteBtn = null;
    target.reportBtn = null;
    target.content = null;
    target.itemPostFeedLL = null;
    target.itemPostFeedImage = null;
    target.itemPostFeedTitle = null;
    target.itemPostFeedTime = null;
    target.itemPostFeedWannaGo = null;
    target.itemPostFeedReasonTv = null;
    target.iconLike = null;
    target.invitationLikesDes = null;
    target.invitationLikePrl = null;
    target.invitationChatPrl = null;
    target.likeChatContainerView = null;
    target.rootLayout = null;
    target.poiInfoLl = null;
    target.poiInfoDescTv = null;
    target.poiDescTv = null;
  }
}
