/*
 * Binding for Post8ViewHolder: the constructor first lets the base binding fill the shared post
 * views, then finds image_1 through image_8 in source and stores each in the holder's image field
 * with the matching number. unbind() does the reverse, nulling the eight fields before handing
 * over to the base class, and may run only once per binding.
 */
package com.zalletia.letsgo.views.adapter.post.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class Post8ViewHolder_ViewBinding extends BasePostViewHolder_ViewBinding {
    public Post8ViewHolder target;

    @UiThread
    public Post8ViewHolder_ViewBinding(Post8ViewHolder target, View source) {
        // The base binding runs first, so the holder's shared views are set before these subclass
        // fields.
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing from source or is not an ImageView, and the
        // quoted field name goes into that message.
        target.imageView1 = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'imageView1'", ImageView.class);
        target.imageView2 = Utils.findRequiredViewAsType(source, R.id.image_2, "field 'imageView2'", ImageView.class);
        target.imageView3 = Utils.findRequiredViewAsType(source, R.id.image_3, "field 'imageView3'", ImageView.class);
        target.imageView4 = Utils.findRequiredViewAsType(source, R.id.image_4, "field 'imageView4'", ImageView.class);
        target.imageView5 = Utils.findRequiredViewAsType(source, R.id.image_5, "field 'imageView5'", ImageView.class);
        target.imageView6 = Utils.findRequiredViewAsType(source, R.id.image_6, "field 'imageView6'", ImageView.class);
        target.imageView7 = Utils.findRequiredViewAsType(source, R.id.image_7, "field 'imageView7'", ImageView.class);
        target.imageView8 = Utils.findRequiredViewAsType(source, R.id.image_8, "field 'imageView8'", ImageView.class);
    }

    @Override
    public void unbind() {
        Post8ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes a second unbind() throw at the check above.
        this.target = null;

        target.imageView1 = null;
        target.imageView2 = null;
        target.imageView3 = null;
        target.imageView4 = null;
        target.imageView5 = null;
        target.imageView6 = null;
        target.imageView7 = null;
        target.imageView8 = null;

        super.unbind();
    }
}
