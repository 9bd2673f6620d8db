/*
 * Detail screen for an article post that relies on BasePostDetailActivity for loading and display.
 * It supplies only an ArticleDetailViewAdapter, launch helpers that pass the post id under the
 * base class's extra key, and an event handler that keeps the shown post in sync.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zalletia.letsgo.activities.base.BasePostDetailActivity;
import com.zalletia.letsgo.pojo.proto.post.Comment;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.views.adapter.ArticleDetailViewAdapter;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;

import app.bean.PostOperationEvent;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class ArticleDetailActivity extends BasePostDetailActivity {

    public static Intent buildIntent(Context context, int postId) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        // The key must match the one BasePostDetailActivity reads the post id from.
        intent.putExtra("BasePostDetailActivity:postId", postId);
        return intent;
    }

    public static void launch(Activity activity, int postId) {
        Intent intent = new Intent(activity, ArticleDetailActivity.class);
        intent.putExtra("BasePostDetailActivity:postId", postId);
        activity.startActivity(intent);
    }

    @Override
    public RecyclerViewAppendAdapter buildPostDetailAdapter(Activity activity, XMPost post, List<Comment> comments, List<XMPost> feedPosts) {
        return new ArticleDetailViewAdapter(activity, post, comments, feedPosts);
    }

    @Override
    @Subscribe
    public void onEvent(PostOperationEvent event) {
        XMPost p = event.xmPost;
        // Compares with intValue because == on two Integer objects checks identity rather than
        // value. Events for other posts, or events arriving before post is loaded, are ignored.
        if (post != null && p.getId().intValue() == post.getId().intValue()) {
            ((ArticleDetailViewAdapter) adapter).updatePost(p);
        }
    }
}
