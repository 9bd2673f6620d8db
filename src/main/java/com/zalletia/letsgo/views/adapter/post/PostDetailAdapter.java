/*
 * Feeds a RecyclerView with the rows of a post detail screen. Row 0 is the post header, followed
 * by an optional comment section (a title row, one row per comment and a footer row), then an
 * optional related-posts section (a title row plus one row per post), and a final footer row.
 * updateSectionPositions turns the sizes of the comment and related-post lists into index fields,
 * which getItemViewType and onBindViewHolder read, so it must run after either list changes and
 * before any notify call. Header holders bind the author, follow state, product, feed card,
 * subjects, and either a picture grid or a web page. Follow clicks change the buttons before the
 * server call and roll them back on error.
 */
package com.zalletia.letsgo.views.adapter.post;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.malinskiy.materialicons.widget.IconTextView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.BusinessDetailActivity;
import com.zalletia.letsgo.activities.LoginProxyActivity;
import com.zalletia.letsgo.activities.PostDetailActivity;
import com.zalletia.letsgo.activities.base.basic.BaseABarActivity;
import com.zalletia.letsgo.activities.deeplink.FeedDetailActivity;
import com.zalletia.letsgo.activities.deeplink.PersonalCenterActivity;
import com.zalletia.letsgo.pojo.proto.Cover;
import com.zalletia.letsgo.pojo.proto.LifeProduct;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import com.zalletia.letsgo.pojo.proto.post.Comment;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;
import com.zalletia.letsgo.views.adapter.post.viewholder.ArticleTopicItemViewHolder;
import com.zalletia.letsgo.views.adapter.post.viewholder.CommentSectionFooterViewHolder;
import com.zalletia.letsgo.views.adapter.post.viewholder.CommentViewHolder;
import com.zalletia.letsgo.views.custom.SectionHeaderView;
import com.zalletia.letsgo.views.fragment.image.ViewPagerDialogFragment;
import com.zalletia.x5jsbridge.BridgeWebView;

import app.util.AnalyticsEvents;
import app.util.RoundedBackgroundSpan;
import app.util.DateUtils;
import app.util.DeepLinkRouter;
import app.util.CoverUrlUtils;
import app.util.RxUtils;
import app.util.StringUtils2;
import app.util.TextHighlighter;
import app.util.CommonUtils;
import app.util.WebViewUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.notification.PushSender;

import app.im.UserSession;

import logging.Logger;

import com.bumptech.glide.Glide;

import app.service.ServiceLocator;

/**
 * XMPost is the related-post type handed to the base append adapter; header, comment and footer
 * rows come from the fields below instead.
 */
public class PostDetailAdapter extends RecyclerViewAppendAdapter<RecyclerView.ViewHolder, XMPost> {
    /**
     * View type ids, one per row kind. getItemViewType returns them, and onCreateViewHolder and
     * onBindViewHolder switch on them; both section title kinds share PostSectionHeaderViewHolder.
     */
    public static final int HEADER = 1;
    public static final int COMMENT_SECTION_HEADER = 2;
    public static final int COMMENT = 3;
    public static final int COMMENT_SECTION_FOOTER = 4;
    public static final int ARTICLE_SECTION_HEADER = 5;
    public static final int ARTICLE = 6;
    public static final int FOOTER = 7;

    /**
     * Comment rows in display order. A non-empty list passed to the constructor is kept as the
     * same object rather than copied, so addComment also grows the caller's list.
     */
    public final List<Comment> comments;
    /**
     * Related posts shown in ARTICLE rows, held as this adapter's own list; appendItems adds to it
     * after the id check.
     */
    public final List<XMPost> relatedPosts;

    public final XMPost post;
    /**
     * Set once in the constructor and read both when creating and when binding the header, so the
     * holder class made for row 0 is the one onBindViewHolder casts to.
     */
    public final boolean isVideo;
    /**
     * Ids of the posts placed in relatedPosts, used by appendItems to skip posts already shown.
     */
    public final Set<Integer> loadedPostIds;
    /**
     * Row indices of each section, filled by updateSectionPositions; start values are inclusive
     * and end values exclusive. While a section is absent its values stay -1, and no position from
     * 1 upward can equal that or fall inside -1 to -1, so getItemViewType passes over the section.
     */
    public int commentHeaderIndex = -1;
    public int commentStartIndex = -1;
    public int commentEndIndex = -1;
    public int commentFooterIndex = -1;
    public int topicHeaderIndex = -1;
    public int topicStartIndex = -1;
    public int topicEndIndex = -1;

