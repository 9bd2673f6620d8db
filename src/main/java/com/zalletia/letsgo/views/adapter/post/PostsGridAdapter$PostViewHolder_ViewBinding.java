/*
 * Finds the seven views of a post grid cell in its layout and assigns them to the matching public
 * fields of PostsGridAdapter.PostViewHolder; unbind sets all seven back to null. Each lookup
 * checks the view's class, so the layout's view types and the field types must agree. A second
 * unbind throws IllegalStateException, because the first call already dropped the target.
 */
package com.zalletia.letsgo.views.adapter.post;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class PostsGridAdapter$PostViewHolder_ViewBinding implements Unbinder {
  public PostsGridAdapter.PostViewHolder target;

  @UiThread
  public PostsGridAdapter$PostViewHolder_ViewBinding(PostsGridAdapter.PostViewHolder target,
      View source) {
    this.target = target;

    // The cell root must be a LinearLayout; any other type under this id makes the lookup throw
    // when the holder is built.
    target.wholeView = Utils.findRequiredViewAsType(source, R.id.post_wholeview, "field 'wholeView'", LinearLayout.class);
    target.postAvatar = Utils.findRequiredViewAsType(source, R.id.post_avatar, "field 'postAvatar'", ImageView.class);
    target.postUserName = Utils.findRequiredViewAsType(source, R.id.post_user_name, "field 'postUserName'", TextView.class);
    target.postCover = Utils.findRequiredViewAsType(source, R.id.post_cover, "field 'postCover'", ImageView.class);
    target.postPicNum = Utils.findRequiredViewAsType(source, R.id.post_pic_num, "field 'postPicNum'", TextView.class);
    target.postZanNum = Utils.findRequiredViewAsType(source, R.id.post_zan_num, "field 'postZanNum'", TextView.class);
    target.postCommentNum = Utils.findRequiredViewAsType(source, R.id.post_comment_num, "field 'postCommentNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostsGridAdapter.PostViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wholeView = null;
    target.postAvatar = null;
    target.postUserName = null;
    target.postCover = null;
    target.postPicNum = null;
    target.postZanNum = null;
    target.postCommentNum = null;
  }
}
