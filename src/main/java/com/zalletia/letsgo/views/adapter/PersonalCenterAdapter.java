/*
 * Shows a user's profile page as one RecyclerView list: a profile header at position 0, a
 * posts-count header with two tab labels at position 1, then the user's posts or one empty
 * placeholder. Positions from HEADER_COUNT onward are shifted down by two and handed to the
 * inherited postListAdapter for type, creation and binding, and the header types are handled here.
 * Follow and unfollow taps change the UserInfo flag and the button before the server replies and
 * restore both if the request fails. The chosen tab lives in a static field that is shared by
 * every instance and read when a count header is created.
 */
package com.zalletia.letsgo.views.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.LoginProxyActivity;
import com.zalletia.letsgo.activities.base.basic.BaseABarActivity;
import com.zalletia.letsgo.activities.deeplink.ChattingActivity;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import com.zalletia.letsgo.views.adapter.base.BasePostsNestedAppendedAdapter;
import com.zalletia.letsgo.views.dialog.DialogFactory;

import app.util.CommonUtils;
import app.util.CoverTransformation;
import app.util.PostActions;
import app.util.RxUtils;
import app.util.StringUtils2;

import app.bean.PersonalMoreClickEvent;
import app.bean.UserPostTabEvent;

import app.im.UserSession;

import app.service.ServiceLocator;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

import com.bumptech.glide.Glide;

import java.util.List;

public class PersonalCenterAdapter extends BasePostsNestedAppendedAdapter {

    // 0: 头信息，1: 选项卡，即头部个数
    public static int HEADER_COUNT = 2;

    public final UserInfo userInfo;
    /**
     * Static, so every adapter instance and header holder reads and writes the same value. 0 is
     * treated as the all-posts tab and 1 as the video tab, and -1 matches neither number.
     */
    public static int selectedTab = -1;

    public static int getSelectedTab() {
        return selectedTab;
    }

    public static void setSelectedTab(int selectedTab) {
        PersonalCenterAdapter.selectedTab = selectedTab;
    }

    /**
     * Overwrites the shared selectedTab with fromTab, and a null fromTab throws when it is unboxed
     * to int.
     */
    public PersonalCenterAdapter(Integer fromTab, UserInfo userInfo, List<XMPost> posts, Activity mActivity) {
        super(posts, mActivity);
        this.userInfo = userInfo;
        selectedTab = fromTab;
    }


    /**
     * The two header types are fixed by position. Example: with no posts, position 2 returns
     * -1002. With posts, position 5 asks postListAdapter for the type at index 3.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            // user info header
            return 1000;
        }
        if (position == 1) {
            // post count header
            return -1001;
        }
        if (postListAdapter.getItemCount() == 0) {
            // empty placeholder
            return -1002;
        }

        return postListAdapter.getItemViewType(position - HEADER_COUNT);
    }

    /**
     * Looks up the type again so that each header holder is cast to the class that
     * onCreateViewHolder made for the same type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        switch (viewType) {
            // The placeholder has nothing to bind.
            case -1002:
                break;
            case -1001:
                ((PostHeaderViewHolder) holder).bindCounts(userInfo.getPostCount(), userInfo.getVideoPostCount());
                break;
            case 1000:
                ((UserInfoHeaderViewHolder) holder).bindData(userInfo, activity);
                break;
            default:
                // Post rows are bound by the inner adapter at their own index, which is the
                // position minus the two headers.
                postListAdapter.onBindViewHolder(holder, position - HEADER_COUNT);
        }
    }

    /**
     * Inflates a header or placeholder layout for the three special types, and lets
     * postListAdapter create every other type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case -1002: {
                View itemView = layoutInflater.inflate(R.layout.item_post_empty, parent, false);
                holder = new PostEmptyViewHolder(itemView);
            } break;
            case 1000: {
                View itemView = layoutInflater.inflate(R.layout.item_personal_center_header, parent, false);
                holder = new UserInfoHeaderViewHolder(itemView);
            } break;
            case -1001: {
                View itemView = layoutInflater.inflate(R.layout.item_post_header, parent, false);
                holder = new PostHeaderViewHolder(itemView);
            } break;
            default:
                holder = postListAdapter.onCreateViewHolder(parent, viewType);
        }
        return holder;
    }

    /**
     * New posts go only into the inner adapter, and this method does not notify this adapter
     * itself.
     */
    @Override
    public void appendItems(List<? extends XMPost> newDates) {
        postListAdapter.addItems(newDates);
    }