    public PostDetailAdapter(Activity activity, XMPost post, List<Comment> comments, List<XMPost> relatedPosts, boolean isVideo) {
        // The base class receives the caller's list as given, while rows here are read from
        // this.relatedPosts.
        super(relatedPosts, activity);
        if (CommonUtils.isNotEmptyList(comments)) {
            this.comments = comments;
        } else {
            this.comments = new ArrayList<>();
        }

        if (CommonUtils.isNotEmptyList(relatedPosts)) {
            // Copied, so posts appended later go into the adapter's list and not into the
            // caller's.
            this.relatedPosts = new ArrayList<>(relatedPosts);
            this.loadedPostIds = new HashSet<>(relatedPosts.size());
            for (XMPost item : relatedPosts
            ) {
                this.loadedPostIds.add(item.getId());
            }
        } else {
            this.relatedPosts = new ArrayList<>();
            this.loadedPostIds = new HashSet<>();
        }

        this.post = post;
        this.isVideo = isVideo;
        // Indices must exist before the RecyclerView first asks for the count or a view type.
        updateSectionPositions();

    }

    public PostDetailAdapter(Activity activity, XMPost post, List<Comment> comments, List<XMPost> relatedPosts) {
        // Non-video form, so the header uses the picture or link layout.
        this(activity, post, comments, relatedPosts, false);
    }

    @Override
    public void appendItems(List<? extends XMPost> items) {
        // Adds only posts whose id is not yet known. Example: with ids {7, 9} loaded, appending
        // posts 9, 12, 12 skips 9, adds the first 12, and skips the second 12 because the set
        // already holds it by then.
        for (XMPost item : items
        ) {
            if (!this.loadedPostIds.contains(item.getId())) {
                this.loadedPostIds.add(item.getId());
                this.relatedPosts.add(item);
            }
        }

        // Recomputes the related-post range so the new positions map to ARTICLE rows.
        updateSectionPositions();
    }

    @Override
    public int getItemCount() {

        // Sums the same rows that updateSectionPositions lays out. Example: 3 comments and 2
        // related posts give 1 + (3 + 2) + (2 + 1) + 1 = 10 rows, with index 9 as FOOTER; with
        // both lists empty the count is 2.
        int commentItems = 0;

        if (hasComments()) {
            commentItems = comments.size() + 2; // header + comments + footer
        }

        int articleItems = 0;
        if (this.relatedPosts.size() > 0) {
            articleItems = this.relatedPosts.size() + 1; // header + articles
        }

        return 1 + commentItems + articleItems + 1; // header + commentItems + articleItems + footer
    }

    @Override
    public int getItemViewType(int position) {

        // Row 0 is the post header whatever the lists hold.
        if (position == 0) {
            return HEADER;
        }

        if (position == this.commentHeaderIndex) {
            return COMMENT_SECTION_HEADER;
        }

        // commentEndIndex is exclusive and equals commentFooterIndex, so the comment footer row is
        // not matched here but by the check below.
        if (position >= this.commentStartIndex && position < this.commentEndIndex) {
            return COMMENT;
        }

        if (position == this.commentFooterIndex) {
            return COMMENT_SECTION_FOOTER;
        }

        if (position == this.topicHeaderIndex) {
            return ARTICLE_SECTION_HEADER;
        }

        if (position >= this.topicStartIndex && position < this.topicEndIndex) {
            return ARTICLE;
        }

        // Any position outside both sections falls through to the final footer, which with a
        // matching count is the last position.
        return FOOTER;
    }


    public void addComment(Comment comment) {
        // Appends at the end, so the new comment becomes the last comment row.
        comments.add(comment);

        // Indices must be updated first, because the notify calls below use the new header and end
        // positions.
        updateSectionPositions();

        // The first comment brings its header and footer rows with it. A later one is inserted
        // after the others, and the header and earlier comments are rebound, so the previous last
        // comment loses its last-row flag. Example: a 4th comment is inserted at 5 and positions
        // 1–4 are refreshed.
        if (comments.size() == 1) {
            notifyItemRangeInserted(this.commentHeaderIndex, 3);
        } else {
            notifyItemInserted(this.commentEndIndex - 1);
            notifyItemRangeChanged(this.commentHeaderIndex, comments.size());
        }
    }

