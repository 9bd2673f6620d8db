/*
 * Renders one post as a list row and wires its taps to navigation, like or unlike requests, and
 * moderation calls. The adapter calls bindPost or bindPostWithReview, which stores the post and
 * then fills the author, subclass-specific, feed, title, content, subject, product, counter and
 * badge views in a fixed order. Layouts differ between subclasses, so the @Nullable views are only
 * touched after a null check or when the post carries the matching data. Like toggling flips the
 * post's liked flag and icon at once and changes the stored like count only when the server call
 * succeeds; moderation and delete go through PostRepository.auditPost with the activity's
 * lifecycle.
 */
package com.zalletia.letsgo.views.adapter.post.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.malinskiy.materialicons.widget.IconTextView;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.BusinessDetailActivity;
import com.zalletia.letsgo.activities.InAppWebViewActivity;
import com.zalletia.letsgo.activities.LoginProxyActivity;
import com.zalletia.letsgo.activities.PostDetailActivity;
import com.zalletia.letsgo.activities.deeplink.FeedDetailActivity;
import com.zalletia.letsgo.activities.deeplink.PersonalCenterActivity;
import com.zalletia.letsgo.pojo.proto.LifeProduct;
import com.zalletia.letsgo.pojo.proto.RetInfo;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.pojo.proto.user.MembershipInfo;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;
import com.zalletia.letsgo.views.adapter.post.PostDetailSubjectHorizontalAdapter;
import com.zalletia.letsgo.views.dialog.DialogFactory;

import app.util.AnalyticsEvents;
import app.util.RoundedBackgroundSpan;
import app.util.LinkTouchHandler;
import app.util.DeepLinkRouter;
import app.util.RxUtils;
import app.util.StringUtils2;
import app.util.TextHighlighter;
import app.util.CommonUtils;

import app.notification.PushSender;

import app.im.UserSession;

import logging.Logger;

import com.bumptech.glide.Glide;

import app.service.ServiceLocator;

import app.post.PostRepository;

/**
 * Shared base for post rows: subclasses supply the layout and fill their own views in
 * bindSpecific, while this class binds the parts that every post layout has in common.
 */
