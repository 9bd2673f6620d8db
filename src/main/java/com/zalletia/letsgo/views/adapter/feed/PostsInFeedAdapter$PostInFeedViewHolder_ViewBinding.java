/*
 * Finds the thirteen views of a post row in a given view tree: header, follow buttons, six image
 * slots and the second image row. It assigns each one to the matching field of the holder. The
 * constructor binds. unbind sets every one of those fields to null and drops the holder, and a
 * repeated unbind throws because the holder is then null.
 */
package com.zalletia.letsgo.views.adapter.feed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class PostsInFeedAdapter$PostInFeedViewHolder_ViewBinding implements Unbinder {

    /**
     * Holder being bound. It is null after unbind, and the guard in unbind relies on that.
     */
    public PostsInFeedAdapter.PostInFeedViewHolder target;

    @UiThread
    public PostsInFeedAdapter$PostInFeedViewHolder_ViewBinding(PostsInFeedAdapter.PostInFeedViewHolder target, View source) {
        this.target = target;

        // Every lookup is required. A missing id, or a view of another class, throws an exception
        // naming the field, so the layout must contain all thirteen ids.
        target.wholeView = Utils.findRequiredViewAsType(source, R.id.holder_whole_view, "field 'wholeView'", LinearLayout.class);
        target.avatarIV = Utils.findRequiredViewAsType(source, R.id.holder_avatar_img, "field 'avatarIV'", ImageView.class);
        target.userNameTV = Utils.findRequiredViewAsType(source, R.id.holder_avatar_user_name_tv, "field 'userNameTV'", TextView.class);
        target.userIntro = Utils.findRequiredViewAsType(source, R.id.user_intro, "field 'userIntro'", TextView.class);
        target.followBtn = Utils.findRequiredViewAsType(source, R.id.follow_btn, "field 'followBtn'", Button.class);
        target.unfollowBtn = Utils.findRequiredViewAsType(source, R.id.unfollow_btn, "field 'unfollowBtn'", Button.class);
        target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
        target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
        target.image3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'image3'", ImageView.class);
        target.image4 = Utils.findRequiredViewAsType(source, R.id.image4, "field 'image4'", ImageView.class);
        target.image5 = Utils.findRequiredViewAsType(source, R.id.image5, "field 'image5'", ImageView.class);
        target.image6 = Utils.findRequiredViewAsType(source, R.id.image6, "field 'image6'", ImageView.class);
        // Unlike the six slots, this is the container for the second row of images. It is looked
        // up as a LinearLayout so the holder can hide the whole row at once.
        target.imageLine2 = Utils.findRequiredViewAsType(source, R.id.image_line_2, "field 'imageLine2'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PostsInFeedAdapter.PostInFeedViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // This is cleared first, so that even if clearing a field failed, a later call would still
        // see the bindings as gone.
        this.target = null;

        target.wholeView = null;
        target.avatarIV = null;
        target.userNameTV = null;
        target.userIntro = null;
        target.followBtn = null;
        target.unfollowBtn = null;
        target.image1 = null;
        target.image2 = null;
        target.image3 = null;
        target.image4 = null;
        target.image5 = null;
        target.image6 = null;
        target.imageLine2 = null;
    }
}