    /**
     * Creating view holder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        RecyclerView.ViewHolder vh = null;

        switch (viewType) {
            case HEADER:
                // isVideo picks the video layout; otherwise createHeaderViewHolder picks a layout
                // by post type.
                if (!isVideo) {
                    vh = createHeaderViewHolder(viewGroup);
                } else {
                    vh = createVideoHeaderViewHolder(viewGroup);
                }
                break;
            // Both section titles use the same holder; onBindViewHolder sets the text for each
            // type.
            case COMMENT_SECTION_HEADER:
            case ARTICLE_SECTION_HEADER:
                vh = createSectionHeaderViewHolder(viewGroup);
                break;
            case COMMENT:
                vh = createCommentViewHolder(viewGroup);
                break;
            case COMMENT_SECTION_FOOTER:
                View footer = inflater.inflate(R.layout.item_comment_section_footer, viewGroup, false);
                vh = new CommentSectionFooterViewHolder(footer);
                break;
            case ARTICLE:
                View articleCellView = inflater.inflate(R.layout.item_article_topic, viewGroup, false);
                vh = new ArticleTopicItemViewHolder(articleCellView);
                break;

            case FOOTER:
                vh = createFooterViewHolder(viewGroup);
                break;
            // An unknown type is logged, and null is returned.
            default:
                Logger.error("Unsupported type");
                break;
        }

        return vh;
    }

    /**
     * The footer row carries no data, and its holder's bind does nothing.
     */
    public final RecyclerView.ViewHolder createFooterViewHolder(ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.item_post_detail_footer, viewGroup, false);
        RecyclerView.ViewHolder vh = new FooterViewHolder(view);

