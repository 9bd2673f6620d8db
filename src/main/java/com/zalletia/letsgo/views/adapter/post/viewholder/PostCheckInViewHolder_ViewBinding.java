/*
 * Binds PostCheckInViewHolder's image, spot name, city, time and map views after the base binding
 * has set the shared post views. It clears them again in unbind(), which throws on a second call.
 */
package com.zalletia.letsgo.views.adapter.post.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class PostCheckInViewHolder_ViewBinding extends BasePostViewHolder_ViewBinding {
    public PostCheckInViewHolder target;

    @UiThread
    public PostCheckInViewHolder_ViewBinding(PostCheckInViewHolder target, View source) {
        super(target, source);

        this.target = target;

        // The picture is looked up under R.id.image, not image_1 as in the grid holders, so the
        // check-in layout must define that id.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
        target.spotNameTv = Utils.findRequiredViewAsType(source, R.id.spot_name_tv, "field 'spotNameTv'", TextView.class);
        target.cityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'cityTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
        target.mapIv = Utils.findRequiredViewAsType(source, R.id.map_iv, "field 'mapIv'", ImageView.class);
    }

    @Override
    public void unbind() {
        PostCheckInViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imageView = null;
        target.spotNameTv = null;
        target.cityTv = null;
        target.timeTv = null;
        target.mapIv = null;

        // The base unbind() runs last, after this holder's fields are nulled.
        super.unbind();
    }
}
