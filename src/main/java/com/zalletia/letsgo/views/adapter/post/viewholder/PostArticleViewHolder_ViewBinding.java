/*
 * Binds PostArticleViewHolder's four fields after the base binding has set the shared post views.
 * unbind() nulls them, then calls the base unbind(), and throws if called again.
 */
package com.zalletia.letsgo.views.adapter.post.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class PostArticleViewHolder_ViewBinding extends BasePostViewHolder_ViewBinding {
    public PostArticleViewHolder target;

    @UiThread
    public PostArticleViewHolder_ViewBinding(PostArticleViewHolder target, View source) {
        super(target, source);

        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'imageView'", ImageView.class);
        target.markedIconImg = Utils.findRequiredViewAsType(source, R.id.marked_icon_img, "field 'markedIconImg'", ImageView.class);
        // picCountLl is found with the untyped lookup because the field is a plain View, so any
        // view type under pic_count_ll is accepted.
        target.picCountLl = Utils.findRequiredView(source, R.id.pic_count_ll, "field 'picCountLl'");
        target.picCountTv = Utils.findRequiredViewAsType(source, R.id.pic_count_tv, "field 'picCountTv'", TextView.class);
    }

    @Override
    public void unbind() {
        PostArticleViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imageView = null;
        target.markedIconImg = null;
        target.picCountLl = null;
        target.picCountTv = null;

        // Subclass fields are cleared before the base class clears its own.
        super.unbind();
    }
}