        return vh;
    }

    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view;
        // Type 2 gets the link layout, which HeaderViewHolder.bindPost fills through its web view;
        // every other type gets the picture layout. Both are bound by the same holder class, so
        // each layout must hold all of its required ids.
        if (this.post.getType() == 2) {
            view = inflater.inflate(R.layout.item_post_detail_link_header, viewGroup, false);
        } else {
            view = inflater.inflate(R.layout.item_post_detail_header, viewGroup, false);
        }
        RecyclerView.ViewHolder vh = new PostDetailAdapter.HeaderViewHolder(view);

        return vh;
    }

    public RecyclerView.ViewHolder createVideoHeaderViewHolder(ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.item_post_detail_video_header, viewGroup, false);
        RecyclerView.ViewHolder vh = new PostDetailAdapter.VideoHeaderViewHolder(view);

        return vh;
    }

    public final RecyclerView.ViewHolder createSectionHeaderViewHolder(ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // The root of view_header must be a SectionHeaderView, or this cast throws.
        SectionHeaderView headerView = (SectionHeaderView) inflater.inflate(R.layout.view_header, viewGroup, false);
        // Bold is set once at creation, so recycled title rows keep it without any rebinding.
        headerView.getTitleTextView().setTypeface(null, Typeface.BOLD);
        return new PostDetailAdapter.PostSectionHeaderViewHolder(headerView);
    }

    public RecyclerView.ViewHolder createCommentViewHolder(ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View commentCellView = inflater.inflate(R.layout.item_comment, viewGroup, false);
        return new CommentViewHolder(commentCellView);
    }

    public final void updateSectionPositions() {
        // Index 0 belongs to the post header, so the sections start at 1.
        int sectionIndex = 1;

        if (CommonUtils.isNotEmptyList(this.comments)) {
            // Example with 3 comments: header 1, comments at 2 to 4 (start 2, end 5), footer 5,
            // and the next section begins at 6.
            this.commentHeaderIndex = sectionIndex;
            sectionIndex += 1;
            this.commentStartIndex = sectionIndex;
            sectionIndex += comments.size();
            this.commentEndIndex = sectionIndex;
            this.commentFooterIndex = sectionIndex;
            sectionIndex += 1;
        }

        if (CommonUtils.isNotEmptyList(this.relatedPosts)) {
            // Continuing the example with 2 related posts: header 6, posts at 7 and 8 (start 7,
            // end 9). The final footer follows, and it needs no field of its own.
            this.topicHeaderIndex = sectionIndex;
            sectionIndex += 1;
            this.topicStartIndex = sectionIndex;
            sectionIndex += relatedPosts.size();
            this.topicEndIndex = sectionIndex;
        }
    }

    public final boolean hasComments() {
        // Used by getItemCount; it gives the same answer as the list check in
        // updateSectionPositions, so the counted rows match the laid-out indices.
        return this.comments.size() > 0;
    }

    /**
     * Binding data
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The type is worked out again from the position, so the casts below hold only while the
        // index fields match the rows the RecyclerView has been told about.
        switch (getItemViewType(position)) {
            case HEADER:
                // The cast follows the same isVideo test that chose the holder class in
                // onCreateViewHolder.
                if (!isVideo) {
                    ((PostDetailAdapter.HeaderViewHolder) viewHolder).bindPost(this.post, getActivity());
                } else {
                    ((PostDetailAdapter.VideoHeaderViewHolder) viewHolder).bindPost(this.post, getActivity());
                }

                break;
            case COMMENT_SECTION_HEADER:
                ((PostDetailAdapter.PostSectionHeaderViewHolder) viewHolder).setSectionTitle(String.format("评论（%d）", post.getCommentCount()));
                break;
            case ARTICLE_SECTION_HEADER:
                ((PostDetailAdapter.PostSectionHeaderViewHolder) viewHolder).setSectionTitle(this.activity.getString(R.string.related_posts));
                break;
            case COMMENT:
                // Example: with commentStartIndex 2 and commentEndIndex 5, position 4 maps to
                // comment 2 and is flagged as the last comment row.
                int commentIndex = position - this.commentStartIndex;
                Comment comment = this.comments.get(commentIndex);
                ((CommentViewHolder) viewHolder).bind(getActivity(), comment,
                        position == this.commentEndIndex - 1);

                break;
            case ARTICLE:
                ((ArticleTopicItemViewHolder) viewHolder).bindPost(getActivity(), this.relatedPosts.get(position - this.topicStartIndex));
                break;
            case COMMENT_SECTION_FOOTER:
                ((CommentSectionFooterViewHolder) viewHolder).bind(this.post, getActivity());
                break;
            case FOOTER:
                ((FooterViewHolder) viewHolder).bindFooter();
                break;
            default:
                Logger.error("Unsupported type");
        }
    }

    /**
     * Static, unlike the header holders, because it needs nothing from the adapter.
     */
    public static class PostSectionHeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.section_header_view)
        public SectionHeaderView sectionHeaderView;

        public PostSectionHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setSectionTitle(String title) {
            sectionHeaderView.setTitle(title);
        }
    }

    public class BaseHeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.post_avatar_ll)
        public View postAvatarLL;
        @BindView(R.id.item_post_header_avatar)
        public ImageView postAvatar;
        @BindView(R.id.post_badge)
        public ImageView postBadge;
        @BindView(R.id.follow_btn)
        public Button followBtn;
        @BindView(R.id.unfollow_btn)
        public Button unfollowBtn;
        @BindView(R.id.item_post_mark_image)
        public ImageView postMarkIv;
        @BindView(R.id.item_post_header_name)
        public TextView postName;
        @BindView(R.id.item_post_header_content_title)
        @Nullable
        public TextView postTitle;
        @BindView(R.id.item_post_header_content)
        public TextView postContent;
        @BindView(R.id.item_view_count_tv)
        public TextView itemViewCountTv;
        @BindView(R.id.item_time_desc_tv)
        public TextView itemTimeDescTv;
        @BindView(R.id.item_poi_btn)
        public IconTextView itemPoiBtn;
        @BindView(R.id.item_post_feed_ll)
        public LinearLayout itemPostFeedLL;
        @BindView(R.id.item_post_feed_image_image)
        public ImageView itemPostFeedImage;
        @BindView(R.id.item_post_feed_title_tv)
        public TextView itemPostFeedTitle;
        @BindView(R.id.item_post_feed_time_tv)
        public TextView itemPostFeedTime;
        @BindView(R.id.item_post_feed_wanna_go_btn)
        public TextView itemPostFeedWannaGo;
        @BindView(R.id.item_post_feed_reason_tv)
        @Nullable
        public TextView itemPostFeedReasonTv;
        @BindView(R.id.item_post_title_tv)
        @Nullable
        public TextView itemPostTitleTv;
        @BindView(R.id.item_subjects_recycler_view)
        public RecyclerView itemSubjectsRecyclerView;

        @BindView(R.id.product_cl)
        public View productCl;
        @BindView(R.id.item_product_cover_iv)
        public ImageView productCoverIv;
        @BindView(R.id.item_product_title_tv)
        public TextView productTitleTv;
        @BindView(R.id.item_product_fee_tv)
        public TextView productFeeTv;
        @BindView(R.id.item_product_origin_fee_tv)
        public TextView productOriginFeeTv;
        @BindView(R.id.product_go_card_discount_fee_fl)
        public View goCardDiscountFeeFl;
        @BindView(R.id.product_go_card_discount_fee_tv)
        public TextView goCardDiscountFeedTv;
        @BindView(R.id.price_ll)
        public View priceLl;
        @BindView(R.id.sold_out_tv)
        public View soldOutTv;

        public BaseHeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Fills all shared header parts from the post in a fixed order; subclass overrides call it
         * first and then add their own content.
         */
        public void bindPost(final XMPost post, Activity activity) {
            // avatar
            bindAuthor(post, activity);
            // badge
            if (CommonUtils.isPresent(post.getBadgeUrl())) {
                // The post badge goes into postMarkIv; postBadge is the author's account icon, set
                // in bindAuthor.
                Glide
                        .with(activity)
                        .load(post.getBadgeUrl())
                        .centerCrop()
                        .into(postMarkIv);
                postMarkIv.setVisibility(View.VISIBLE);
            } else {
                postMarkIv.setVisibility(View.GONE);
            }

            // title
            if (postTitle != null) {
                // Only header layouts that contain this view show it, and an empty title hides it.
                if (StringUtils2.isNotEmpty(post.getTitle())) {
                    postTitle.setVisibility(View.VISIBLE);
                    postTitle.setText(post.getTitle());
                } else {
                    postTitle.setVisibility(View.GONE);
                }
            }

            // follow button
            bindFollowButtons(post, activity);

            // post title
            if (itemPostTitleTv != null) {
                // This second title view needs a title to be shown; a remark on its own shows
                // nothing.
                if (CommonUtils.isPresent(post.getTitle())) {
                    if (CommonUtils.isPresent(post.getRemark())) {

                        // The remark is placed in front of the title, and only the remark's
                        // characters get the rounded background. Example: remark "AB" and title
                        // "Trip" give "ABTrip", with the span covering 0 to 2.
                        SpannableString ss = new SpannableString(String.format("%s%s", post.getRemark(), post.getTitle()));
                        RoundedBackgroundSpan highLightSpan = new RoundedBackgroundSpan(activity, Color.parseColor("#ffffff"), 12, 4);
                        ss.setSpan(highLightSpan, 0, post.getRemark().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        itemPostTitleTv.setText(ss);

                    } else {
                        itemPostTitleTv.setText(post.getTitle());
                    }
                    itemPostTitleTv.setVisibility(View.VISIBLE);
                } else {
                    itemPostTitleTv.setVisibility(View.GONE);
                }
            }

            // product
            bindProduct(post, activity);

            // content
            if (CommonUtils.isPresent(post.getContent())) {
                // Without content the view keeps the text it already had; the @-user highlighting
                // is given the view after its text is set.
                postContent.setText(post.getContent());
                TextHighlighter.highlightAtUsers(postContent, post, activity);
            }

            // view count
            if (post.getViewCount() > 0) {
                // Left unchanged when the count is 0 or below.
                itemViewCountTv.setText(String.format(activity.getString(R.string.view_count_valid), post.getViewCount()));
            }

            // time
            itemTimeDescTv.setText(String.format("%s发布", DateUtils.getRelativeTimeFromSeconds(post.getTimestamp())));

            // poi
            if (post.getBusiness() == null) {
                // Without a business the button is hidden and its text is cleared.
                itemPoiBtn.setVisibility(View.GONE);
                itemPoiBtn.setText("");
            } else {

                // {zmdi-pin} is the material icon token that IconTextView draws as a pin, followed
                // by the city and the business name joined by a dot.
                String poiStr = String.format("{zmdi-pin}  %s·%s", post.getBusiness().getCity(), post.getBusiness().getName());
                itemPoiBtn.setText(poiStr);
                itemPoiBtn.setVisibility(View.VISIBLE);
                // openBusiness reads the business id from the post at click time.
                itemPoiBtn.setOnClickListener(it -> openBusiness(activity, post, it));
            }

            // subjects
            if (CommonUtils.isNotEmptyList(post.getSubjects())) {
                // A new horizontal layout manager and a new subject adapter are set on every bind.
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
                itemSubjectsRecyclerView.setLayoutManager(layoutManager);
                itemSubjectsRecyclerView.setHasFixedSize(true);
                // Nested scrolling is turned off for the inner list, so it does not pass its
                // scrolling on to the outer detail list.
                itemSubjectsRecyclerView.setNestedScrollingEnabled(false);
                PostDetailSubjectHorizontalAdapter subjectAdapter = new PostDetailSubjectHorizontalAdapter(post.getSubjects(), activity);
                itemSubjectsRecyclerView.setAdapter(subjectAdapter);
                itemSubjectsRecyclerView.setVisibility(View.VISIBLE);

            } else {
                itemSubjectsRecyclerView.setVisibility(View.GONE);
            }

            // The feed card shows only when the post carries a feed; otherwise the whole card is
            // hidden.
            if (CommonUtils.isPresent(post.getFeed())) {
                final FeedDetail feed = post.getFeed();
                itemPostFeedLL.setOnClickListener(view -> openFeedDetail(activity, feed, view));
                itemPostFeedLL.setVisibility(View.VISIBLE);
                itemPostFeedTitle.setText(feed.getTinyTitle());

                // The want-to-go count shows only when likes are above 0.
                if (feed.getLikes() > 0) {
                    itemPostFeedWannaGo.setText(String.format(activity.getString(R.string.n_wanner), feed.getLikes()));
                    itemPostFeedWannaGo.setVisibility(View.VISIBLE);
                } else {
                    itemPostFeedWannaGo.setVisibility(View.GONE);
                }

                itemPostFeedTime.setText(feed.getTime());
                // cover image
                Glide
                        .with(activity)
                        .load(CommonUtils.getFirstCoverThumbnail(feed.getCovers()))
                        .into(itemPostFeedImage);
                // The reason view exists only in some header layouts.
                if (itemPostFeedReasonTv != null) {
                    itemPostFeedReasonTv.setText(StringUtils2.quote(feed.getReasonText()));
                }
            } else {
                itemPostFeedLL.setVisibility(View.GONE);
            }
        }

        /**
         * Flips the flag on the UserInfo object itself and swaps the buttons to match. A second
         * call restores both the flag and the buttons, which the click handlers use to roll back
         * on error.
         */
        public final void toggleFollowState(UserInfo userInfo) {
            userInfo.setIsFollowing(!userInfo.getIsFollowing());
            if (userInfo.getIsFollowing()) {
                followBtn.setVisibility(View.GONE);
                unfollowBtn.setVisibility(View.VISIBLE);

            } else {
                followBtn.setVisibility(View.VISIBLE);
                unfollowBtn.setVisibility(View.GONE);
            }

        }

        /**
         * Shows the post's first product, with a price row when units are in stock or locked and a
         * sold-out label otherwise.
         */
        public final void bindProduct(XMPost post, Activity activity) {
            if (CommonUtils.isNotEmptyList(post.getGoLifeProducts())) {
                LifeProduct product = post.getGoLifeProducts().get(0);
                Glide
                        .with(activity)
                        .load(CommonUtils.getFirstCoverThumbnail(product.getPics()))
                        .placeholder(R.drawable.placeholder_image)
                        .centerCrop()
                        .dontAnimate()
                        .into(productCoverIv);

                // in stock or still has locked units
                if (product.getStock() > 0 || product.getLockingCount() > 0) {

                    // True when the product's high price is above its price; it is passed to
                    // formatYuan for both the current price and the card discount.
                    boolean hasExtraPrice = product.getHighPrice() > product.getPrice();
                    productFeeTv.setText(StringUtils2.formatYuan(product.getPrice(), hasExtraPrice));
                    productOriginFeeTv.setText(StringUtils2.formatYuan(product.getOriginPrice(), false));
                    // setFlags replaces the paint's flags, so anti-aliasing is named again next to
                    // strike-through.
                    productOriginFeeTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                    // Example: a price of 100 and a card price of 80 show 再省 followed by
                    // formatYuan(20, …); an equal or higher card price hides the block.
                    if (product.getPrice() > product.getGoCardPrice()) {
                        this.goCardDiscountFeedTv.setText(String.format("再省%s", StringUtils2.formatYuan(product.getPrice() - product.getGoCardPrice(), hasExtraPrice)));
                        this.goCardDiscountFeeFl.setVisibility(View.VISIBLE);
                    } else {
                        this.goCardDiscountFeeFl.setVisibility(View.GONE);
                    }

                    priceLl.setVisibility(View.VISIBLE);
                    soldOutTv.setVisibility(View.GONE);
                } else {
                    priceLl.setVisibility(View.GONE);
                    soldOutTv.setVisibility(View.VISIBLE);
                }
                productTitleTv.setText(product.getTitle());
                productCl.setOnClickListener((view -> openProduct(activity, product, view)));

            } else {
                // Only the no-product case changes the card's visibility; with a product, the card
                // keeps whatever visibility the layout gives it.
                productCl.setVisibility(View.GONE);
            }
        }

        /**
         * Loads the sender's avatar cropped to a circle, with the name and account icon; tapping
         * the avatar row opens the sender's profile.
         */
        public final void bindAuthor(XMPost post, Context context) {

            postAvatarLL.setOnClickListener(view -> {
                openSenderProfile(context, post, view);
            });
            Glide.with(context)
                    .load(post.getSendUser().getAvatarThumbnail())
                    .circleCrop()
                    .into(postAvatar);
            postName.setText(post.getSendUser().getName());

            // The account icon is shown only for a non-empty icon URL.
            if (StringUtils2.isNotEmpty(post.getSendUser().getAccountIconUrl())) {
                postBadge.setVisibility(View.VISIBLE);
                Glide.with(context).load(post.getSendUser().getAccountIconUrl()).into(postBadge);
            } else {
                postBadge.setVisibility(View.GONE);
            }

        }

        /**
         * Shows follow or unfollow for the sender according to the follow flag, and neither button
         * on the viewer's own post.
         */
        public final void bindFollowButtons(XMPost post, Activity activity) {
            if (CommonUtils.isPresent(post.getSendUser())) {
                UserInfo user = post.getSendUser();
                // viewer is null when the session holds no user info; the buttons then follow the
                // sender's flag.
                UserInfo viewer = UserSession.getInstance().getUserInfo();
                // Unfollow starts out hidden, so each branch below works from a known state.
                unfollowBtn.setVisibility(View.GONE);

                // On the viewer's own post both buttons stay hidden, and no click listener is set.
                if ((viewer != null) && (viewer.getId().equals(user.getId()))) {
                    followBtn.setVisibility(View.GONE);
                } else {
                    if (user.getIsFollowing()) {
                        followBtn.setVisibility(View.GONE);
                        unfollowBtn.setVisibility(View.VISIBLE);

                    } else {
                        followBtn.setVisibility(View.VISIBLE);
                        unfollowBtn.setVisibility(View.GONE);

                    }

                    // The listeners hold this UserInfo, which toggleFollowState flips on every
                    // click.
                    followBtn.setOnClickListener((view) -> onFollowClick(activity, user, view));
                    unfollowBtn.setOnClickListener((view) -> onUnfollowClick(user, activity, view));
                }
            }
        }

        public void openBusiness(Activity activity, XMPost post, View view) {
            BusinessDetailActivity.launch(activity, post.getBusiness().getId());
        }

        public void openProduct(Activity activity, LifeProduct product, View view) {
            DeepLinkRouter.handleJumpUrl(activity, product.getJumpUrl());
        }

        public void openSenderProfile(Context context, XMPost post, View view) {
            // The context must be an Activity for this cast; 0 is passed as given.
            PersonalCenterActivity.launch((Activity) context, 0, post.getSendUser().getId());
        }

        public void openFeedDetail(Activity activity, final FeedDetail feed, View view) {
            // The analytics event is sent after the launch call and tagged with the feed id.
            FeedDetailActivity.launch(activity, feed);
            AnalyticsEvents.logFeedEvent("feed_click_from_post", feed.getId());
        }

        /**
         * Without an auth token it only opens the login screen and leaves the follow state
         * unchanged.
         */
        private void onFollowClick(Activity activity, UserInfo user, View view) {
            if (!UserSession.getInstance().hasAuthToken()) {
                LoginProxyActivity.launchLogin(activity, null);
            } else {
                // The buttons switch before the request is sent. The activity must be a
                // BaseABarActivity, because the subscription is tied to its lifecycle through
                // bindToLifecycle.
                toggleFollowState(user);
                ServiceLocator.getCacheStore()
                        .followUser(user.getId())
                        .compose(((BaseABarActivity) activity).bindToLifecycle())
                        .subscribe(user1 -> onFollowSuccess(activity, user1),
                                err -> {
                                    // On failure, the second toggle restores the earlier flag and
                                    // buttons before the error is handled.
                                    toggleFollowState(user);
                                    onFollowError(activity, err);
                                });
            }
        }

        /**
         * Declared to throw Exception so it can serve as the RxJava consumer; the returned user is
         * not used.
         */
        public void onFollowSuccess(Activity activity, UserInfo user) throws Exception {
            PushSender.sendDebug(activity.getString(R.string.response_ok));
            AnalyticsEvents.sendEvent("click_follow");
        }

        public void onFollowError(Activity activity, Throwable err) throws Exception {
           RxUtils.handleError(err, activity);
        }

        /**
         * Same pattern as onFollowClick: toggle first, send the request, toggle back on error.
         */
        private void onUnfollowClick(UserInfo user, Activity activity, View view) {
            toggleFollowState(user);
            ServiceLocator.getCacheStore()
                    .unfollowUser(user.getId())
                    .compose(((BaseABarActivity) activity).bindToLifecycle())
                    .subscribe(u1 -> onUnfollowSuccess(activity, u1),
                            err -> {
                                // Restores the follow flag and buttons before the error is
                                // reported.
                                toggleFollowState(user);
                                onUnfollowError(activity, err);
                            });
        }

        public void onUnfollowSuccess(Activity activity, UserInfo user) throws Exception {
            PushSender.sendDebug(activity.getString(R.string.request_ok));
            AnalyticsEvents.sendEvent("click_unfollow");
        }

        public void onUnfollowError(Activity activity, Throwable err) throws Exception {
            RxUtils.handleError(err, activity);
        }
    }

    /**
     * Header for non-video posts; it adds the picture frame and, in the link layout, a web view.
     */
    public class HeaderViewHolder extends BaseHeaderViewHolder {

        @BindView(R.id.post_detail_image_fl)
        public FrameLayout postImageFl;
        @Nullable
        @BindView(R.id.post_detail_webview)
        public BridgeWebView postDetailWebview;

        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void bindPost(final XMPost post, final Activity activity) {
            super.bindPost(post, activity);

            // Type 2 hides the picture frame and the text content, and loads the post's link URL
            // when the layout has a web view. The activity must be a PostDetailActivity for
            // setupWebView.
            if (post.getType() == 2) {
                postImageFl.setVisibility(View.GONE);
                postContent.setVisibility(View.GONE);
                if (postDetailWebview != null) {
                    this.postDetailWebview.setVisibility(View.VISIBLE);
                    this.postDetailWebview.loadUrl(post.getLinkUrl());
                    WebViewUtils.setupWebView(this.postDetailWebview, (PostDetailActivity) activity);
                }
            } else {
                // Every other type shows the picture grid.
                bindPictures(post, activity);
            }
        }

        /**
         * Inflates one of nine grid layouts chosen by the picture count and loads each picture
         * into its cell.
         */
        public final void bindPictures(XMPost post, Activity activity) {
            if (CommonUtils.isNotEmptyList(post.getPics())) {
                LayoutInflater inflater = LayoutInflater.from(postImageFl.getContext());
                int[] layoutIds = new int[]{
                        R.layout.imageview_1,
                        R.layout.imageview_2,
                        R.layout.imageview_3,
                        R.layout.imageview_4,
                        R.layout.imageview_5,
                        R.layout.imageview_6,
                        R.layout.imageview_7,
                        R.layout.imageview_8,
                        R.layout.imageview_9,
                };

                if (post.getPics().size() == 0) {
                    postImageFl.setVisibility(View.GONE);
                } else {
                    // The count picks the layout and is capped at 9. Example: 4 pictures use
                    // imageview_4, and 12 pictures use imageview_9.
                    View imagesView = inflater.inflate(layoutIds[Math.min(post.getPics().size(), layoutIds.length) - 1], postImageFl, false);

                    int[] imageIds = new int[]{
                            R.id.iv_1,
                            R.id.iv_2,
                            R.id.iv_3,
                            R.id.iv_4,
                            R.id.iv_5,
                            R.id.iv_6,
                            R.id.iv_7,
                            R.id.iv_8,
                            R.id.iv_9,
                    };

                    // Binds at most 9 images, one per iv id; with 12 pictures the last 3 get no
                    // cell but stay in the viewer's list.
                    for (int i = 0; i < Math.min(post.getPics().size(), imageIds.length); i++) {
                        ImageView imageView = imagesView.findViewById(imageIds[i]);

                        // A lone picture loads through normalizeUrl; with two or more, each
                        // picture uses its medium-size URL.
                        String url = (i == 0 && post.getPics().size() == 1) ? CoverUrlUtils.normalizeUrl(post.getPics().get(i).getUrl()) :
                                CoverUrlUtils.toMediumUrl(post.getPics().get(i).getUrl());
                        Glide
                                .with(activity)
                                .load(url)
                                .placeholder(R.drawable.placeholder_large)
                                .centerCrop()
                                .dontAnimate()
                                .into(imageView);

                        // Every picture URL in order, so the viewer can page through all of them
                        // starting from the tapped one.
                        ArrayList<String> allPostPics = new ArrayList<>(post.getPics().size());
                        for (Cover picture : post.getPics()
                        ) {
                            allPostPics.add(picture.getUrl());
                        }

                        // Copied into a final local because the lambda cannot capture the changing
                        // loop index.
                        final int imageIndex = i;
                        imageView.setOnClickListener(v -> openImageViewer(allPostPics, imageIndex, post, v));
                    }
                    // Added to the frame once all of its cells are set up.
                    postImageFl.addView(imagesView);
                }
            }
        }

        private void openImageViewer(ArrayList<String> allPostPics, int imageIndex, final XMPost post, View view) {
            ViewPagerDialogFragment dialogFragment = ViewPagerDialogFragment.newInstance(allPostPics, imageIndex);
            // Uses the adapter's activity, which must be an AppCompatActivity to supply the
            // fragment manager.
            dialogFragment.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), "viewpager");

            // Logs the click with the post's id.
            AnalyticsEvents.logPostOriginalPicClick(post.getId());
        }
    }

    /**
     * Adds no views of its own, so the video layout must hold every required base view.
     */
    public class VideoHeaderViewHolder extends BaseHeaderViewHolder {
        public VideoHeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void bindPost(final XMPost post, final Activity activity) {
            super.bindPost(post, activity);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View view) {
            super(view);
        }

        /**
         * Nothing to bind, because the footer layout shows no post data.
         */
        public void bindFooter() {

        }
    }


}