    /**
     * At least one row is counted below the headers so the placeholder has a slot. Example: 0
     * posts gives 1 + 2 = 3 rows, and 5 posts gives 5 + 2 = 7.
     */
    @Override
    public int getItemCount() {
        int count = postListAdapter.getItemCount();
        if (count <= 0) {
            count = 1;
        }

        count += 2;

        return count;
    }

    @Override
    public int getHeaderCount() {
        return HEADER_COUNT;
    }


    /**
     * Holder for the empty-list placeholder. ButterKnife.bind is called on it, but it declares no
     * bound fields.
     */
    public class PostEmptyViewHolder extends RecyclerView.ViewHolder {

        public PostEmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class UserInfoHeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_cover)
        public ImageView userCoverView;
        @BindView(R.id.user_avatar)
        public CircleImageView avatarImageView;
        @BindView(R.id.user_name)
        public TextView userNameTextView;
        @BindView(R.id.user_intro)
        public TextView userIntroTextView;

        @BindView(R.id.follow)
        public TextView followBtn;
        @BindView(R.id.chat)
        public TextView chatBtn;
        @BindView(R.id.sns_ll)
        public View snsLl;

        @BindView(R.id.back)
        public View backBtn;
        @BindView(R.id.more)
        public View moreBtn;


        @BindView(R.id.level)
        public TextView levelTv;

        @BindView(R.id.tags_container)
        public LinearLayout tagContainerLl;

        public UserInfoHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Fills the profile header for one user and sets its click handlers. Every call sets the
         * listeners again, so a recycled holder always acts on the user from its latest bind.
         */
        public void bindData(final UserInfo userInfo, final Activity mActivity) {
            backBtn.setOnClickListener((view) -> {
                onBackClick(mActivity, view);
            });

            // The blurred cover uses the user's background URL and falls back to a bundled default
            // image when that URL is empty.
            if (userCoverView != null) {
                int blurRadius = 76;
                CoverTransformation transformation = new CoverTransformation(blurRadius, 0, 0, 0);
                if (StringUtils2.isNotEmpty(userInfo.getBgImgUrl())) {
                    Glide.with(mActivity)
                            .load(userInfo.getBgImgUrl())
                            .transform(transformation)
                            .into(userCoverView);
                } else {
                    Glide.with(mActivity)
                            .load(R.drawable.default_user_bg)
                            .transform(transformation)
                            .into(userCoverView);
                }
            }

            if (avatarImageView != null) {
                Glide.with(mActivity)
                        .load(userInfo.getAvatarThumbnail())
                        .into(avatarImageView);

                avatarImageView.setOnClickListener((view) -> {
                    onAvatarClick(userInfo, view);
                });
            }

            // The more button and the chat/follow row are both hidden when the shown user is the
            // signed-in user.
            if (UserSession.isCurrentUser(userInfo.getId())) {
                moreBtn.setVisibility(View.GONE);
            } else {
                moreBtn.setOnClickListener((view) -> {
                    onMoreClick(userInfo, view);
                });
                moreBtn.setVisibility(View.VISIBLE);
            }

            if (userNameTextView != null) {
                userNameTextView.setText(userInfo.getName());
            }

            if (userIntroTextView != null) {
                // An empty introduction is replaced by the default intro string.
                String intro = StringUtils2.isNotEmpty(userInfo.getIntroduction()) ? userInfo.getIntroduction() : mActivity.getString(R.string.default_user_intro);
                userIntroTextView.setText(intro);
            }

            // The level badge shows only when a level value is present, and it gets the gray
            // background when the membership is not active.
            if (CommonUtils.isPresent(userInfo.getMembershipInfo().getLevel())) {
                levelTv.setText(userInfo.getMembershipInfo().getLevel());
                if (!userInfo.getMembershipInfo().getActive()) {
                    levelTv.setBackgroundResource(R.drawable.corners_rect_gray);
                }
                levelTv.setVisibility(View.VISIBLE);
            } else {
                levelTv.setVisibility(View.GONE);
            }

            // Up to three tags are shown. Views left from an earlier bind are removed before new
            // ones are added.
            if (CommonUtils.isNotEmptyList(userInfo.getTags())) {
                LayoutInflater inflater = LayoutInflater.from(mActivity);
                if (tagContainerLl.getChildCount() > 0) {
                    tagContainerLl.removeAllViews();
                }
                for (int i = 0; i < Math.min(3, userInfo.getTags().size()); i++) {
                    TextView tagsTv = (TextView) inflater.inflate(R.layout.letsgo_tag_blue, tagContainerLl, false);
                    // Every tag after the first gets an 8 dp left margin to space it from the one
                    // before. Example: three tags give margins of 0, 8 and 8 dp.
                    if (i > 0) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tagsTv.getLayoutParams();
                        layoutParams.leftMargin = (int) PostActions.dpToPx(8.0F);
                    }
                    tagsTv.setText(userInfo.getTags().get(i));
                    tagContainerLl.addView(tagsTv);
                }
            }

