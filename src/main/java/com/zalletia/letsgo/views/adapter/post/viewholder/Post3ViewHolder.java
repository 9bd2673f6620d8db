/*
 * Shows a post with three pictures. bindSpecific loads the first three picture URLs, each
 * converted by UrlUtils.toMediumWebp, into three image views. It logs an error instead when there
 * are too few pictures.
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

public class Post3ViewHolder extends BaseImagePostViewHolder {
    @BindView(R.id.post_image_view1)
    public ImageView imageView1;
    @BindView(R.id.post_image_view2)
    public ImageView imageView2;
    @BindView(R.id.post_image_view3)
    public ImageView imageView3;

    public Post3ViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindSpecific(RxAppCompatActivity activity, XMPost post, RecyclerViewAppendAdapter mAdapter) {
        // At least three pictures are needed. A post with five shows pictures 0, 1 and 2 and
        // ignores the rest.
        if(post.getPics().size() >= 3) {
            // Here fitCenter is called before centerCrop, the reverse of the order in
            // Post1ViewHolder and Post2ViewHolder. In Glide a later transformation call replaces
            // an earlier one, so this order decides which transformation applies.
            Glide.with(mAdapter.getActivity())
                    .load(UrlUtils.toMediumWebp(post.getPics().get(0).getUrl()))
                    .placeholder(R.drawable.post_item_placeholder)
                    .fitCenter()
                    .centerCrop()
                    .into(imageView1);

            Glide.with(mAdapter.getActivity())
                    .load(UrlUtils.toMediumWebp(post.getPics().get(1).getUrl()))
                    .placeholder(R.drawable.post_item_placeholder)
                    .fitCenter()
                    .centerCrop()
                    .into(imageView2);

            Glide.with(mAdapter.getActivity())
                    .load(UrlUtils.toMediumWebp(post.getPics().get(2).getUrl()))
                    .placeholder(R.drawable.post_item_placeholder)
                    .fitCenter()
                    .centerCrop()
                    .into(imageView3);
        }else {
            // Only logged, so the three views keep their previous images.
            Logger.error("Image size error");
        }
    }
}
