/*
 * Fills a post tile from an XMPost and opens the post's detail screen when the tile container is
 * tapped. The tile shows the title, text, like and view counts, cover image, sender avatar and
 * sender name. The constructor binds the view fields, and bindPost then writes each of them.
 * bindPost reads the post's pics list and send user without null checks, so both must be non-null.
 */
package com.zalletia.letsgo.views.adapter.post.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.PostDetailActivity;
import com.zalletia.letsgo.pojo.proto.Cover;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;

import app.util.CommonUtils;


import com.bumptech.glide.Glide;

public class ArticleTopicItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_item_topic_hot_tile_cover)
    public ImageView articleCover;

    @BindView(R.id.iv_item_topic_hot_tile_sender_avatar)
    public ImageView senderAvatar;

    @BindView(butterknife.R.id.title)
    public TextView articleTitle;

    @BindView(R.id.tv_item_topic_hot_tile_article_desc)
    public TextView articleDesc;

    @BindView(R.id.tv_item_topic_hot_tile_sender_name)
    public TextView senderName;

    @BindView(R.id.tv_item_topic_hot_tile_article_info)
    public TextView articleInfo;

    @BindView(R.id.ll_item_topic_hot_tile_container)
    public LinearLayout articleLl;

    /**
     * This is the tile's click action. It ignores the view argument and passes only the activity
     * and post to PostDetailActivity.launch.
     */
    public static void openPost(Activity activity, XMPost post, View v) {
        PostDetailActivity.launch(activity, post);
    }

    public ArticleTopicItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindPost(final Activity activity, final XMPost post) {
        // With a title, the description is capped at 3 lines. Without one, the title view is
        // hidden and the description may use 5 lines.
        if (CommonUtils.isPresent(post.getTitle())) {
            articleTitle.setVisibility(View.VISIBLE);
            articleTitle.setText(post.getTitle());
            articleDesc.setMaxLines(3);
        } else {
            articleTitle.setVisibility(View.GONE);
            articleDesc.setMaxLines(5);
        }

        // Post types 2 and 4 show the desc field, and every other type shows content.
        if(post.getType() == 2 || post.getType() == 4) {
            articleDesc.setText(post.getDesc());
        } else {
            articleDesc.setText(post.getContent());
        }

        // For 12 likes and 340 views, this gives "12个赞  340次浏览".
        String info = String.format("%d个赞  %d次浏览", post.getLikeCount(), post.getViewCount());
        articleInfo.setText(info);

        // Only the first picture serves as the cover. With no pictures, tileCover stays null and
        // no cover is loaded, so articleCover keeps whatever it showed before.
        Cover tileCover = null;
        if (post.getPics().size() > 0) {
            tileCover = post.getPics().get(0);
        }
        if (CommonUtils.isPresent(tileCover)) {
            // A GIF URL takes priority and loads as an animated GIF with no placeholder. Otherwise
            // the URL from CommonUtils.getCoverUrl loads with a placeholder and no animation.
            if (CommonUtils.isPresent(tileCover.getGifUrl())) {
                Glide.with(activity)
                        .asGif()
                        .load(tileCover.getGifUrl())
                        .centerCrop()
                        .into(articleCover);
            } else {
                Glide.with(activity)
                        .load(CommonUtils.getCoverUrl(tileCover))
                        .placeholder(R.drawable.bg_shape_placeholder_communitypost)
                        .centerCrop()
                        .dontAnimate()
                        .into(articleCover);
            }
        }

        UserInfo user = post.getSendUser();
        String avatarUrl = user.getAvatarThumbnail();
        // The avatar loads only when a thumbnail URL is present. Otherwise senderAvatar keeps its
        // previous image, while senderName is always overwritten.
        if (CommonUtils.isPresent(avatarUrl)) {
            Glide.with(activity)
                    .load(avatarUrl)
                    .placeholder(R.drawable.ic_default_user_icon)
                    .circleCrop()
                    .dontAnimate()
                    .into(senderAvatar);
        }

        senderName.setText(user.getName());

        articleLl.setOnClickListener(v -> openPost(activity, post, v));
    }
}
