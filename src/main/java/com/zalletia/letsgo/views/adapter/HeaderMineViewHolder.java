/*
 * Builds the signed-in user's profile header in a RecyclerView: cover and avatar images, name,
 * intro, follow and like counts, membership level, up to three tags, an unread-message badge and a
 * card banner strip. bindUserInfo is the entry point. It always binds the banner first, and only
 * when a UserInfo is present does it reveal the personal blocks and fill them through
 * fillPersonalInfo, which also attaches the click listeners. Images load through Glide into the
 * bound views, and most navigation listeners wrap their action in runIfLoggedIn with the host
 * Activity. setUnreadCount and loadCoverImage refresh one part without a full rebind, while
 * startTipCarousel and stopTipCarousel drive the banner tip view.
 */
package com.zalletia.letsgo.views.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.CheckInTimelineActivity;
import com.zalletia.letsgo.activities.InvitationsListViewActivity;
import com.zalletia.letsgo.activities.MessageCenterActivity;
import com.zalletia.letsgo.activities.MineFavoritesActivity;
import com.zalletia.letsgo.activities.OrdersActivity;
import com.zalletia.letsgo.activities.PromotionActivity;
import com.zalletia.letsgo.activities.SettingsActivity;
import com.zalletia.letsgo.activities.UserListActivity;
import com.zalletia.letsgo.activities.WebBrowserActivity;
import com.zalletia.letsgo.pojo.proto.advertisement.Banner;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import com.zalletia.letsgo.views.widget.TipView;

import com.bumptech.glide.request.target.SimpleTarget;

import app.util.DeepLinkRouter;
import app.util.StringUtils2;
import app.util.CoverTransformation;
import app.util.PostActions;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.request.transition.Transition;

import java.util.List;


import app.im.UserSession;
import app.im.WeChatShareHelper;

import app.message.UnreadManager;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import static app.util.CommonUtils.isEmpty;
import static app.util.CommonUtils.isNotEmptyList;
import static app.util.CommonUtils.isPresent;
import static app.util.PostActions.pickImage;
import static app.util.PostActions.runIfLoggedIn;
import static app.util.PostActions.showImagePreview;
import static app.util.StringUtils2.isNotEmpty;

public class HeaderMineViewHolder extends RecyclerView.ViewHolder {
    /**
     * ButterKnife.bind in the constructor fills every field below from the layout id in its
     * annotation. The fields are public so the binding class can assign them and later null them.
     * None of them may be used before the constructor finishes.
     */
    @BindView(R.id.header_mine_personal_container) public View personalContainer;
    @BindView(R.id.header_mine_personal_cover) public ImageView personalCoverView;
    @BindView(R.id.header_mine_user_avatar) public CircleImageView avatarImageView;
    @BindView(R.id.header_mine_nick_name) public TextView userNameTextView;
    @BindView(R.id.header_mine_introduction) public TextView userIntroTextView;
    @BindView(R.id.header_mine_account_type_icon) public ImageView accountTypeIcon;
    @BindView(R.id.header_mine_level) public TextView levelTv;
    @BindView(R.id.header_mine_coupons) public TextView couponsTv;
    @BindView(R.id.header_mine_vip_ll) public View membershipLl;
    /**
     * fillPersonalInfo makes this visible only when the user has a card whose id is greater than
     * zero.
     */
    @BindView(R.id.header_mine_go_card) public View goCardTv;

    @BindView(R.id.header_mine_following_count) public TextView followingCountTv;
    @BindView(R.id.header_mine_following_ll) public View followingLl;

    @BindView(R.id.header_mine_follower_count) public TextView followerCountTv;
    @BindView(R.id.header_mine_follower_ll) public View followerLl;

    @BindView(R.id.header_mine_like_count) public TextView likeCountTv;
    @BindView(R.id.header_mine_view_count) public TextView viewCountTv;

    @BindView(R.id.header_mine_info_layout) public View mineInfoFl;
    /**
     * Progress is copied directly from the membership upgradeProgress value, with no scaling here.
     */
    @BindView(R.id.header_mine_level_pb) public ProgressBar levelPb;
    @BindView(R.id.header_mine_upgrade_desc) public TextView upgradeDescTv;
    @BindView(R.id.header_mine_level_desc) public TextView levelDescTv;
    /**
     * Shows either the active or the inactive membership icon, chosen in fillPersonalInfo.
     */
    @BindView(R.id.header_mine_daren_iv) public ImageView darenIv;

