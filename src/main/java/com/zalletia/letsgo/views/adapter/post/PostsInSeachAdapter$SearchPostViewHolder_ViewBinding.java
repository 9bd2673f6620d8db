/*
 * Looks up the avatar, sender name, cover, content, business, send time and container views of a
 * search result row by id and stores them in the holder's fields, then sets them back to null in
 * unbind. Lookups throw if an id is missing or has the wrong class. Unbind clears target, so it
 * can run once only.
 */
package com.zalletia.letsgo.views.adapter.post;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class PostsInSeachAdapter$SearchPostViewHolder_ViewBinding<T extends PostsInSeachAdapter.SearchPostViewHolder> implements Unbinder {
  protected T target;

  public PostsInSeachAdapter$SearchPostViewHolder_ViewBinding(T target, View view) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(view, R.id.avatar_img, "field 'avatar'", ImageView.class);
    target.senderName = Utils.findRequiredViewAsType(view, R.id.sender_name, "field 'senderName'", TextView.class);
    target.postCover = Utils.findRequiredViewAsType(view, R.id.post_cover, "field 'postCover'", ImageView.class);
    target.postContent = Utils.findRequiredViewAsType(view, R.id.post_content, "field 'postContent'", TextView.class);
    target.business = Utils.findRequiredViewAsType(view, R.id.business, "field 'business'", TextView.class);
    target.sendTime = Utils.findRequiredViewAsType(view, R.id.send_time, "field 'sendTime'", TextView.class);
    // The field named item takes the row's container view, item_search_post_container, which the
    // adapter uses as the click target for the whole row.
    target.item = Utils.findRequiredViewAsType(view, R.id.item_search_post_container, "field 'item'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.avatar = null;
    target.senderName = null;
    target.postCover = null;
    target.postContent = null;
    target.business = null;
    target.sendTime = null;
    target.item = null;

    this.target = null;
  }
}
