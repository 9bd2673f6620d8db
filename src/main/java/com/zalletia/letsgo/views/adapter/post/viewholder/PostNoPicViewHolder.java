/*
 * Holder for posts without pictures: bindSpecific adds nothing to the shared post views and only
 * logs an error when the post does carry pictures.
 */
package com.zalletia.letsgo.views.adapter.post.viewholder;

import android.view.View;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;

import logging.Logger;

public class PostNoPicViewHolder extends BasePostViewHolder {
    public PostNoPicViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindSpecific(RxAppCompatActivity activity, XMPost item, RecyclerViewAppendAdapter adapter) {
        // Pictures are never shown here, even when present.
        if (item.getPics().size() > 0) {
            Logger.error("Image size error");
        }
    }
}