    @BindView(R.id.settings_container) public ViewGroup settingsContainer;
    @BindView(R.id.go_card_ad_iv) public ImageView goCardAdIv;
    /**
     * Both fillPersonalInfo and setUnreadCount write this badge with the same rule: the count is
     * shown when it is above zero, otherwise the badge is gone.
     */
    @BindView(R.id.header_mine_message_unread_badge) public TextView unReadMessageTv;

    @BindView(R.id.titlebar_settings) public View settingIv;
    @BindView(R.id.titlebar_message) public View messageIv;
    @BindView(R.id.titlebar_more) public View moreIv;

    @BindView(R.id.my_orders_ll) public View orderLl;
    @BindView(R.id.my_favorite_ll) public View favoriteLl;
    @BindView(R.id.my_incentive_fund_ll) public View incentiveLl;
    @BindView(R.id.my_coupons_ll) public View couponsLl;

    /**
     * Receives at most three inflated tag views. It is cleared before each refill.
     */
    @BindView(R.id.tag_container_ll) public LinearLayout tagContainerLl;

    /**
     * Gets the whole banner list, not only the first banner. Its rotation is started and stopped
     * through startTipCarousel and stopTipCarousel.
     */
    @BindView(R.id.go_card_tip_view) public TipView goCardTipView;
    @BindView(R.id.go_card_vip_iv) public ImageView goCardVipIv;
    @BindView(R.id.go_card_jump_tv) public View goCardJumpTv;

    /**
     * The views are looked up once here, and the holder can then be rebound any number of times
     * through bindUserInfo.
     */
    public HeaderMineViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * The banner does not depend on the user, so it is bound even when userInfo is absent. In that
     * case the personal container and info layout keep whatever visibility they already had.
     */
    public void bindUserInfo(UserInfo userInfo, List<Banner> cardBannerList, Activity activity) {

        bindGoCardBanner(cardBannerList, activity);

        if (isPresent(userInfo)) {
            showPersonalInfo(userInfo, activity);
        }
    }

    /**
     * Reveals both personal sections before filling them. It needs a non-null userInfo because
     * fillPersonalInfo dereferences it directly.
     */
    public final void showPersonalInfo(UserInfo userInfo, Activity activity) {
        personalContainer.setVisibility(View.VISIBLE);
        mineInfoFl.setVisibility(View.VISIBLE);
        fillPersonalInfo(userInfo, activity);
    }

