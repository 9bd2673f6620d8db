/*
 * Fills the seven view fields of a tag detail post row from the inflated item view by id and casts
 * each to its declared widget type, then releases them on unbind. The holder's constructor calls
 * ButterKnife.bind, which runs this lookup, so the fields are usable as soon as the holder exists.
 * A missing id or a view of another type fails here, and the error names the quoted field.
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

public class TagsDetailAdapter$PostViewHolder_ViewBinding implements Unbinder {
  public TagsDetailAdapter.PostViewHolder target;

  @UiThread
  public TagsDetailAdapter$PostViewHolder_ViewBinding(TagsDetailAdapter.PostViewHolder target,
      View source) {
    this.target = target;

    target.wholeView = Utils.findRequiredViewAsType(source, R.id.post_from_tag, "field 'wholeView'", LinearLayout.class);
    target.postAvatar = Utils.findRequiredViewAsType(source, R.id.post_avatar, "field 'postAvatar'", ImageView.class);
    target.postUserName = Utils.findRequiredViewAsType(source, R.id.post_username, "field 'postUserName'", TextView.class);
    target.postCover = Utils.findRequiredViewAsType(source, R.id.post_cover, "field 'postCover'", ImageView.class);
    target.postPicNum = Utils.findRequiredViewAsType(source, R.id.post_pic_num, "field 'postPicNum'", TextView.class);
    target.postZanNum = Utils.findRequiredViewAsType(source, R.id.post_zan_num, "field 'postZanNum'", TextView.class);
    target.postCommentNum = Utils.findRequiredViewAsType(source, R.id.post_comment_num, "field 'postCommentNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagsDetailAdapter.PostViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind hits the null check above and
    // throws instead of clearing the fields twice.
    this.target = null;

    // Nulling every view field means the holder no longer refers to the view tree after unbind.
    target.wholeView = null;
    target.postAvatar = null;
    target.postUserName = null;
    target.postCover = null;
    target.postPicNum = null;
    target.postZanNum = null;
    target.postCommentNum = null;
  }
}
