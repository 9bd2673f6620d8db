/*
 * Links an ArticleTopicItemViewHolder to its layout. The constructor looks up seven views in
 * source, each required and typed, and stores them in the holder's public fields. unbind later
 * clears those fields and this binding's target.
 */
package com.zalletia.letsgo.views.adapter.post.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class ArticleTopicItemViewHolder_ViewBinding implements Unbinder {
  public ArticleTopicItemViewHolder target;

  @UiThread
  public ArticleTopicItemViewHolder_ViewBinding(ArticleTopicItemViewHolder target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type. The quoted field name labels the
    // error when the view is missing.
    target.articleCover = Utils.findRequiredViewAsType(source, R.id.iv_item_topic_hot_tile_cover, "field 'articleCover'", ImageView.class);
    target.senderAvatar = Utils.findRequiredViewAsType(source, R.id.iv_item_topic_hot_tile_sender_avatar, "field 'senderAvatar'", ImageView.class);
    // The title view comes from butterknife.R.id.title rather than the app's R, which matches the
    // @BindView on articleTitle.
    target.articleTitle = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'articleTitle'", TextView.class);
    target.articleDesc = Utils.findRequiredViewAsType(source, R.id.tv_item_topic_hot_tile_article_desc, "field 'articleDesc'", TextView.class);
    target.senderName = Utils.findRequiredViewAsType(source, R.id.tv_item_topic_hot_tile_sender_name, "field 'senderName'", TextView.class);
    target.articleInfo = Utils.findRequiredViewAsType(source, R.id.tv_item_topic_hot_tile_article_info, "field 'articleInfo'", TextView.class);
    target.articleLl = Utils.findRequiredViewAsType(source, R.id.ll_item_topic_hot_tile_container, "field 'articleLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleTopicItemViewHolder target = this.target;
    // Unbind can run only once, because the first call nulls target and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to views that were found in source.
    target.articleCover = null;
    target.senderAvatar = null;
    target.articleTitle = null;
    target.articleDesc = null;
    target.senderName = null;
    target.articleInfo = null;
    target.articleLl = null;
  }
}