    /**
     * Calls many getters directly on userInfo, so a present userInfo is a precondition. Every call
     * replaces the previous listeners, so the lambdas always capture the latest userInfo and
     * activity.
     */
    public final void fillPersonalInfo(UserInfo userInfo, Activity activity) {

        bindClickListeners(userInfo, activity);
        // A long press on the cover opens a bottom sheet. Its select entry calls pickImage with 1
        // and closes the sheet. Returning true consumes the long press, so no ordinary click
        // follows it.
        personalCoverView.setOnLongClickListener(v -> {
            if (isEmpty(userInfo)) {
                return true;
            }
            final BottomSheetDialog dialog = new BottomSheetDialog(activity);
            // The view is inflated without a parent because setContentView attaches it to the
            // dialog.
            View sheetView = activity.getLayoutInflater().inflate(R.layout.view_user_cover_bottom_sheet, null);
            dialog.setContentView(sheetView);
            dialog.show();

            sheetView.findViewById(R.id.select_image).setOnClickListener(v1 -> {
                pickImage(activity, 1);
                dialog.dismiss();
            });

            sheetView.findViewById(R.id.cancel).setOnClickListener(v1 -> dialog.dismiss());
            return true;
        });
        // Falls back to a bundled drawable when there is no background URL. CenterCrop runs before
        // CoverTransformation, with the same arguments loadCoverImage uses, so both paths give the
        // cover the same look.
        Glide.with(activity)
                .load(isPresent(userInfo.getBgImgUrl()) ? userInfo.getBgImgUrl() : R.drawable.header_mine_default_bg_alien)
                .dontAnimate()
                .transform(new CenterCrop(), new CoverTransformation(76, 0, 0, 0))
                .into(personalCoverView);

        // The header loads the small thumbnail, while the tap preview below opens the full avatar.
        // The placeholder stands in until the thumbnail arrives.
        Glide.with(activity)
                .load(userInfo.getAvatarThumbnail())
                .placeholder(R.drawable.header_mine_default_avatar)
                .circleCrop()
                .into(avatarImageView);

        // The preview opens only when the session holds an auth token; otherwise the tap does
        // nothing.
        avatarImageView.setOnClickListener(v->{
            if (UserSession.getInstance().hasAuthToken()) {
                showImagePreview(activity, userInfo.getAvatar());
            }
        });

        // The icon is loaded only when a URL exists; otherwise accountTypeIcon keeps what it
        // showed before.
        if (isPresent(userInfo.getAccountIconUrl())) {
            Glide.with(activity)
                    .load(userInfo.getAccountIconUrl())
                    .circleCrop()
                    .into(accountTypeIcon);
        }

        userNameTextView.setText(userInfo.getName());

        // Reads the current count from UnreadManager at bind time, so a fresh bind shows the
        // latest value without waiting for setUnreadCount.
        int unreadMessageCount = UnreadManager.getInstance().getUnreadCount();
        if (unreadMessageCount > 0) {
            unReadMessageTv.setText(String.format("%d", unreadMessageCount));
            unReadMessageTv.setVisibility(View.VISIBLE);
        } else {
            unReadMessageTv.setVisibility(View.GONE);
        }

        setCouponText(userInfo.getCouponCount(), activity);

        userIntroTextView.setText(isNotEmpty(userInfo.getIntroduction()) ? userInfo.getIntroduction() : activity.getString(R.string.user_introduction_default_text));

        followingCountTv.setText(String.valueOf(userInfo.getFollowingCount()));
        followingLl.setOnClickListener(v->onFollowingClick(activity, userInfo));

        followerCountTv.setText(String.valueOf(userInfo.getFollowerCount()));
        followerLl.setOnClickListener(v->onFollowersClick(activity, userInfo));

        // Likes and views pass through StringUtils2.formatCount, whereas following and follower
        // counts are shown as plain numbers.
        likeCountTv.setText(StringUtils2.formatCount(userInfo.getLikedCount()));
        viewCountTv.setText(StringUtils2.formatCount(userInfo.getPostViewCount()));

        // Level and level description are overwritten only when present, but progress is always
        // set. membershipLl is made visible only on this path, when membership info exists.
        if (isPresent(userInfo.getMembershipInfo())) {
            if (isPresent(userInfo.getMembershipInfo().getLevel()))
                levelTv.setText(userInfo.getMembershipInfo().getLevel());
            if (isPresent(userInfo.getMembershipInfo().getLevelDesc()))
                levelDescTv.setText(userInfo.getMembershipInfo().getLevelDesc());

            levelPb.setProgress(userInfo.getMembershipInfo().getUpgradeProgress());

            // An active member gets the server upgrade text, if there is one. An inactive member
            // instead gets text built locally by filling renewCount into a fixed template, e.g.
            // renewCount 2 puts 2 in place of %d.
            if (userInfo.getMembershipInfo().getActive()) {
                if (isPresent(userInfo.getMembershipInfo().getUpgradeDesc())) {
                    upgradeDescTv.setText(userInfo.getMembershipInfo().getUpgradeDesc());
                }
                Glide.with(activity)
                        .load(R.drawable.header_mine_membership_active_icon)
                        .centerCrop()
                        .dontAnimate()
                        .into(darenIv);
            } else {
                Glide.with(activity)
                        .load(R.drawable.header_mine_membership_inactive_icon)
                        .centerCrop()
                        .dontAnimate()
                        .into(darenIv);
                String upgradeDesc = String.format("本月再发%d篇优选可重获福利", userInfo.getMembershipInfo().getRenewCount());
                upgradeDescTv.setText(upgradeDesc);
            }

            membershipLl.setVisibility(View.VISIBLE);
        }

        // Clearing first stops a rebind from appending a second set of tags. Math.min bounds the
        // loop, so five tags show only the first three. Each tag is inflated against the container
        // without being attached, which gives it LinearLayout.LayoutParams that can be adjusted
        // before addView.
        if (isNotEmptyList(userInfo.getTags())) {
            tagContainerLl.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(activity);
            for (int i = 0; i < Math.min(3, userInfo.getTags().size()); i++) {
                TextView tagTv = (TextView) inflater.inflate(R.layout.view_mine_skill_tag, tagContainerLl, false);
                // Only tags after the first get an 8dp left margin, so the gaps fall between tags
                // and never before the first one.
                if (i > 0) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tagTv.getLayoutParams();
                    int margin = (int)PostActions.dpToPx(8);
                    layoutParams.leftMargin = margin;
                }
                tagTv.setText(userInfo.getTags().get(i));
                tagContainerLl.addView(tagTv);
            }
        }

