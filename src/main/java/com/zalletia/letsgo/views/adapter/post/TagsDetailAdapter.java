/*
 * Shows a tag's page as one RecyclerView list: an optional banner row, an optional header row with
 * the topic description and feed cards, then one row per post. Row positions depend on which
 * optional rows exist, so getItemCount, getItemViewType and onBindViewHolder must apply the same
 * offsets. The setters for banners, feeds and topic refresh the whole list because they can shift
 * every post row. Posts are kept in an ordered list with a parallel id set that rejects repeats,
 * and each holder rebinds its views and click handlers on every bind so recycled rows show only
 * current data.
 */
package com.zalletia.letsgo.views.adapter.post;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.PostDetailActivity;
import com.zalletia.letsgo.activities.deeplink.FeedDetailActivity;
import com.zalletia.letsgo.pojo.proto.advertisement.Banner;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import com.zalletia.letsgo.pojo.proto.post.Topic;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.views.adapter.banner.viewholder.BannerViewHolder;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;

import app.post.PostRepository;
import app.service.ServiceLocator;
import app.util.AnalyticsEvents;
import app.util.CommonUtils;
import app.util.StringUtils2;

import com.bumptech.glide.Glide;

import logging.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TagsDetailAdapter extends RecyclerViewAppendAdapter<RecyclerView.ViewHolder, XMPost> {

    /**
     * Posts in display order. Each id appears here at most once, and this list is kept in step
     * with postIds.
     */
    public final List<XMPost> posts;
    /**
     * Ids of every post in posts, used to skip repeats on append without scanning the list.
     */
    public final Set<Integer> postIds;

    /**
     * The header row exists only while this list is non-empty; a topic alone adds no row.
     */
    public List<FeedDetail> feeds;
    public Topic topic;

    public List<Banner> banners;
    public final PostRepository helper;

    public TagsDetailAdapter(Activity activity, List<XMPost> posts) {
        super(posts, activity);
        // The adapter keeps its own copy, so later appends do not change the list the caller
        // passed in.
        if (CommonUtils.isNotEmptyList(posts)) {
            this.posts = new ArrayList<>(posts);
            this.postIds = new HashSet<>(posts.size());
            // Seeds the id set so that later appendItems calls reject posts already present from
            // the start.
            for (XMPost post : posts) {
                this.postIds.add(post.getId());
            }
        } else {
            this.posts = new ArrayList<>();
            this.postIds = new HashSet<>();
        }
        // Banners start as an empty list, so hasBanners stays false until setBanners supplies
        // items.
        this.banners = new ArrayList<>();
        this.helper = ServiceLocator.getPostRepository();
    }

    @Override
    public void appendItems(List<? extends XMPost> posts) {
        for (XMPost post : posts) {
            // A post is added only if its id is new, which also drops repeats inside the same
            // batch; the first copy wins and keeps its position.
            if (!this.postIds.contains(post.getId())) {
                this.postIds.add(post.getId());
                this.posts.add(post);
            }
        }
    }

    /**
     * Example: 2 banners, 3 feeds and 10 posts give 10 + 1 + 1 = 12 rows, because feeds and
     * banners each add one row however many items they hold.
     */
    @Override
    public int getItemCount() {
        return posts.size() + (hasFeeds() ? 1 : 0) + (hasBanners() ? 1 : 0);
    }

    // view types: 1 = banner, 2 = header, 3 = post
    @Override
    public int getItemViewType(int position) {
        // The header check must come first. With banners present, position 0 falls through to the
        // banner branch only after isFullSpan has rejected it, and position 1 is the header when
        // feeds exist. Any other position is a post.
        if (isFullSpan(position)) {
            return 2;
        } else if (isBannerPosition(position)) {
            return 1;
        } else {
            return 3;
        }
    }

    /**
     * Marks the header row, the only row reported as full span. It is position 0 without banners
     * and position 1 with them, and it never exists without feeds.
     */
    @Override
    public boolean isFullSpan(int position) {
        if (!hasBanners()) {
            return hasFeeds() && position == 0;
        } else {
            return hasFeeds() && position == 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 1: {
                BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
                bannerViewHolder.setBanners(banners, getActivity());
                break;
            }
            case 2:
                ((HeaderViewHolder) holder).bind(getActivity(), feeds, topic, helper);
                break;
            case 3: {
                // Counts the rows before the first post. With banners and feeds the offset is 2,
                // so position 5 reads posts.get(3); with neither it is 0 and position equals the
                // list index.
                int bannerOffset = (hasBanners() ? 1 : 0) + (hasFeeds() ? 1 : 0);
                ((PostViewHolder) holder).bind(getActivity(), posts.get(position - bannerOffset));
                break;
            }
            default:
                Logger.error("onBindViewHolder Unknown type");
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1: {
                return createBannerViewHolder(parent);
            }
            case 2: {
                return createHeaderViewHolder(parent);
            }
            case 3: {
                return createPostViewHolder(parent);
            }
            default:
                Logger.error("Unsupported type");
                break;
        }
        // Reached only for a view type outside 1 to 3, which getItemViewType never returns.
        return null;
    }

    public final RecyclerView.ViewHolder createBannerViewHolder(ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.banner, parent, false);
        return new BannerViewHolder(view);
    }

    public final RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.tag_topic_detail_header, parent, false);
        return new HeaderViewHolder(view);
    }

    public final RecyclerView.ViewHolder createPostViewHolder(ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.post_from_tag_detail, parent, false);
        return new PostViewHolder(itemView);
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners;
        // A full refresh is used because adding or removing the banner row moves every post row by
        // one.
        notifyDataSetChanged();
    }

    public void setFeeds(List<FeedDetail> feeds) {
        this.feeds = feeds;
        // Feeds decide whether the header row exists, so changing them can also shift the post
        // rows.
        notifyDataSetChanged();
    }

    public void setTopic(Topic topic) {
        this.topic = topic;
        // Rebinding the header picks up the new description, but with no feeds there is no header
        // row, so the topic is not shown.
        notifyDataSetChanged();
    }

    public final boolean hasBanners() {
        return CommonUtils.isNotEmptyList(banners);
    }

    public final boolean hasFeeds() {
        return CommonUtils.isNotEmptyList(feeds);
    }

    /**
     * Only position 0 can hold the banner, and only while banners is non-empty.
     */
    public boolean isBannerPosition(int position) {
        return position == 0 && hasBanners();
    }

    /**
     * Holds one post row; its fields are looked up by id when the holder is constructed.
     */
    public static class PostViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.post_from_tag)
        public LinearLayout wholeView;
        @BindView(R.id.post_avatar)
        public ImageView postAvatar;
        @BindView(R.id.post_username)
        public TextView postUserName;
        @BindView(R.id.post_cover)
        public ImageView postCover;
        @BindView(R.id.post_pic_num)
        public TextView postPicNum;
        @BindView(R.id.post_zan_num)
        public TextView postZanNum;
        @BindView(R.id.post_comment_num)
        public TextView postCommentNum;

        public PostViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final Activity activity, final XMPost post) {
            // The listener is replaced on every bind, so a recycled row opens the post it now
            // shows rather than an earlier one.
            wholeView.setOnClickListener(view -> openPostDetail(activity, post, view));
            Glide.with(activity)
                    .load(post.getSendUser().getAvatarThumbnail())
                    .circleCrop()
                    .into(postAvatar);

            postUserName.setText(post.getSendUser().getName());

            // With pictures, the cover is the first picture's thumbnail and the count is the list
            // size, so 3 pictures show "3".
            if (CommonUtils.isNotEmptyList(post.getPics())) {
                Glide.with(activity)
                        .load(CommonUtils.getFirstCoverThumbnail(post.getPics()))
                        .into(postCover);
                String picNumStr = String.valueOf(post.getPics().size());
                postPicNum.setText(picNumStr);
            } else {
                // Clearing stops any pending load into a recycled row and removes its old cover,
                // and the picture count is blanked.
                Glide.with(activity).clear(postCover);
                postPicNum.setText("");
            }

            String zanNum = post.getLikeCount().toString();
            postZanNum.setText(zanNum);
            String comNum = post.getCommentCount().toString();
            postCommentNum.setText(comNum);
        }

        public static void openPostDetail(Activity activity, XMPost xmPost, View view) {
            PostDetailActivity.launch(activity, xmPost);
        }
    }

    /**
     * Holds the single header row: the topic description with its quote mark, then a container of
     * feed cards under a title.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tag_desc)
        public TextView tagDescTV;
        @BindView(R.id.post_detail_feeds_ll)
        public LinearLayout postDetailFeedsLL;
        @BindView(R.id.post_detail_post_title)
        public TextView postDetailPostTV;
        @BindView(R.id.post_detail_feed_title)
        public TextView postDetailFeedTV;
        @BindView(R.id.quote)
        public ImageView quoteImg;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Activity activity, List<FeedDetail> feeds, Topic topic, PostRepository helper) {
            // Without a topic nothing is changed, so the views keep whatever an earlier bind put
            // there, feeds included.
            if (topic == null) {
                return;
            }
            // The description and the quote image are shown or hidden together.
            if (!StringUtils2.isEmpty(topic.getDesc())) {
                tagDescTV.setVisibility(View.VISIBLE);
                quoteImg.setVisibility(View.VISIBLE);
                tagDescTV.setText(topic.getDesc());
            } else {
                tagDescTV.setVisibility(View.GONE);
                quoteImg.setVisibility(View.GONE);
                tagDescTV.setText("");
            }

            // add feeds View
            LayoutInflater inflater = (LayoutInflater)activity.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (CommonUtils.isNotEmptyList(feeds)) {
                postDetailFeedTV.setVisibility(View.VISIBLE);
                postDetailFeedsLL.setVisibility(View.VISIBLE);
            } else {
                postDetailFeedsLL.setVisibility(View.GONE);
                postDetailFeedTV.setVisibility(View.GONE);
                // Returning here leaves any earlier cards inside the hidden container; hiding the
                // container keeps them off screen.
                return;
            }

            // Feed cards are rebuilt on every bind. Cards from an earlier bind are removed first so
            // the container shows only the current feeds.
            if (postDetailFeedsLL.getChildCount() != 0) {
                postDetailFeedsLL.removeAllViews();
            }

            for (FeedDetail feed: feeds) {
                addFeedView(activity, postDetailFeedsLL, inflater, feed);
            }
        }

        public void addFeedView(final Activity activity, ViewGroup parent, LayoutInflater inflater, final FeedDetail feed) {
            // The card is inflated without attaching so the parent's layout params apply, then
            // added explicitly at the end, so cards appear in the order of feeds.
            final CardView feedCV = (CardView)inflater.inflate(R.layout.feed_from_tag_detail,
                    parent, false);

            ImageView coverIV = feedCV.findViewById(R.id.feed_card_cover);
            TextView titleTV = feedCV.findViewById(R.id.feed_card_title);
            TextView categoryTV = feedCV.findViewById(R.id.feed_card_category);
            TextView timeTV = feedCV.findViewById(R.id.feed_card_time);
            TextView likesTV = feedCV.findViewById(R.id.feed_card_likes);
            TextView priceTV = feedCV.findViewById(R.id.feed_card_price);
            TextView actionButton = feedCV.findViewById(R.id.feed_card_action);

            Glide.with(coverIV.getContext())
                    .load(CommonUtils.getFirstCoverThumbnail(feed.getCovers()))
                    .into(coverIV);
            titleTV.setText(feed.getTitle());
            categoryTV.setText(feed.getCategoryDesc());
            timeTV.setText(feed.getTime());
            String likes = feed.getLikes().toString();
            likesTV.setText(likes);
            CommonUtils.bindPrice(priceTV, feed);

            // The enabled state is set even when the button ends up hidden.
            actionButton.setEnabled(feed.getActionEnabled());
            if (StringUtils2.isEmpty(feed.getActionText())) {
                actionButton.setVisibility(View.GONE);
            } else {
                actionButton.setText(feed.getActionText());
                actionButton.setVisibility(View.VISIBLE);
            }

            feedCV.setOnClickListener(view -> openFeedDetail(activity, feed, view));
            parent.addView(feedCV);

        }

        /**
         * Every card click both opens the feed and logs one analytics event.
         */
        public static void openFeedDetail(Activity activity, FeedDetail feed, View view) {
            FeedDetailActivity.launch(activity, feed);
            AnalyticsEvents.sendSimpleEvent("feed_click_from_tag");
        }
    }
}
