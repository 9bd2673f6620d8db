/*
 * Shows a post with two pictures side by side. bindSpecific overrides the BaseImagePostViewHolder
 * hook and loads the first two picture URLs, each converted to a medium WebP form, into two image
 * views.
 */
package com.zalletia.letsgo.views.adapter.post.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;

import app.util.UrlUtils;

import logging.Logger;

import com.bumptech.glide.Glide;

public class Post2ViewHolder extends BaseImagePostViewHolder {
    @BindView(R.id.post_image_view1)
    public ImageView imageView1;
    @BindView(R.id.post_image_view2)
    public ImageView imageView2;

    public Post2ViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindSpecific(RxAppCompatActivity activity, XMPost post, RecyclerViewAppendAdapter mAdapter) {
        // Needs at least two pictures, and with three or more only the first two appear. Fewer
        // than two logs an error and loads nothing.
        if(post.getPics().size() >= 2){
            // Each URL passes through UrlUtils.toMediumWebp before loading. Both loads use the
            // same placeholder and the same transformation calls.
            Glide.with(mAdapter.getActivity())
                    .load(UrlUtils.toMediumWebp(post.getPics().get(0).getUrl()))
                    .placeholder(R.drawable.post_item_placeholder)
                    .centerCrop()
                    .fitCenter()
                    .into(imageView1);

            Glide.with(mAdapter.getActivity())
                    .load(UrlUtils.toMediumWebp(post.getPics().get(1).getUrl()))
                    .placeholder(R.drawable.post_item_placeholder)
                    .centerCrop()
                    .fitCenter()
                    .into(imageView2);
        }else {
            Logger.error("Image size error");
        }
    }

}