        // The card is shown only when it exists and its id is positive; an id of 0 leaves the view
        // as it was.
        if (isPresent(userInfo.getGoCard()) && userInfo.getGoCard().getId() > 0) {
            goCardTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces only the cover image, using the same transformations as fillPersonalInfo. It has
     * neither the default-drawable fallback nor dontAnimate.
     */
    public void loadCoverImage(String coverUrl, Context context) {
        Glide.with(context)
                .load(coverUrl)
                .transform(new CenterCrop(), new CoverTransformation(76, 0, 0, 0))
                .into(personalCoverView);
    }

    /**
     * Updates the badge on its own, without a rebind. A count of zero or less hides it.
     */
    public void setUnreadCount(int unreadMessageCount) {
        if (unreadMessageCount > 0) {
            unReadMessageTv.setText(String.valueOf(unreadMessageCount));
            unReadMessageTv.setVisibility(View.VISIBLE);
        } else {
            unReadMessageTv.setVisibility(View.GONE);
        }
    }

    /**
     * Each listener captures this userInfo and activity. Settings opens directly, while the other
     * handlers check login, and membership also checks that the data is present.
     */
    public final void bindClickListeners(UserInfo userInfo, Activity activity) {
        settingIv.setOnClickListener(v->onSettingsClick(activity, v));
        messageIv.setOnClickListener(v->onMessageClick(activity, v));
        moreIv.setOnClickListener(v->onMoreClick(activity, userInfo, v));
        orderLl.setOnClickListener(v->onOrdersClick(activity, v));
        favoriteLl.setOnClickListener(v->onFavoriteClick(activity, userInfo, v));
        incentiveLl.setOnClickListener(v->onIncentiveClick(activity, userInfo, v));
        couponsLl.setOnClickListener(v->onCouponsClick(activity, v));
        membershipLl.setOnClickListener(v->onMembershipClick(userInfo, activity, v));
    }

    /**
     * The fixed label is three characters long, which is why the first spans cover 0 to 3: 15dp
     * size (true means the size is in dip) and color C2. With couponsCount 5 the text is the label
     * plus "(5)", six characters long, and the spans from 3 to 6 get color C4. At zero or below no
     * suffix is added and the second span pair is skipped.
     */
    public final void setCouponText(int couponsCount, Context context) {
        StringBuilder couponsText = new StringBuilder("优惠券");
        if (couponsCount > 0) {
            couponsText.append(String.format("(%d)", couponsCount));
        }

        SpannableString spannableString = new SpannableString(couponsText.toString());
        spannableString.setSpan(new AbsoluteSizeSpan(15, true), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_C2)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (couponsCount > 0) {
            spannableString.setSpan(new AbsoluteSizeSpan(15, true), 3, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_C4)), 3, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        couponsTv.setText(spannableString);
    }

    /**
     * The first banner alone decides the image, the click target and whether the tip row shows,
     * while the tip view gets the whole list. The image is shown whenever the list is non-empty.
     * The tip, VIP icon and jump text appear only if the first banner has a title. A null or empty
     * list hides all four views.
     */
    public final void bindGoCardBanner(List<Banner> goCardBanner, Activity activity) {
        if (isNotEmptyList(goCardBanner)) {
            Glide.with(activity)
                    .load(goCardBanner.get(0).getCoverUrl())
                    .centerCrop()
                    .dontAnimate()
                    .into(goCardAdIv);

            if (isPresent(goCardBanner.get(0).getTitle())) {
                goCardTipView.setTipList(goCardBanner);
                goCardVipIv.setVisibility(View.VISIBLE);
                goCardJumpTv.setVisibility(View.VISIBLE);
                goCardTipView.setVisibility(View.VISIBLE);
            } else {
                goCardVipIv.setVisibility(View.GONE);
                goCardJumpTv.setVisibility(View.GONE);
                goCardTipView.setVisibility(View.GONE);
            }

            goCardAdIv.setVisibility(View.VISIBLE);
            // A click handler is attached only when the first banner carries a jump URL.
            // DeepLinkRouter then routes that banner.
            if (isNotEmptyList(goCardBanner) && isPresent(goCardBanner.get(0).getJumpUrl())) {
                goCardAdIv.setOnClickListener(v-> DeepLinkRouter.handleBanner(activity, goCardBanner.get(0)));
            }
        } else {
            goCardVipIv.setVisibility(View.GONE);
            goCardJumpTv.setVisibility(View.GONE);
            goCardTipView.setVisibility(View.GONE);
            goCardAdIv.setVisibility(View.GONE);
        }
    }

    /**
     * Checks that both userInfo and its membership info exist before the login gate, and then
     * routes the membership jump URL.
     */
    private static void onMembershipClick(UserInfo userInfo, Activity activity, View v) {
        if (isPresent(userInfo) && isPresent(userInfo.getMembershipInfo()))
            runIfLoggedIn(() -> DeepLinkRouter.handleJumpUrl(activity, userInfo.getMembershipInfo().getJumpUrl()), activity);
    }

    /**
     * The whole sheet, with share, check-in, invitation and cancel entries, is built only after
     * the login check passes.
     */
    private void onMoreClick(Activity activity, UserInfo userInfo, View v) {
        runIfLoggedIn(() -> {
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);
            View moreBottomSheetView = activity.getLayoutInflater().inflate(R.layout.view_mine_more_bottom_sheet, null);
            bottomSheetDialog.setContentView(moreBottomSheetView);
            bottomSheetDialog.show();

            moreBottomSheetView.findViewById(R.id.share).setOnClickListener(v1 -> {
                // The sheet closes at once, while the share runs later in onResourceReady, once
                // the avatar bitmap has loaded. Because no failure callback is overridden, a
                // failed load shares nothing.
                Glide.with(activity)
                        .asBitmap()
                        .load(userInfo.getAvatar())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                String title = String.format("%s在走起的主页，快来看看吧~", userInfo.getName());
                                String des = userInfo.getIntroduction();
                                // The user id is placed in the page path, e.g. id 42 ends the path
                                // with id=42.
                                String path = String.format("pages/feed_list_home/feed_list_home?jump=user_profile&id=%d", userInfo.getId());
                                WeChatShareHelper.getInstance().shareMiniProgramDefault("http://www.company.example/", path, title, des, resource);
                            }
                        });
                bottomSheetDialog.dismiss();
            });