public abstract class BasePostViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_post_avatar)
    public ImageView itemPostAvatar;

    @BindView(R.id.item_post_name)
    public TextView itemPostName;

    @BindView(R.id.item_post_title)
    @Nullable
    public TextView itemPostTitle;

    @BindView(R.id.item_post_content)
    public TextView itemPostContent;

    /**
     * Present only in layouts that show subject chips; bindSubjects and clearViews check it for
     * null.
     */
    @BindView(R.id.item_subjects_iv)
    @Nullable
    public RecyclerView itemSubjectsRecyclerView;

    /**
     * Shown with the price while the first product is in stock or locked; bindProduct swaps it
     * with soldOutTv otherwise.
     */
    @BindView(R.id.item_price_ll)
    @Nullable
    public View priceLl;

    @BindView(R.id.item_post_product_price_tv)
    @Nullable
    public TextView productFeeTv;

    @BindView(R.id.product_title_tv)
    @Nullable
    public TextView productTitleTv;

    @BindView(R.id.cl_item_post_product_card)
    @Nullable
    public View productCl;

    @BindView(R.id.product_cover_iv)
    @Nullable
    public ImageView productCoverIv;

    @BindView(R.id.xm_iv_topping)
    public ImageView toppingIconIv;

    @BindView(R.id.xm_iv_mark)
    public ImageView markedIconImg;

    @BindView(R.id.wholeView)
    public LinearLayout wholeView;

    @BindView(R.id.item_post_viewnum)
    public TextView itemPostViewNum;

    @BindView(R.id.item_post_zan)
    public ImageView itemPostLikeIcon;

    @BindView(R.id.item_post_zan_number)
    public TextView itemPostZanNum;

    @BindView(R.id.item_post_origin_price_tv)
    @Nullable
    public TextView productOriginFeeTv;

    /**
     * Holds the Go-card discount text and is hidden when the card price is not below the normal
     * price.
     */
    @BindView(R.id.fl_item_go_card_discount)
    @Nullable
    public View goCardDiscountFeeFl;

    @BindView(R.id.tv_item_go_card_discount)
    @Nullable
    public TextView goCardDiscountFeedTv;

    @BindView(R.id.item_post_feed_ll)
    @Nullable
    public LinearLayout itemPostFeedLL;

    @BindView(R.id.item_post_feed_subtitle_tv)
    @Nullable
    public TextView itemPostFeedSubtitleTv;

    @BindView(R.id.item_post_badge)
    public ImageView itemBadge;

    @BindView(R.id.iv_item_membership_badge)
    public ImageView itemMembershipBadgeIv;

    /**
     * Review bar with pass, ban and delete buttons; bindPostWithReview only shows and wires it
     * when isReview is true.
     */
    @BindView(R.id.review)
    public View reviewLl;

    @BindView(R.id.pass_btn)
    public Button passBtn;

    @BindView(R.id.ban_btn)
    public Button banBtn;

    @BindView(R.id.delete_btn)
    public Button deleteBtn;

    @BindView(R.id.item_poi_btn)
    @Nullable
    public IconTextView itemPoiBtn;

    @BindView(R.id.product_sold_out_tv)
    @Nullable
    public View soldOutTv;

    /**
     * Post most recently bound by bindPostWithReview.
     */
    public XMPost post;

    /**
     * Called after the author views are bound and before the feed, title and content, so
     * subclasses fill their type-specific views with the same activity and adapter.
     */
    public abstract void bindSpecific(RxAppCompatActivity activity, XMPost p, RecyclerViewAppendAdapter adapter);

    public BasePostViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }


    /**
     * Normal list entry point: binds with isReview false, so the review bar stays unwired and
     * content keeps its line limit.
     */
    public void bindPost(RxAppCompatActivity activity, XMPost p, RecyclerViewAppendAdapter adapter) {
        bindPostWithReview(activity, p, false, adapter);
    }

    /**
     * Re-renders only the post's text content, for example after the post changed, without
     * rebinding author, product or listeners.
     */
    public void refreshContent(XMPost p, RecyclerViewAppendAdapter adapter) {
        bindContent(p, false, adapter);
    }

    /**
     * Full binding; the order matters because bindSpecific runs before the shared parts, and the
     * POI button check reads the feed that bindFeed has just shown or hidden.
     */
    public void bindPostWithReview(RxAppCompatActivity activity, XMPost p, boolean isReview, RecyclerViewAppendAdapter adapter) {
        this.post = p;
        // The row's own context is cast to Activity for bindFeed, so the item view must have been
        // inflated with an Activity context.
        Context context = wholeView.getContext();
        bindUser(p, context);
        bindSpecific(activity, p, adapter);
        bindFeed(p, (Activity) context);

        // The title is shown only when the post has a title and the layout has a title view;
        // otherwise the view is hidden so a recycled row loses the old title.
        if (StringUtils2.isNotEmpty(p.getTitle()) && itemPostTitle != null) {
            if (CommonUtils.isPresent(p.getRemark())) {
                // The span covers the first getRemark().length() characters, so it marks the
                // remark only if the formatted text starts with the remark.
                SpannableString ss = new SpannableString(String.format("", p.getRemark(), p.getTitle()));

                RoundedBackgroundSpan span = new RoundedBackgroundSpan(activity.getApplicationContext(), Color.parseColor(""), 12, 4);
                ss.setSpan(span, 0, p.getRemark().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                itemPostTitle.setText(ss);
            } else {
                itemPostTitle.setText(p.getTitle());
            }
            itemPostTitle.setVisibility(View.VISIBLE);
        } else {
            if (itemPostTitle != null) itemPostTitle.setVisibility(View.GONE);
        }

        // Content, subjects, product and action listeners follow the title; bindActions also sets
        // the like icon, counts and the whole-row click.
        bindContent(p, isReview, adapter);
        bindSubjects(p, adapter);
        bindProduct(p, activity);
        bindActions(p, adapter, context);

        // The badge image is loaded only when a badge URL is present; hiding it otherwise keeps a
        // recycled row from showing another post's badge.
        if (CommonUtils.isPresent(p.getBadgeUrl())) {
            Glide.with(context)
                    .load(p.getBadgeUrl())
                    .dontAnimate()
                    .into(markedIconImg);
            markedIconImg.setVisibility(View.VISIBLE);
        } else {
            markedIconImg.setVisibility(View.GONE);
        }

        // The topping marker is a fixed drawable, shown only for posts flagged as topping.
        if (p.getIsTopping()) {
            Glide.with(context)
                    .load(R.drawable.xm_item_topping_pic).dontAnimate()
                    .into(toppingIconIv);
            toppingIconIv.setVisibility(View.VISIBLE);
        } else {
            toppingIconIv.setVisibility(View.GONE);
        }

        // The location button appears only for posts with a business and no feed; when a feed is
        // present, the feed row is shown in its place.
        if (p.getBusiness() != null && !CommonUtils.isPresent(p.getFeed())) {
            itemPoiBtn.setText(String.format("", p.getBusiness().getCity(), p.getBusiness().getName()));
            itemPoiBtn.setVisibility(View.VISIBLE);
            itemPoiBtn.setOnClickListener(v -> openBusiness(adapter, p, v));
        } else {
            // Clearing the text as well as hiding keeps a recycled row from keeping the previous
            // post's location.
            if (itemPoiBtn !=null) {
                itemPoiBtn.setVisibility(View.GONE);
                itemPoiBtn.setText("");
            }
        }

        // Each review button posts one audit action for this post; delete first asks for
        // confirmation.
        if (isReview) {
            reviewLl.setVisibility(View.VISIBLE);
            passBtn.setOnClickListener(v -> approvePost(p, activity, v));
            banBtn.setOnClickListener(v -> banPost(p, activity, v));
            deleteBtn.setOnClickListener(v -> confirmDelete(activity, p, v));
        }

    }


    /**
     * Called only after a like request succeeds: raises the stored count by one and shows it, e.g.
     * 7 becomes 8, then sends analytics, with an extra event for type 2 posts.
     */
    public final void incrementLike(XMPost p, Context context) {
        p.setLikeCount(p.getLikeCount() + 1);
        itemPostZanNum.setText(p.getLikeCount().toString());
        AnalyticsEvents.sendEvent("like_post");
        // Specific event for like article
        if (p.getType() == 2) {
            AnalyticsEvents.sendEvent("article_like");
        }
    }

    /**
     * Called only after an unlike request succeeds: lowers the stored count by one, e.g. 8 becomes
     * 7, then sends analytics, with an extra event for type 2 posts.
     */
    public final void decrementLike(XMPost p, Context context) {
        p.setLikeCount(p.getLikeCount() - 1);
        itemPostZanNum.setText(p.getLikeCount().toString());
        AnalyticsEvents.sendEvent("unlike_post");
        // Specific event for unlike article
        if (p.getType() == 2) {
            AnalyticsEvents.sendEvent("article_dislike");
        }
    }

    /**
     * Drops the row click listener and badge images and hides content and subjects; the next bind
     * shows again whatever the new post needs.
     */
    public void clearViews() {
        wholeView.setOnClickListener(null);
        markedIconImg.setImageDrawable(null);
        markedIconImg.setVisibility(View.GONE);
        toppingIconIv.setImageDrawable(null);
        toppingIconIv.setVisibility(View.GONE);
        itemPostContent.setVisibility(View.GONE);
        if (itemSubjectsRecyclerView != null) itemSubjectsRecyclerView.setVisibility(View.GONE);
    }

    /**
     * The repository is fetched once per bind and captured by the like listener, so every tap on
     * this row uses the same instance.
     */
    public final void bindActions(XMPost p, RecyclerViewAppendAdapter adapter, Context context) {
        PostRepository repository = ServiceLocator.getPostRepository();

        setLikeIcon(adapter.getActivity(), p.getLiked());
        itemPostZanNum.setText(p.getLikeCount().toString());
        // The view count is put into a string resource format, so the wording comes from resources
        // while the number comes from the post.
        itemPostViewNum.setText(String.format(context.getString(R.string.view_count_word), p.getViewCount()));
        itemPostLikeIcon.setOnClickListener(v -> toggleLike(context, p, adapter, repository, v));
        wholeView.setOnClickListener(v -> openComments(adapter, p, v));
    }


    /**
     * Only the first product in the post's product list is shown; an empty or missing list hides
     * the whole card.
     */
    public final void bindProduct(XMPost p, RxAppCompatActivity activity) {
        if (CommonUtils.isNotEmptyList(p.getGoLifeProducts())) {
            LifeProduct lifeProduct = p.getGoLifeProducts().get(0);

            Glide.with(activity)
                    .load(CommonUtils.getFirstCoverThumbnail(lifeProduct.getPics()))
                    .placeholder(R.drawable.xm_movie_place_holder).dontAnimate()
                    .centerCrop().into(productCoverIv);

            // A product counts as available while stock or locked count is positive; for example
            // stock 0 with 2 locked still shows prices, while 0 and 0 shows the sold-out label.
            if (lifeProduct.getStock() > 0 || lifeProduct.getLockingCount() > 0) {
                // isSpec is true when a higher price exists, e.g. price 1000 and high price 1500,
                // and is passed to formatYuan for both the price and the discount.
                boolean isSpec = lifeProduct.getHighPrice() > lifeProduct.getPrice();
                productFeeTv.setText(StringUtils2.formatYuan(lifeProduct.getPrice(), isSpec));

                productOriginFeeTv.setText(StringUtils2.formatYuan(lifeProduct.getOriginPrice(), false));
                // setFlags replaces the paint's flags, so anti-aliasing is set again next to the
                // strike-through.
                productOriginFeeTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                // The discount is the price minus the Go-card price, e.g. 5000 minus 4200 gives
                // 800 to format; with an equal or higher card price the discount box is hidden.
                if (lifeProduct.getPrice() > lifeProduct.getGoCardPrice()) {
                    goCardDiscountFeedTv.setText(
                            String.format("", StringUtils2.formatYuan(lifeProduct.getPrice() - lifeProduct.getGoCardPrice(), isSpec))
                    );
                    goCardDiscountFeeFl.setVisibility(View.VISIBLE);
                } else {
                    goCardDiscountFeeFl.setVisibility(View.GONE);
                }


                priceLl.setVisibility(View.VISIBLE);
                soldOutTv.setVisibility(View.GONE);
            } else {
                priceLl.setVisibility(View.GONE);
                soldOutTv.setVisibility(View.VISIBLE);
            }

            productTitleTv.setText(lifeProduct.getTitle());
            // Tapping the card hands the product's jump URL to DeepLinkRouter, which picks the
            // destination.
            productCl.setOnClickListener(v -> openProductLink(activity, lifeProduct, v));
            productCl.setVisibility(View.VISIBLE);

        } else {
            productCl.setVisibility(View.GONE);
        }
    }

    /**
     * Each bind sets a new horizontal layout manager and a new adapter with this post's subjects,
     * so a recycled row never keeps the previous list.
     */
    public final void bindSubjects(XMPost p, RecyclerViewAppendAdapter adapter) {
        if (CommonUtils.isNotEmptyList(p.getSubjects())) {
            Activity activity = adapter.getActivity();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            if (itemSubjectsRecyclerView != null) {
                itemSubjectsRecyclerView.setLayoutManager(linearLayoutManager);
                itemSubjectsRecyclerView.setHasFixedSize(true);
                // Nested scrolling is turned off so the horizontal strip takes no part in nested
                // scrolling with the list that contains it.
                itemSubjectsRecyclerView.setNestedScrollingEnabled(false);
                itemSubjectsRecyclerView.setAdapter(new PostDetailSubjectHorizontalAdapter(p.getSubjects(), activity));
                itemSubjectsRecyclerView.setVisibility(View.VISIBLE);
            }
        } else {
            if (itemSubjectsRecyclerView != null) itemSubjectsRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Binds avatar, name, account badge and membership badge from the sender; tapping the avatar
     * opens the sender's personal page.
     */
    public final void bindUser(XMPost p, Context context) {
        itemPostAvatar.setOnClickListener(v -> openAvatarProfile(context, p, v));

        Glide.with(context)
                .load(p.getSendUser().getAvatarThumbnail())
                .placeholder(R.drawable.xm_avatar)
                .centerCrop().circleCrop()
                .into(itemPostAvatar);
        itemPostName.setText(p.getSendUser().getName());
        if (StringUtils2.isNotEmpty(p.getSendUser().getAccountIconUrl())) {
            itemBadge.setVisibility(View.VISIBLE);
            Glide.with(context).load(p.getSendUser().getAccountIconUrl()).into(itemBadge);
        } else {
            itemBadge.setVisibility(View.GONE);
        }
        MembershipInfo membershipInfo = p.getSendUser().getMembershipInfo();
        // The membership badge needs both membership info and a badge URL; its click is wired only
        // when an introduction URL is also present.
        if (CommonUtils.isPresent(membershipInfo) && StringUtils2.isNotEmpty(membershipInfo.getBadgeUrl())) {
            itemMembershipBadgeIv.setVisibility(View.VISIBLE);
            Glide.with(context).load(membershipInfo.getBadgeUrl()).into(itemMembershipBadgeIv);
            String introductionUrl = p.getSendUser().getMembershipInfo().getIntroductionUrl();
            if (StringUtils2.isNotEmpty(introductionUrl)) {
                itemMembershipBadgeIv.setOnClickListener(v -> openWebPage(context, introductionUrl, v));
                // This event is sent while binding, whenever an introduction URL exists, not when
                // the badge is tapped.
                AnalyticsEvents.sendEvent("zalletia_plan_badge_click");
            }
        } else {
            itemMembershipBadgeIv.setVisibility(View.GONE);
        }
    }

    /**
     * Type 5 posts never show body text; types 2 and 4 show their description and all other types
     * their content.
     */
    public void bindContent(XMPost p, boolean isReview, RecyclerViewAppendAdapter adapter) {
        if (p.getType() == 5) {
            itemPostContent.setText("");
            itemPostContent.setVisibility(View.GONE);
            return;
        }
        // Review mode removes the line limit so moderators see the full text; the limit is not
        // reset here when isReview is false.
        if (isReview) {
            itemPostContent.setMaxLines(Integer.MAX_VALUE);
        }

        String content;
        if (!p.getType().equals(2) && !p.getType().equals(4)) {
            content = p.getContent();
        } else {
            content = p.getDesc();
        }

        if (StringUtils2.isEmpty(content)) {
            itemPostContent.setText("");
            itemPostContent.setVisibility(View.GONE);
        } else {
            // The same LinkTouchHandler instance serves as both movement method and touch listener
            // so links in the text react to taps.
            itemPostContent.setMovementMethod(LinkTouchHandler.getInstance());
            itemPostContent.setOnTouchListener(LinkTouchHandler.getInstance());
            itemPostContent.setText(String.format("", content));

            // Runs after setText, since a later setText would replace the styling it applies;
            // forbidden-word highlighting is added only for review.
            TextHighlighter.highlightAtUsers(itemPostContent, p, adapter.getActivity());
            if (isReview) {
                TextHighlighter.highlightForbiddenWords(itemPostContent, p);
            }
            itemPostContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When a feed is attached, the feed row shows its short title and opens the feed detail;
     * otherwise the row is hidden if the layout has one.
     */
    public final void bindFeed(XMPost p, Activity activity) {
        if (CommonUtils.isPresent(p.getFeed())) {
            FeedDetail feedDetail = p.getFeed();
            itemPostFeedLL.setOnClickListener(v -> openFeedDetail(activity, feedDetail, v));
            itemPostFeedLL.setVisibility(View.VISIBLE);
            itemPostFeedSubtitleTv.setText(feedDetail.getTinyTitle());
        } else {
            if (itemPostFeedLL != null) itemPostFeedLL.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the business page for the post's business id; the button is only wired when a business
     * exists.
     */
    public static void openBusiness(RecyclerViewAppendAdapter adapter, XMPost p, View v) {
        BusinessDetailActivity.launch(adapter.getActivity(), p.getBusiness().getId());
    }

    /**
     * Sends audit code 2 for the post's audit id; bindToLifecycle ends the subscription with the
     * activity, and errors go to RxUtils.handleError.
     */
    public static void approvePost(XMPost p, RxAppCompatActivity activity, View v) {
        Logger.log("");
        ServiceLocator.getPostRepository().auditPost(p.getAuditId(), 2)
                .compose(activity.bindToLifecycle())
                .subscribe(BasePostViewHolder::onApproveSuccess, (e) -> onApproveError(activity, e));
    }

    public static void onApproveSuccess(RetInfo retInfo) throws Exception {
        PushSender.sendDebug("");
    }

    public static void onApproveError(RxAppCompatActivity activity, Throwable e) throws Exception {
        RxUtils.handleError(e, activity);
    }

    /**
     * Same flow as approvePost but with audit code 4.
     */
    public static void banPost(XMPost p, RxAppCompatActivity activity, View v) {

        Logger.log("");
        ServiceLocator.getPostRepository().auditPost(p.getAuditId(), 4)
                .compose(activity.bindToLifecycle())
                .subscribe(BasePostViewHolder::onBanSuccess, (e) -> onBanError(activity, e));
    }

    public static void onBanSuccess(RetInfo retInfo) throws Exception {
        PushSender.sendDebug("");
    }

    public static void onBanError(RxAppCompatActivity activity, Throwable e) throws Exception {
        RxUtils.handleError(e, activity);
    }

    /**
     * Nothing is sent until the user confirms; the confirm callback then runs deletePost.
     */
    public static void confirmDelete(RxAppCompatActivity activity, XMPost p, View v) {
        Logger.log("");
        DialogFactory.showConfirmDialog(activity, "一定要删除吗？",
                "危险操作，请慎重", null,
                () -> deletePost(p, activity));
    }

    /**
     * Same flow as approvePost but with audit code 3.
     */
    public static void deletePost(XMPost p, RxAppCompatActivity activity) {
        ServiceLocator.getPostRepository().auditPost(p.getAuditId(), 3).compose(activity.bindToLifecycle())
                .subscribe(BasePostViewHolder::onDeleteSuccess, (e) -> onDeleteError(activity, e));
    }

    public static void onDeleteSuccess(RetInfo retInfo) throws Exception {
        PushSender.sendDebug("");
    }

    public static void onDeleteError(RxAppCompatActivity activity, Throwable e) throws Exception {
        RxUtils.handleError(e, activity);
    }

    /**
     * Users without an auth token go to login and nothing changes; otherwise the liked flag and
     * icon flip before the request returns.
     */
    private void toggleLike(Context context, XMPost p, RecyclerViewAppendAdapter adapter, PostRepository repository, View v) {
        if (!UserSession.getInstance().hasAuthToken()) {
            LoginProxyActivity.launchLogin(context, null);
            return;
        }

        p.setLiked(!p.getLiked());
        if (p.getLiked()) {
            AnalyticsEvents.logPostEvent("post_like", p.getId());

            // A fragment's lifecycle is used when the adapter has one, else the adapter's
            // activity, which must then be an RxAppCompatActivity.
            if (adapter.getFragment() != null) {
                repository.likePost(p.getId()).compose(adapter.getFragment().bindLifecycle())
                        .subscribe((post) -> onLikedFromAdapter(p, context, post), (e) -> { p.setLiked(false); setLikeIcon(context, false); onLikeFailedAdapter(adapter, e); });

            } else {
                repository.likePost(p.getId()).compose(((RxAppCompatActivity) adapter.getActivity()).bindToLifecycle())
                        .subscribe((post) -> onLikedFromActivity(p, context, post), (e) -> { p.setLiked(false); setLikeIcon(context, false); onLikeFailedActivity(adapter, e); });

            }
        } else {
            AnalyticsEvents.logPostEvent("post_dislike", p.getId());

            if (adapter.getFragment() != null) {
                repository.dislikePost(p.getId()).compose(adapter.getFragment().bindLifecycle())
                        .subscribe((post) -> onUnlikedFromAdapter(p, context, post), (e) -> { p.setLiked(true); setLikeIcon(context, true); onUnlikeFailedAdapter(adapter, e); });

            } else {
                repository.dislikePost(p.getId()).compose(((RxAppCompatActivity) adapter.getActivity()).bindToLifecycle())
                        .subscribe((post) -> onUnlikedFromActivity(p, context, post), (e) -> { p.setLiked(true); setLikeIcon(context, true); onUnlikeFailedActivity(adapter, e); });

            }
        }
        // Shows the flipped state at once, before any response arrives.
        setLikeIcon(adapter.getActivity(), p.getLiked());
    }

    /**
     * Success callbacks for fragment and activity paths do the same work; the returned post is not
     * read.
     */
    private void onLikedFromAdapter(XMPost p, Context context, XMPost post) throws Exception {
        incrementLike(p, context);
    }

    /**
     * Failure helpers hand the error to RxUtils.handleError with the adapter's activity, after the
     * subscribing lambda has restored the like state.
     */
    public static void onLikeFailedAdapter(RecyclerViewAppendAdapter adapter, Throwable e) throws Exception {
        RxUtils.handleError(e, adapter.getActivity());
    }

    private void onLikedFromActivity(XMPost p, Context context, XMPost post) throws Exception {
        incrementLike(p, context);
    }

    public static void onLikeFailedActivity(RecyclerViewAppendAdapter adapter, Throwable e) throws Exception {
        RxUtils.handleError(e, adapter.getActivity());
    }

    private void onUnlikedFromAdapter(XMPost p, Context context, XMPost post) throws Exception {
        decrementLike(p, context);
    }

    public static void onUnlikeFailedAdapter(RecyclerViewAppendAdapter adapter, Throwable e) throws Exception {
        RxUtils.handleError(e, adapter.getActivity());
    }

    private void onUnlikedFromActivity(XMPost p, Context context, XMPost post) throws Exception {
        decrementLike(p, context);
    }

    public static void onUnlikeFailedActivity(RecyclerViewAppendAdapter adapter, Throwable e) throws Exception {
        RxUtils.handleError(e, adapter.getActivity());
    }

    /**
     * Tapping anywhere on the row opens the post detail screen for this post.
     */
    public static void openComments(RecyclerViewAppendAdapter adapter, XMPost p, View v) {
        Logger.i("Go to Comment UI");
        PostDetailActivity.launch(adapter.getActivity(), p);
    }

    public static void openAvatarProfile(Context context, XMPost p, View v) {
        // The context is cast to Activity, so the avatar listener only works with an Activity
        // context.
        PersonalCenterActivity.launch((Activity) context, 0, p.getSendUser().getId());
        AnalyticsEvents.logUserEvent("post_avatar_click", p.getSendUser().getId());
    }

    /**
     * Opens the feed detail and records the feed id for analytics.
     */
    public static void openFeedDetail(Activity activity, FeedDetail feedDetail, View v) {
        FeedDetailActivity.launch(activity, feedDetail);
        AnalyticsEvents.logFeedEvent("feed_click_from_post", feedDetail.getId());
    }

    public static void openProductLink(RxAppCompatActivity activity, LifeProduct lifeProduct, View v) {
        DeepLinkRouter.handleJumpUrl(activity, lifeProduct.getJumpUrl());
    }

    /**
     * Opens the membership introduction in the in-app web view; the context must be an Activity.
     */
    public static void openWebPage(Context context, String introductionUrl, View v) {
        InAppWebViewActivity.launchByUrl((Activity) context, introductionUrl);
    }

    /**
     * Sets the selected or unselected like drawable; used for the initial bind, the optimistic
     * flip and failure rollback.
     */
    public final void setLikeIcon(Context context, boolean like) {
        itemPostLikeIcon.setImageResource(like ? R.drawable.xm_item_bluetrip_like_blue_icon_sel : R.drawable.xm_item_bluetrip_like_blue_icon_unsel);
    }
}
