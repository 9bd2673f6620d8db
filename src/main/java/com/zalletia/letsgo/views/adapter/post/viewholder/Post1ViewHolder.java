/*
 * Shows a post with a single picture. bindSpecific overrides a hook of BaseImagePostViewHolder and
 * fills the one image view from the first picture in the post.
 */
package com.zalletia.letsgo.views.adapter.post.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;

import logging.Logger;

import com.bumptech.glide.Glide;

public class Post1ViewHolder extends BaseImagePostViewHolder {
    @BindView(R.id.post_image_view1)
    public ImageView imageView;

    public Post1ViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindSpecific(RxAppCompatActivity activity, XMPost post, RecyclerViewAppendAdapter mAdapter) {
        // With one or more pictures, only the first is shown, loaded at its full URL rather than
        // through UrlUtils.toMediumWebp as in the other post holders. An empty list loads nothing.
        if (post.getPics().size() >= 1) {
            Glide.with(mAdapter.getActivity())
                    .load(post.getPics().get(0).getUrl())
                    .placeholder(R.drawable.post_item_placeholder)
                    .centerCrop()
                    .fitCenter()
                    .into(imageView);
        } else {
            // Only a log entry; the image view keeps whatever it showed before.
            Logger.error("Image size error");
        }
    }
}
