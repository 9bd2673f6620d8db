/*
 * Serves as the outer adapter for lists that put header rows above posts: paging comes from
 * RecyclerViewAppendAdapter, while the posts live in a PostListAdapter built from the same list.
 * Appended pages go to that inner adapter, and removals and updates turn its index into an outer
 * position by adding getHeaderCount().
 */
package com.zalletia.letsgo.views.adapter.base;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.views.adapter.post.PostListAdapter;

import java.util.List;

/**
 * 类似于ExploreAdapter，外层adapter保证header部分，即postList部分交给PostListAdapter处理
 */
public abstract class BasePostsNestedAppendedAdapter extends RecyclerViewAppendAdapter<RecyclerView.ViewHolder, XMPost> {
    public PostListAdapter postListAdapter;

    public BasePostsNestedAppendedAdapter(List<? extends XMPost> posts, Activity activity) {
        super(posts, activity);
        // Both adapters receive the same posts list; the base constructor only uses it to pick the
        // starting page.
        postListAdapter = new PostListAdapter(activity, posts);
    }

    public abstract int getHeaderCount();

    @Override
    public void appendItems(List<? extends XMPost> newItems) {
        postListAdapter.addItems(newItems);
    }

    /**
     * Posts are matched by id, and a negative index means no match and no notification. With two
     * headers, a post at inner index 3 is reported removed at outer position 5.
     */
    public void removePostAt(final int postId) {
        int postListIndex = postListAdapter.removePostById(postId);
        if (postListIndex >= 0) {
            notifyItemRemoved(postListIndex + getHeaderCount());
        }
    }

    public void updatePost(XMPost post) {
        // The post is looked up by id only; an unknown id sends no notification.
        int postIndex = postListAdapter.indexOfPost(post.getId());
        if (postIndex >= 0) {
            notifyItemChanged(postIndex + getHeaderCount());
        }
    }
}
