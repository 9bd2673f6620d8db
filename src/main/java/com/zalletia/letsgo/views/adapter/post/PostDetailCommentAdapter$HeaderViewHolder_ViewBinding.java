/*
 * Looks up the twenty views of a post detail header by id and stores them in the holder's fields:
 * author avatar and badge, follow and unfollow buttons, name and hint, an image pager with its
 * indicator and counter, post text, the like count, like avatars and like button, the comment
 * count, and a BridgeWebView. The constructor performs every lookup, and any missing id or class
 * mismatch throws before the holder can be used. Unbind sets all the fields back to null and then
 * target, so it may run only once per binding.
 */
package com.zalletia.letsgo.views.adapter.post;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.views.widget.SquareWidthViewPager;
import com.zalletia.x5jsbridge.BridgeWebView;

import me.relex.circleindicator.CircleIndicator;

public class PostDetailCommentAdapter$HeaderViewHolder_ViewBinding<T extends PostDetailCommentAdapter.HeaderViewHolder> implements Unbinder {
  protected T target;

  public PostDetailCommentAdapter$HeaderViewHolder_ViewBinding(T target, View view) {
    this.target = target;

    target.postAvatarLL = Utils.findRequiredViewAsType(view, R.id.item_avatar_ll, "field 'postAvatarLL'", LinearLayout.class);
    target.postAvatar = Utils.findRequiredViewAsType(view, R.id.item_post_avatar, "field 'postAvatar'", ImageView.class);
    target.postBadge = Utils.findRequiredViewAsType(view, R.id.item_post_badge, "field 'postBadge'", ImageView.class);
    // Both the follow and unfollow buttons must be present in the layout, since each lookup is
    // required.
    target.followBtn = Utils.findRequiredViewAsType(view, R.id.action_follow, "field 'followBtn'", Button.class);
    target.unfollowBtn = Utils.findRequiredViewAsType(view, R.id.action_unfollow, "field 'unfollowBtn'", Button.class);
    target.postMarkIv = Utils.findRequiredViewAsType(view, R.id.marked_icon, "field 'postMarkIv'", ImageView.class);
    target.postName = Utils.findRequiredViewAsType(view, R.id.item_post_name, "field 'postName'", TextView.class);
    target.postHint = Utils.findRequiredViewAsType(view, R.id.item_post_hint, "field 'postHint'", TextView.class);
    // This lookup and the two for CircleIndicator and BridgeWebView check against custom view
    // classes, so the layout must declare exactly those classes or a subclass of them for these
    // ids.
    target.postViewpager = Utils.findRequiredViewAsType(view, R.id.post_viewpager, "field 'postViewpager'", SquareWidthViewPager.class);
    target.postIndicator = Utils.findRequiredViewAsType(view, R.id.post_indicator, "field 'postIndicator'", CircleIndicator.class);
    target.postIndicatorTv = Utils.findRequiredViewAsType(view, R.id.post_indicator_tv, "field 'postIndicatorTv'", TextView.class);
    target.postSlideRl = Utils.findRequiredViewAsType(view, R.id.post_slide_rl, "field 'postSlideRl'", RelativeLayout.class);
    target.postContent = Utils.findRequiredViewAsType(view, R.id.post_content, "field 'postContent'", TextView.class);
    target.postDetailZanNum = Utils.findRequiredViewAsType(view, R.id.post_detail_zan_num, "field 'postDetailZanNum'", TextView.class);
    target.postZanAvatarArea = Utils.findRequiredViewAsType(view, R.id.post_zan_avatar_area, "field 'postZanAvatarArea'", LinearLayout.class);
    // This lookup alone skips the class check. The field therefore has to be typed as plain View,
    // and any view class with the id post_detail_zan_btn is accepted.
    target.postZanBtn = Utils.findRequiredView(view, R.id.post_detail_zan_btn, "field 'postZanBtn'");
    target.postZanBtnIcon = Utils.findRequiredViewAsType(view, R.id.post_detail_zan_btn_icon, "field 'postZanBtnIcon'", ImageView.class);
    target.postDetailZanArea = Utils.findRequiredViewAsType(view, R.id.post_detail_zan_area, "field 'postDetailZanArea'", LinearLayout.class);
    target.postCommentNumTv = Utils.findRequiredViewAsType(view, R.id.post_comment_num_tv, "field 'postCommentNumTv'", TextView.class);
    target.postDetailWebview = Utils.findRequiredViewAsType(view, R.id.post_detail_webview, "field 'postDetailWebview'", BridgeWebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.postAvatarLL = null;
    target.postAvatar = null;
    target.postBadge = null;
    target.followBtn = null;
    target.unfollowBtn = null;
    target.postMarkIv = null;
    target.postName = null;
    target.postHint = null;
    target.postViewpager = null;
    target.postIndicator = null;
    target.postIndicatorTv = null;
    target.postSlideRl = null;
    target.postContent = null;
    target.postDetailZanNum = null;
    target.postZanAvatarArea = null;
    target.postZanBtn = null;
    target.postZanBtnIcon = null;
    target.postDetailZanArea = null;
    target.postCommentNumTv = null;
    // Unbind only drops the reference to the web view; nothing here stops or releases it.
    target.postDetailWebview = null;

    // Clearing target is what makes a repeated unbind fail at the null check above.
    this.target = null;
  }
}
