/*
 * Feeds a RecyclerView with operation posts, one widget_operation_post card per XMPost. The
 * adapter keeps the current list in posts and hands each item, together with the Activity, to
 * OperationPostViewHolder.bind. bind fills the card and attaches click handlers that open the
 * post, its feed or its business through the activities' launch methods. updatePosts replaces the
 * list by diffing the old list against the new one with XMPostDiffCallback, so RecyclerView
 * receives fine-grained change notifications instead of a full refresh.
 */
package com.zalletia.letsgo.views.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.BusinessDetailActivity;
import com.zalletia.letsgo.activities.PostDetailActivity;
import com.zalletia.letsgo.activities.deeplink.FeedDetailActivity;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.utils.XMPostDiffCallback;

import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;

public class HomeOperationPostsAdapter extends RecyclerView.Adapter<HomeOperationPostsAdapter.OperationPostViewHolder> {
    /**
     * Current items, read by getItemCount and onBindViewHolder. updatePosts replaces the whole
     * list rather than editing it in place.
     */
    public List<XMPost> posts;
    public Activity activity;

    public HomeOperationPostsAdapter(List<XMPost> posts, Activity activity) {
        // When CommonUtils.isEmptyList reports the given list as empty, the adapter stores its own
        // new ArrayList. A non-empty list is kept by reference, so later changes the caller makes
        // to it are seen here without any notification.
        if (CommonUtils.isEmptyList(posts)) {
            posts = new ArrayList<>();
        }
        this.posts = posts;
        this.activity = activity;
    }

    @Override
    public OperationPostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView adds the item view itself; the parent is
        // passed only so the layout's params resolve against it.
        View postView = layoutInflater.inflate(R.layout.widget_operation_post, parent, false);

        return new OperationPostViewHolder(postView);
    }

    public void updatePosts(List<XMPost> newPosts) {
        // An empty result is normalised the same way the constructor does it, so posts is replaced
        // by a fresh list rather than by the caller's empty one.
        if (CommonUtils.isEmptyList(newPosts)) {
            newPosts = new ArrayList<>();
        }
        // The diff is computed while posts still points at the old list, and calculateDiff runs
        // synchronously on the calling thread.
        DiffUtil.Callback diffCallback = new XMPostDiffCallback(posts, newPosts);
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);
        // posts must be switched before dispatching, because the dispatched insert, remove and
        // change calls make RecyclerView query getItemCount and rebind against the new list.
        // Example: with 3 old posts and 4 new ones, where the callback matches the first three,
        // the result is one insert at position 3.
        posts = newPosts;
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public void onBindViewHolder(OperationPostViewHolder holder, int position) {
        // RecyclerView supplies a position in the range 0 to getItemCount()-1.
        holder.bind(posts.get(position), activity);
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    /**
     * Holds one card's views. Holders are reused for other positions, so bind rewrites every view
     * that can differ between posts.
     */
    public static class OperationPostViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        public TextView titleTv;

        @BindView(R.id.content)
        public TextView contentTv;

        @BindView(R.id.cover)
        public ImageView coverIv;

        @BindView(R.id.avatar)
        public ImageView avatarIv;

        @BindView(R.id.badge_img_view)
        public ImageView badgeIv;

        @BindView(R.id.sender_name)
        public TextView senderNameTv;

        @BindView(R.id.like_count)
        public TextView likeCountTv;

        @BindView(R.id.view_count)
        public TextView viewCountTv;

        @BindView(R.id.feed_address)
        public View feedAddressLl;

        @BindView(R.id.feed_address_title)
        public TextView feedAddressTitleTv;

        @BindView(R.id.icon_flag)
        public ImageView iconFlagIv;


        public OperationPostViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields above from itemView; they stay null
            // until this call.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Assumes post.getSendUser() is non-null, since the avatar, name and badge steps all
         * dereference it.
         */
        public void bind(XMPost post, Activity activity) {
            // The cover is the URL CommonUtils.getFirstCoverUrl picks from the post's pics,
            // center-cropped to fill coverIv.
            Glide.with(activity)
                    .load(CommonUtils.getFirstCoverUrl(post.getPics()))
                    .centerCrop()
                    .into(coverIv);

            titleTv.setText(post.getTitle());
            contentTv.setText(post.getContent());

            Glide.with(activity)
                    .load(post.getSendUser().getAvatarThumbnail())
                    .circleCrop()
                    .into(avatarIv);

            senderNameTv.setText(post.getSendUser().getName());

            // Visibility is set in both branches so a recycled holder never keeps the badge of its
            // previous post.
            if (CommonUtils.isPresent(post.getSendUser().getAccountIconUrl())) {
                badgeIv.setVisibility(View.VISIBLE);
                Glide.with(activity)
                        .load(post.getSendUser().getAccountIconUrl())
                        .circleCrop()
                        .dontAnimate()
                        .into(badgeIv);
            } else {
                badgeIv.setVisibility(View.GONE);
            }

            // Feed takes priority over business: when both are present, only the feed title, the
            // route icon and the feed click handler are used.
            if (CommonUtils.isPresent(post.getFeed())) {
                feedAddressTitleTv.setText(post.getFeed().getTinyTitle());
                Glide.with(activity)
                        .load(R.mipmap.route_dashed)
                        .centerCrop()
                        .into(iconFlagIv);
                // The listener is replaced on every bind, so a reused card opens the feed of the
                // post it currently shows.
                feedAddressLl.setOnClickListener(v -> OperationPostViewHolder.openFeed(activity, post, v));
                feedAddressLl.setVisibility(View.VISIBLE);
            } else if (CommonUtils.isPresent(post.getBusiness())) {
                feedAddressTitleTv.setText(post.getBusiness().getName());
                Glide.with(activity)
                        .load(R.mipmap.activity_tag_position_on)
                        .centerCrop()
                        .into(iconFlagIv);
                feedAddressLl.setOnClickListener(v -> OperationPostViewHolder.openBusiness(activity, post, v));
                feedAddressLl.setVisibility(View.VISIBLE);
            } else {
                // With neither a feed nor a business, the row is hidden. Any earlier click
                // listener stays attached but cannot be tapped while the row is GONE.
                feedAddressLl.setVisibility(View.GONE);
            }

            // Counts go through %d, so a like count of 42 shows as 42. String.format uses the
            // default locale, so the digits follow that locale's numbering.
            likeCountTv.setText(String.format("%d", post.getLikeCount()));
            viewCountTv.setText(String.format("%d", post.getViewCount()));

            // The whole card opens the post detail, and the listener is set on every bind so it
            // always carries the post bound last.
            itemView.setOnClickListener(v -> openPostDetail(activity, post, v));
        }

        /**
         * Passes the feed object itself, not an id, to FeedDetailActivity.launch; v is not read.
         */
        public static void openFeed(Activity activity, XMPost post, View v) {
            FeedDetailActivity.launch(activity, post.getFeed());
        }

        /**
         * Only the business id is passed on, so post.getBusiness() must be non-null, which bind
         * checks before wiring this handler.
         */
        public static void openBusiness(Activity activity, XMPost post, View v) {
            BusinessDetailActivity.launch(activity, post.getBusiness().getId());
        }

        /**
         * Hands the whole XMPost to PostDetailActivity.launch.
         */
        public static void openPostDetail(Activity activity, XMPost post, View v) {
            PostDetailActivity.launch(activity, post);
        }

    }
}
