/*
 * An abstract BasePostViewHolder subtype that only passes itemView to its parent.
 */
package com.zalletia.letsgo.views.adapter.post.viewholder;

import android.view.View;

public abstract class BaseImagePostViewHolder extends BasePostViewHolder {
    public BaseImagePostViewHolder(View itemView) {
        super(itemView);
    }
}
