/*
 * Shows a list of posts in a RecyclerView, using one of two row layouts that is picked once by the
 * type value given at construction. The constructor and setPosts each take their own copy of the
 * incoming list and rebuild a set of post ids next to it, so the rows do not change when the
 * caller later edits its list. onBindViewHolder passes each post, together with the activity, to
 * the item view holder.
 */
package com.zalletia.letsgo.views.adapter.post;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.views.adapter.post.viewholder.ArticleTopicItemViewHolder;

import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ArticleTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter's own copy of the posts; each row position maps directly to an index in this
     * list.
     */
    public List<XMPost> posts;
    public int type;
    /**
     * Ids of the posts currently held, kept in step with posts by the constructor and setPosts.
     */
    public Set<Integer> postIds;
    public Activity activity;

    public ArticleTopicAdapter(Activity activity, List<XMPost> posts, int type) {
        // A null or empty input leaves both collections empty rather than null, so getItemCount
        // returns 0 instead of failing.
        if (CommonUtils.isNotEmptyList(posts)) {
            this.posts = new ArrayList<>(posts);
            this.postIds = new HashSet<>(posts.size());
            for (XMPost post : posts) {
                this.postIds.add(post.getId());
            }
        } else {
            this.posts = new ArrayList<>();
            this.postIds = new HashSet<>();
        }
        this.activity = activity;
        this.type = type;
    }

    /**
     * Replaces every row. The old collections are cleared, fresh copies are built from the new
     * list, and the whole RecyclerView is told to redraw. Because a new ArrayList is made, later
     * edits to the argument do not reach the adapter.
     */
    public void setPosts(List<XMPost> posts) {
        if (CommonUtils.isPresent(postIds)) {
            postIds.clear();
        }
        if (CommonUtils.isNotEmptyList(this.posts)) {
            this.posts.clear();
        }

        this.posts = new ArrayList<>(posts);
        this.postIds = new HashSet<>(posts.size());
        for (XMPost post : posts) {
            this.postIds.add(post.getId());
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // layout depends on the display type passed in the constructor
        View view = inflater.inflate((type==1? R.layout.item_article_topic_hot:R.layout.item_article_topic_tile), parent, false);
        return new ArticleTopicItemViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        XMPost post = posts.get(position);
        ((ArticleTopicItemViewHolder) holder).bindPost(activity, post);
    }

}
