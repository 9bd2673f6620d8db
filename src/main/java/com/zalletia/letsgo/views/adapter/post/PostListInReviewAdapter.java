/*
 * Shows posts under review in a RecyclerView, one row per post with no header. The constructor and
 * appendItems filter posts through isValidInReviewPost and the id set, adding each accepted post
 * to posts and its id to postIds. getItemViewType turns post type and picture count into a layout
 * code, onCreateViewHolder inflates the matching holder, and onBindViewHolder binds each post in
 * review mode.
 */
package com.zalletia.letsgo.views.adapter.post;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;
import com.zalletia.letsgo.views.adapter.post.viewholder.BasePostViewHolder;
import com.zalletia.letsgo.views.adapter.post.viewholder.Post1ViewHolder;
import com.zalletia.letsgo.views.adapter.post.viewholder.Post2ViewHolder;
import com.zalletia.letsgo.views.adapter.post.viewholder.Post3ViewHolder;
import com.zalletia.letsgo.views.adapter.post.viewholder.Post4ViewHolder;
import com.zalletia.letsgo.views.adapter.post.viewholder.Post5ViewHolder;
import com.zalletia.letsgo.views.adapter.post.viewholder.Post6ViewHolder;
import com.zalletia.letsgo.views.adapter.post.viewholder.Post7ViewHolder;
import com.zalletia.letsgo.views.adapter.post.viewholder.Post8ViewHolder;
import com.zalletia.letsgo.views.adapter.post.viewholder.Post9ViewHolder;
import com.zalletia.letsgo.views.adapter.post.viewholder.PostArticleViewHolder;
import com.zalletia.letsgo.views.adapter.post.viewholder.PostCheckInViewHolder;
import com.zalletia.letsgo.views.adapter.post.viewholder.PostNoPicViewHolder;
import com.zalletia.letsgo.views.adapter.post.viewholder.PostVideoViewHolder;

import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PostListInReviewAdapter extends RecyclerViewAppendAdapter<RecyclerView.ViewHolder, XMPost> {

    /**
     * Accepted posts in display order; with no header, positions index this list directly.
     */
    public final List<XMPost> posts = new ArrayList<>();
    /**
     * Ids of accepted posts, used to reject repeats.
     */
    public final Set<Integer> postIds = new HashSet<>();

    /**
     * Starting posts go through appendItems, so invalid or repeated ones are dropped before the
     * first layout.
     */
    public PostListInReviewAdapter(Activity activity, List<? extends XMPost> posts) {
        super(posts, activity);
        if (CommonUtils.isNotEmptyList(posts)) {
            appendItems(posts);
        }
    }

    /**
     * Keeps posts that pass shouldAddPost and records each id right after adding it, so a later
     * post with the same id in the same batch is dropped. It sends no change notification.
     */
    @Override
    public void appendItems(List<? extends XMPost> values) {
        for (XMPost xmPost : values) {
            if (shouldAddPost(xmPost)) {
                posts.add(xmPost);
                trackPostId(xmPost);
            }
        }
    }

    /**
     * Same code-to-layout table as the main post list, without the banner codes. Code 0 and any
     * unlisted code inflate the one-picture layout with its footer hidden.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v;
        switch (viewType) {
            case 0:
            default:
                v = inflater.inflate(R.layout.item_post_1, parent, false);
                v.findViewById(R.id.js_post_footer).setVisibility(View.GONE);
                holder = new Post1ViewHolder(v);
                break;
            case 1:
                v = inflater.inflate(R.layout.item_post_1, parent, false);
                holder = new Post1ViewHolder(v);
                break;
            case 2:
                v = inflater.inflate(R.layout.item_post_2, parent, false);
                holder = new Post2ViewHolder(v);
                break;
            case 3:
                v = inflater.inflate(R.layout.item_post_3, parent, false);
                holder = new Post3ViewHolder(v);
                break;
            case 4:
                v = inflater.inflate(R.layout.item_post_4, parent, false);
                holder = new Post4ViewHolder(v);
                break;
            case 5:
                v = inflater.inflate(R.layout.item_post_5, parent, false);
                holder = new Post5ViewHolder(v);
                break;
            case 6:
                v = inflater.inflate(R.layout.item_post_6, parent, false);
                holder = new Post6ViewHolder(v);
                break;
            case 7:
                v = inflater.inflate(R.layout.item_post_7, parent, false);
                holder = new Post7ViewHolder(v);
                break;
            case 8:
                v = inflater.inflate(R.layout.item_post_8, parent, false);
                holder = new Post8ViewHolder(v);
                break;
            case 9:
                v = inflater.inflate(R.layout.item_post_9, parent, false);
                holder = new Post9ViewHolder(v);
                break;
            case 10:
                // no pic
                v = inflater.inflate(R.layout.item_post_no_pic, parent, false);
                holder = new PostNoPicViewHolder(v);
                break;
            case 11:
            case 12:
                v = inflater.inflate(R.layout.item_post_article, parent, false);
                holder = new PostArticleViewHolder(v);
                break;
            case 13:
                v = inflater.inflate(R.layout.item_post_video, parent, false);
                holder = new PostVideoViewHolder(v);
                break;
            case 14:
                // checkin
                v = inflater.inflate(R.layout.item_post_check_in, parent, false);
                holder = new PostCheckInViewHolder(v);
                break;
        }
        return holder;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof BasePostViewHolder) {
            ((BasePostViewHolder) holder).clearViews();
        }
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    /**
     * Type 0 maps to its picture count capped at 9; for example, 4 pictures give code 4. Types 1,
     * 2, 4, 5 and 6 get fixed codes, and any other type, including 3, which isValidInReviewPost
     * accepts, falls to 0.
     */
    @Override
    public int getItemViewType(int position) {
        XMPost post = posts.get(position);
        if (post.getType().equals(0)) {
            return post.getPics().size() > 9 ? 9 : post.getPics().size();
        } else if (post.getType().equals(1)) {
            return 10;
        } else if (post.getType().equals(2)) {
            return 11;
        } else if (post.getType().equals(4)) {
            return 12;
        } else if (post.getType().equals(5)) {
            return 13;
        } else if (post.getType().equals(6)) {
            return 14;
        } else {
            return 0;
        }
    }

    /**
     * Binds every row through bindPostWithReview with the review flag set to true.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (CommonUtils.isNotEmptyList(posts)) {
            XMPost post = posts.get(position);
            ((BasePostViewHolder) holder).bindPostWithReview((RxAppCompatActivity) getActivity(), post, true, PostListInReviewAdapter.this);
            int type = post.getType();
        }
    }

    /**
     * Allows types 0 to 6 only, excluding type 7 from the range the main list accepts.
     */
    public static boolean isValidInReviewPost(XMPost post) {
        return CommonUtils.isPresent(post) && post.getType() >= 0 && post.getType() < 8 && post.getType() != 7;
    }

    public final void trackPostId(XMPost post) {
        if (isValidInReviewPost(post)) {
            postIds.add(post.getId());
        }
    }

    /**
     * A post is added only when it is valid and its id is not yet tracked.
     */
    public final boolean shouldAddPost(XMPost post) {
        return isValidInReviewPost(post) && !isTracked(post);
    }

    public final boolean isTracked(XMPost post) {
        return postIds.contains(post.getId());
    }
}