            moreBottomSheetView.findViewById(R.id.check_in).setOnClickListener(v1 -> {
                CheckInTimelineActivity.launch(activity);
                bottomSheetDialog.dismiss();
            });

            moreBottomSheetView.findViewById(R.id.invitation).setOnClickListener(v2 -> {
                InvitationsListViewActivity.launchMyInvitation(activity);
                bottomSheetDialog.dismiss();
            });

            moreBottomSheetView.findViewById(R.id.cancel).setOnClickListener(v3 -> bottomSheetDialog.dismiss());

        }, activity);
    }

    /**
     * Opens the message center after the login check.
     */
    private static void onMessageClick(Activity activity, View v) {
        runIfLoggedIn(() -> MessageCenterActivity.launch(activity), activity);
    }

    /**
     * Opens the following list for this user's id, read when the gated action runs.
     */
    private static void onFollowingClick(Activity activity, UserInfo userInfo) {
        runIfLoggedIn(() -> UserListActivity.launchFollowing(activity, userInfo.getId()), activity);
    }

    private static void onFollowersClick(Activity activity, UserInfo userInfo) {
        runIfLoggedIn(() -> UserListActivity.launchFollower(activity, userInfo.getId()), activity);
    }

    /**
     * Settings is the only title-bar action here that opens without a login check.
     */
    private static void onSettingsClick(Activity activity, View v) {
        SettingsActivity.launch(activity);
    }

    private static void onOrdersClick(Activity activity, View v) {
        runIfLoggedIn(() -> OrdersActivity.launch(activity), activity);
    }

    /**
     * Reads the user id only when the gated action actually runs.
     */
    private static void launchFavorites(Activity activity, UserInfo userInfo) {
        MineFavoritesActivity.launch(activity, userInfo.getId());
    }

    private static void onFavoriteClick(Activity activity, UserInfo userInfo, View v) {
        runIfLoggedIn(() -> launchFavorites(activity, userInfo), activity);
    }

    /**
     * Opens the incentive-fund URL from userInfo in the in-app browser.
     */
    private static void onIncentiveClick(Activity activity, UserInfo userInfo, View v) {
        runIfLoggedIn(() -> WebBrowserActivity.launch(activity, userInfo.getIncentiveFundUrl()), activity);
    }

    private static void onCouponsClick(Activity activity, View v) {
        runIfLoggedIn(() -> PromotionActivity.launch(activity), activity);
    }

    /**
     * Cancels the tip view's animations. Callers pair this with startTipCarousel to resume
     * rotation.
     */
    public void stopTipCarousel() {
        goCardTipView.cancelAnimations();
    }

    public void startTipCarousel() {
        goCardTipView.startTipRotation();
    }
}