            if (UserSession.isCurrentUser(userInfo.getId())) {
                snsLl.setVisibility(View.GONE);
            } else {
                snsLl.setVisibility(View.VISIBLE);
                chatBtn.setOnClickListener((view) -> {
                    onChatClick(mActivity, userInfo, view);
                });

                updateFollowButton(userInfo);

                followBtn.setOnClickListener((view) -> {
                    onFollowClick(mActivity, userInfo, view);
                });
            }
        }

        /**
         * Sets the button label, text color and background from the UserInfo following flag. The
         * follow code calls it after each change to that flag so the button matches the flag.
         */
        public final void updateFollowButton(UserInfo userInfo) {
            if (userInfo.getIsFollowing()) {
                followBtn.setText("已关注");
                followBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                followBtn.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shadow_bottom_padding));
            } else {
                followBtn.setText("关注");
                followBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.xm_gray_1));
                followBtn.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.btn_bg_round_corner_bg_gray));
            }
        }


        public static void onChatClick(Activity mActivity, UserInfo userInfo, View view) {
            ChattingActivity.launch(mActivity, userInfo.getId());
        }

        /**
         * Posts an event that carries whether the shown user is the signed-in user. bindData only
         * sets this listener for other users, so the flag it sends from there is false.
         */
        public static void onMoreClick(UserInfo userInfo, View view) {
            EventBus.getDefault().post(new PersonalMoreClickEvent(UserSession.isCurrentUser(userInfo.getId())));
        }

        public static void onBackClick(Activity mActivity, View view) {
            mActivity.finish();
        }

        /**
         * The preview opens the full avatar URL, while the header image itself is loaded from the
         * thumbnail.
         */
        private void onAvatarClick(UserInfo userInfo, View view) {
            String previewUrl = userInfo.getAvatar();
            PostActions.showImagePreview(getActivity(), previewUrl);
        }

        /**
         * A tap while following asks for confirmation and unfollows only on OK. A tap while not
         * following follows at once.
         */
        private void onFollowClick(final Activity mActivity, final UserInfo userInfo, View view) {
            // Without an auth token the login screen opens and no request is made.
            if (!UserSession.getInstance().hasAuthToken()) {
                LoginProxyActivity.launchLogin(mActivity, null);
                return;
            }

            if (userInfo.getIsFollowing()) {
                DialogFactory.showMonsterStyleDialog(mActivity,
                        mActivity.getString(R.string.confirm_title),
                        mActivity.getString(R.string.cancel_follow_tip),
                            mActivity.getString(R.string.cancel),
                            mActivity.getString(R.string.dialog_button_ok),
                        0,
                        null,
                        () -> unfollowUser(userInfo, mActivity)
                    );
            } else {
                // The local flag and the button flip before the request is issued, without
                // waiting for a reply, and are restored if it fails.
                userInfo.setIsFollowing(true);
                updateFollowButton(userInfo);

                // mActivity must be a BaseABarActivity for this cast. bindToLifecycle ties the
                // request to that activity's lifecycle.
                ServiceLocator.getCacheStore()
                    .follow(userInfo.getId())
                    .compose(((BaseABarActivity)mActivity).bindToLifecycle())
                    .subscribe((result) -> {
                        onUnfollowSuccess(result);
                    }, (e) -> {
                        userInfo.setIsFollowing(false);
                        updateFollowButton(userInfo);
                        onUnfollowError(mActivity, e);
                    })
                    ;
            }
        }

        /**
         * Runs when the follow request succeeds and does nothing, because the flag and button
         * already changed before the request.
         */
        public static void onUnfollowSuccess(UserInfo result) throws Exception {

        }

        /**
         * Passes a follow-request error to RxUtils.handleError with the activity.
         */
        public static void onUnfollowError(Activity mActivity, Throwable e) throws Exception {
            RxUtils.handleError(e, mActivity);
        }

        /**
         * Runs only from the confirm callback of the dialog. Like following, it flips the flag and
         * the button before issuing the request and restores them if it fails.
         */
        private void unfollowUser(UserInfo userInfo, Activity mActivity) {
            // The flag is cleared and the button redrawn before the unfollow request goes out.
            userInfo.setIsFollowing(false);
            updateFollowButton(userInfo);

            ServiceLocator.getCacheStore()
                    .unfollow(userInfo.getId())
                    .compose(((BaseABarActivity)mActivity).bindToLifecycle())
                    .subscribe((result) -> {
                        onFollowSuccess(result);
                    }, (e) -> {
                        // On failure the flag returns to following and the button is redrawn to
                        // match.
                        userInfo.setIsFollowing(true);
                        updateFollowButton(userInfo);
                        onFollowError(mActivity, e);
                    })
            ;
        }

        /**
         * Runs when the unfollow request succeeds and does nothing, because the flag and button
         * already changed before the request.
         */
        public static void onFollowSuccess(UserInfo result) throws Exception {

        }

        public static void onFollowError(Activity mActivity, Throwable e) throws Exception {
            RxUtils.handleError(e, mActivity);
        }
    }


    public class PostHeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.post_section)
        public TextView postSectionTv;
        @BindView(R.id.all_count_show)
        public TextView allCountShowTv;
        @BindView(R.id.video_count_show)
        public TextView videoCountShowTv;

        public PostHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Tab colors are set only when the holder is created, from the shared selectedTab. A
            // value of 1 highlights the video count, and any other value highlights the all-posts
            // count. The click handlers below change selectedTab but do not recolor this holder.
            if (selectedTab == 1) {
                videoCountShowTv.setTextColor(ContextCompat.getColor(getBaseActivity(PersonalCenterAdapter.this), R.color.xm_mint_dark));
                allCountShowTv.setTextColor(ContextCompat.getColor(getParentActivity(PersonalCenterAdapter.this), R.color.x_gray_post_tags));
            } else {
                allCountShowTv.setTextColor(ContextCompat.getColor(getLayoutActivity(PersonalCenterAdapter.this), R.color.xm_mint_dark));
                videoCountShowTv.setTextColor(ContextCompat.getColor(getCountActivity(PersonalCenterAdapter.this), R.color.x_gray_post_tags));
            }
        }

        /**
         * Posts the tab event and then records tab 0, but only when tab 0 is not already the
         * selected tab, so repeated taps send nothing.
         */
        public static void onAllCountClick(View view) {
            if (selectedTab != 0) {
                EventBus.getDefault().post(new UserPostTabEvent(0));
                setSelectedTab(0);
            }
        }

        /**
         * Does the same for tab 1, the video tab.
         */
        public static void onVideoCountClick(View view) {
            if (selectedTab != 1) {
                EventBus.getDefault().post(new UserPostTabEvent(1));
                setSelectedTab(1);
            }
        }

        /**
         * Writes the section title and both counts into the labels. Example: 12 posts and 3 videos
         * give the labels 全部(12) | and 视频(3). It also sets the tab-switch click handlers.
         */
        public void bindCounts(int postCount, int videoCount) {
            postSectionTv.setText("晒图");
            allCountShowTv.setText(String.format("全部(%d) | ", postCount));
            allCountShowTv.setOnClickListener((view) -> {
                onAllCountClick(view);
            });
            videoCountShowTv.setText(String.format("视频(%d)", videoCount));
            videoCountShowTv.setOnClickListener((view) -> {
                onVideoCountClick(view);
            });
        }
    }

    /**
     * All four accessors return the same adapter activity, and the tab-color code uses them to get
     * a Context.
     */
    public static Activity getBaseActivity(PersonalCenterAdapter adapter) { return adapter.activity; }

    public static Activity getParentActivity(PersonalCenterAdapter adapter) { return adapter.activity; }

    public static Activity getLayoutActivity(PersonalCenterAdapter adapter) { return adapter.activity; }

    public static Activity getCountActivity(PersonalCenterAdapter adapter) { return adapter.activity; }

}
