package com.zalletia.letsgo.views.adapter.post;

import android.app.Activity;
import android.view.View;

import com.zalletia.letsgo.activities.PostDetailActivity;
import com.zalletia.letsgo.pojo.proto.post.XMPost;

/**
 * A click on a post card opens the post's detail screen (PostDetailActivity picks it by type).
 */
public final class PostClickListeners {
    private PostClickListeners() {
    }

    public static View.OnClickListener create(Activity activity, XMPost post) {
        return view -> PostDetailActivity.launch(activity, post);
    }
}
