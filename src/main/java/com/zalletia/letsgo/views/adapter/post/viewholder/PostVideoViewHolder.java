/*
 * Video post cell on top of BasePostViewHolder. Its bindSpecific loads the first cover of the
 * post's pictures into imageView. playIcon is bound but its state is not changed here.
 */
package com.zalletia.letsgo.views.adapter.post.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;

import app.util.CommonUtils;

import com.bumptech.glide.Glide;

import logging.Logger;

public class PostVideoViewHolder extends BasePostViewHolder {
    @BindView(R.id.image_view)
    public ImageView imageView;

    @BindView(R.id.play_icon)
    public ImageView playIcon;

    public PostVideoViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindSpecific(RxAppCompatActivity activity, XMPost item, RecyclerViewAppendAdapter adapter) {
        // With no pictures it only logs, so a recycled holder keeps showing the image from its
        // previous post.
        if (item.getPics().size() >= 1) {
            // Glide takes its context from the adapter's activity rather than the activity
            // parameter.
            Glide.with(adapter.getActivity())
                    .load(CommonUtils.getFirstCoverUrl(item.getPics()))
                    .placeholder(R.drawable.photo_placeholder)
                    .centerCrop()
                    .dontAnimate()
                    .into(imageView);
        } else {
            Logger.error("Image size error");
        }
    }

}
