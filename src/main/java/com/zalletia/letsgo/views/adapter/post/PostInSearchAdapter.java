/*
 * Shows post search results as rows with the sender, a cover thumbnail, the text, a location label
 * and a relative send time. The adapter keeps its own copy of the posts plus a set of their ids,
 * which appendItems uses to skip posts already listed. Adapter positions map one-to-one onto the
 * posts list. bindPost fills a row, resets views that recycled rows could carry over, and wires
 * taps to the business or post detail screens.
 */
package com.zalletia.letsgo.views.adapter.post;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.ArticleDetailActivity;
import com.zalletia.letsgo.activities.BusinessDetailActivity;
import com.zalletia.letsgo.activities.PostDetailActivity;
import com.zalletia.letsgo.pojo.proto.Cover;
import com.zalletia.letsgo.pojo.proto.post.Poi;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;

import app.util.CommonUtils;
import app.util.DateUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.bumptech.glide.Glide;

@Deprecated
public class PostInSearchAdapter extends RecyclerViewAppendAdapter<PostInSearchAdapter.SearchPostViewHolder, XMPost> {
    /**
     * posts and postIds stay in step: the constructor and appendItems add each post's id to
     * postIds whenever they add the post. The set makes duplicate checks a hash lookup instead of
     * a list scan.
     */
    public final List<XMPost> posts;
    public final Set<Integer> postIds;

    public LayoutInflater inflater;
    public Activity activity;

    public PostInSearchAdapter(List<XMPost> posts, Activity activity) {
        super(posts, activity);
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
        // The inflater is fetched once from the activity and reused for every row.
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void appendItems(List<? extends XMPost> items) {
        // Each id is recorded as soon as its post is added, so duplicates within one batch are
        // caught too. For example, two posts with id 7 in the same batch add only the first.
        for (XMPost p : items) {
            if (!this.containsPost(p)) {
                posts.add(p);
                postIds.add(p.getId());
            }
        }
    }

    @Override
    public void onBindViewHolder(SearchPostViewHolder holder, int position) {
        holder.bindPost(posts.get(position), activity);
    }

    @Override
    public SearchPostViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_search_post_result, viewGroup, false);
        return new SearchPostViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    public final boolean containsPost(XMPost post) {
        // Identity is by id alone; two post objects with the same id count as the same post.
        return this.postIds.contains(post.getId());
    }

    public class SearchPostViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.avatar_iv)
        public ImageView avatarIV;

        @BindView(R.id.badge_iv)
        public ImageView badgeIv;

        @BindView(R.id.sender_name)
        public TextView senderName;

        @BindView(R.id.post_cover)
        public ImageView postCover;

        @BindView(R.id.post_content)
        public TextView postContent;

        @BindView(R.id.business)
        public TextView business;

        @BindView(R.id.send_time)
        public TextView sendTime;

        @BindView(R.id.item)
        public RelativeLayout item;

        public SearchPostViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public static void onBusinessClick(Activity context, Poi poi, View view) {
            // Opens the business screen by the poi's id.
            BusinessDetailActivity.launch(context, poi.getId());
        }

        // Type 4 posts are articles and open in their own screen.
        public static void onPostClick(XMPost post, Activity context, View view) {
            if (post.getType() == 4) {
                ArticleDetailActivity.launch(context, post.getId());
            } else {
                PostDetailActivity.launch(context, post);
            }
        }

        public void bindPost(XMPost post, Activity context) {
            UserInfo userInfo = post.getSendUser();
            // A failed avatar load falls back to the placeholder drawable.
            Glide.with(context)
                    .load(userInfo.getAvatarThumbnail())
                    .error(R.drawable.avatar_placeholder)
                    .circleCrop()
                    .dontAnimate()
                    .into(this.avatarIV);

            // The badge is hidden when there is no icon URL, so a recycled row does not keep a
            // previous sender's badge.
            if (CommonUtils.isPresent(userInfo.getAccountIconUrl())) {
                Glide.with(context)
                        .load(userInfo.getAccountIconUrl())
                        .circleCrop()
                        .dontAnimate()
                        .into(this.badgeIv);
                this.badgeIv.setVisibility(View.VISIBLE);
            } else {
                this.badgeIv.setVisibility(View.GONE);
            }
            this.senderName.setText(userInfo.getName());
            // The cover source depends on post type. Types 0, 2, 4 and 5 use pics, and type 1 uses
            // the feed's covers when a feed is present. Any other type keeps this empty list and
            // ends up with the placeholder.
            List<Cover> covers = new ArrayList<>();
            if (post.getType() == 0) {
                covers = post.getPics();
            } else if (post.getType() == 1) {
                if (post.getFeed() != null) {
                    covers = post.getFeed().getCovers();
                }
            } else if (post.getType() == 2 || post.getType() == 4 || post.getType() == 5) {
                covers = post.getPics();
            }
            this.sendTime.setText(
                    DateUtils.getRelativeTimeFromSeconds(post.getTimestamp()));
            String thumbnail = null;
            // Only the first cover's thumbnail is shown.
            if (CommonUtils.isNotEmptyList(covers)) {
                thumbnail = CommonUtils.getFirstCoverThumbnail(covers);
            }
            boolean present = CommonUtils.isPresent(thumbnail);
            if (present) {
                Glide.with(context)
                        .load(thumbnail)
                        .error(R.drawable.placeholder_image)
                        .centerCrop()
                        .dontAnimate()
                        .into(this.postCover);
            } else {
                // With no thumbnail, loading a null model shows the placeholder and clears any
                // cover left from a recycled row.
                Glide.with(context).load((String) null)
                        .placeholder(R.drawable.placeholder_image)
                        .centerCrop()
                        .dontAnimate()
                        .into(this.postCover);
            }

            // Types 2 and 4 show their description; every other type shows its content text.
            if (post.getType() == 2 || post.getType() == 4) {
                this.postContent.setText(post.getDesc());
            } else {
                this.postContent.setText(post.getContent());
            }
            Poi p = post.getBusiness();
            // The label prefers the business name and falls back to its city. If neither is
            // present, it stays empty and the business view is hidden.
            String text = "";
            if (CommonUtils.isPresent(p)) {
                if (CommonUtils.isPresent(p.getName())) {
                    text = p.getName();
                } else if (CommonUtils.isPresent(p.getCity())) {
                    text = p.getCity();
                }
            }
            if (CommonUtils.isPresent(text)) {
                this.business.setVisibility(View.VISIBLE);
                this.business.setText(text);
                // The click listener is set only when the label is shown, since a hidden view
                // takes no taps.
                this.business
                        .setOnClickListener(view -> onBusinessClick(context, p, view));
            } else {
                this.business.setVisibility(View.GONE);
            }
            // A tap anywhere on the row opens the post, routed by type in onPostClick.
            this.item.setOnClickListener(view -> onPostClick(post, context, view));
        }
    }
}
