/*
 * Lists users in a RecyclerView, one UserViewHolder row per UserInfo, and keeps a set of ids so
 * appended pages skip users already shown. Each row shows avatar, optional badge and introduction,
 * then either a post flag or follow/unfollow buttons, per postFlagMode. Follow and unfollow flip
 * the shared UserInfo's flag at once, call the cache store's UserService, and flip it back on
 * error.
 */
package com.zalletia.letsgo.views.adapter.user;

import app.cache.UserService;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.zalletia.letsgo.activities.deeplink.PersonalCenterActivity;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;
import com.zalletia.letsgo.views.dialog.DialogFactory;

import app.util.AnalyticsEvents;
import app.util.RxUtils;
import app.util.StringUtils2;
import app.util.CommonUtils;

import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.bean.SearchResultClickEvent;

import app.im.UserSession;

import app.service.ServiceLocator;

public class UserListAdapter extends RecyclerViewAppendAdapter<UserListAdapter.UserViewHolder, UserInfo> {

    /**
     * A copy of the caller's list; rows read from it by position.
     */
    public List<UserInfo> users;
    /**
     * Holds the id of each user in users; appendItems checks it to skip ids already present.
     */
    public final Set<Integer> userIds;

    /**
     * True shows each row's post flag, false shows follow/unfollow buttons instead; the
     * constructor always overwrites this default.
     */
    public boolean postFlagMode = true;

    public UserListAdapter(Activity activity, List<UserInfo> users, boolean postFlagMode) {
        super(users, activity);
        // The list is copied so appends never touch the caller's list. Duplicate ids inside the
        // initial list stay as separate rows, while the set keeps one entry.
        if (CommonUtils.isNotEmptyList(users)) {
            this.users = new ArrayList<>(users);
            userIds = new HashSet<>(users.size());
            for (UserInfo user : users) {
                userIds.add(user.getId());
            }
        } else {
            this.users = new ArrayList<>();
            userIds = new HashSet<>();
        }

        // This service is handed to every row on bind for follow requests.
        followService = ServiceLocator.getCacheStore();
        this.postFlagMode = postFlagMode;
    }

    public UserListAdapter(Activity activity, List<UserInfo> users) {
       this(activity, users, true);
    }


    @Override
    public void appendItems(List<? extends UserInfo> items) {
        for (UserInfo item : items) {
            // Example: with ids {1, 2} shown, appending users 2, 3, 3 adds only user 3, once,
            // because the set is updated inside the loop.
            if (!userIds.contains(item.getId())) {
                userIds.add(item.getId());
                users.add(item);
            }
        }
    }

    @Override
    public void onBindViewHolder(UserViewHolder view, int position) {
        UserInfo user = users.get(position);
        // Rows get the very UserInfo stored in users, so follow-state flips made by a row persist
        // in the adapter.
        view.bind(getActivity(), user, followService, postFlagMode);
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_user_info, viewGroup, false);
        return new UserViewHolder(view);
    }

    public final UserService followService;

    @Override
    public int getItemCount() {
        return users.size();
    }

    /**
     User item UI view
     */
    public static class UserViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_area) public LinearLayout itemArea;
        @BindView(R.id.user_avatar) public ImageView avatarIV;
        @BindView(R.id.badge_iv) public ImageView badgeIv;
        @BindView(R.id.name) public TextView userNameTV;
        @BindView(R.id.user_intro) public TextView userIntro;
        @BindView(R.id.follow_btn) public TextView followBtn;
        @BindView(R.id.unfollow_btn) public TextView unfollowBtn;
        @BindView(R.id.post_flag) public ImageView postFlag;

        public UserViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * PersonalCenterActivity is launched right after SearchResultClickEvent is posted.
         */
        public static void openPersonalCenter(Activity activity, UserInfo user, View view) {
            // The click event is posted before the launch; 0 is passed to launch alongside the
            // user id.
            EventBus.getDefault().post(new SearchResultClickEvent());
            PersonalCenterActivity.launch(activity, 0, user.getId());
        }

        private void follow(UserInfo user, UserService followService, Activity activity, View view) {
            // The flag is flipped and the buttons redrawn before the request is sent, so the row
            // changes at once. An error flips them back and goes to RxUtils.handleError.
            user.setIsFollowing(!user.getIsFollowing());
            updateFollowButtons(user);

            AnalyticsEvents.logUserEvent("follow", user.getId());

            // bindToLifecycle ties the request to the activity, which must be an
            // RxAppCompatActivity or the cast fails. Example: isFollowing false becomes true and
            // the unfollow button shows; on error it returns to false and the follow button shows
            // again.
            followService.follow(user.getId())
                    .compose(((RxAppCompatActivity) activity).bindToLifecycle())
                    .subscribe(
                            UserViewHolder::trackFollow,
                            e -> {
                                user.setIsFollowing(!user.getIsFollowing());
                                updateFollowButtons(user);
                                handleFollowError(activity, e);
                            });
        }

        /**
         * Success handler for follow; the emitted UserInfo is not read.
         */
        public static void trackFollow(UserInfo follow) throws Exception {
            AnalyticsEvents.sendEvent("click_follow");
        }

        public static void handleFollowError(Activity activity, Throwable throwable) throws Exception {
            RxUtils.handleError(throwable, activity);
        }

        /**
         * Mirrors follow: flag flipped and buttons redrawn before the request, flipped back on
         * error. Its analytics log happens earlier, in confirmUnfollow.
         */
        private void unfollow(UserInfo user, UserService followService, Activity activity) {
            user.setIsFollowing(!user.getIsFollowing());
            updateFollowButtons(user);

            followService.unfollow(user.getId())
                    .compose(((RxAppCompatActivity) activity).bindToLifecycle())
                    .subscribe(
                            UserViewHolder::trackUnfollow,
                            e -> {
                                user.setIsFollowing(!user.getIsFollowing());
                                updateFollowButtons(user);
                                handleUnfollowError(activity, e);
                            });
        }

        /**
         * Logs the attempt, then shows a confirmation dialog; unfollow runs only through the
         * lambda passed last, so nothing changes until the dialog calls it.
         */
        private void confirmUnfollow(UserInfo user, Activity activity, UserService followService, View view) {
            AnalyticsEvents.logUserEvent("unfollow", user.getId());

            DialogFactory.showMonsterStyleDialog(
                    activity,
                    activity.getString(R.string.confirm_unfollow_user_title),
                    activity.getString(R.string.confirm_unfollow),
                    activity.getString(R.string.cancel),
                    activity.getString(R.string.ok),
                    0,
                    null,
                    () -> unfollow(user, followService, activity)
            );
        }

        public static void trackUnfollow(UserInfo follow) throws Exception {
            AnalyticsEvents.sendEvent("click_unfollow");
        }

        public static void handleUnfollowError(Activity activity, Throwable throwable) throws Exception {
            RxUtils.handleError(throwable, activity);

        }

        public void bind(Activity activity, UserInfo user, UserService followService, boolean postFlagMode) {
            // Listeners and visibilities are set on every bind because holders are recycled; each
            // visibility is set in both branches so a reused row never keeps a previous user's
            // badge or intro.
            itemArea.setOnClickListener(v -> {
                openPersonalCenter(activity, user, v);
            });

            Glide.with(activity).load(user.getAvatarThumbnail()).placeholder(R.drawable.common_default_icon).circleCrop().dontAnimate().into(avatarIV);

            if (CommonUtils.isPresent(user.getAccountIconUrl())) {
                Glide.with(activity).load(user.getAccountIconUrl()).circleCrop().dontAnimate().into(badgeIv);
                badgeIv.setVisibility(View.VISIBLE);
            } else {
                badgeIv.setVisibility(View.GONE);
            }

            userNameTV.setText(user.getName());

            if (StringUtils2.isNotEmpty(user.getIntroduction())) {
                userIntro.setText(user.getIntroduction());
                userIntro.setVisibility(View.VISIBLE);
            } else {
                userIntro.setVisibility(View.GONE);
            }

            // In follow mode the post flag's visibility is left unchanged, and in post-flag mode
            // the buttons' is. Example: postCount 0 hides the flag, 3 shows it.
            if (!postFlagMode) {
                updateFollowButtons(user);
                followBtn.setOnClickListener(v -> follow(user, followService, activity, v));
                unfollowBtn.setOnClickListener(v -> confirmUnfollow(user, activity, followService, v));
            } else {
                if (user.getPostCount() > 0) {
                    postFlag.setVisibility(View.VISIBLE);
                } else {
                    postFlag.setVisibility(View.GONE);
                }
            }

        }

        /**
         * Cases are checked in order: with no signed-in user both buttons hide, and only past that
         * check is getUserOrLogin called; the user's own row also hides both; otherwise the
         * following flag picks one button.
         */
        public final void updateFollowButtons(UserInfo user) {
            if (UserSession.getInstance().getUserInfo() == null) {
                followBtn.setVisibility(View.GONE);
                unfollowBtn.setVisibility(View.GONE);

            } else if (user.getId().equals(UserSession.getInstance().getUserOrLogin().getId())) {
                followBtn.setVisibility(View.GONE);
                unfollowBtn.setVisibility(View.GONE);

            } else if (user.getIsFollowing()) {
                followBtn.setVisibility(View.GONE);
                unfollowBtn.setVisibility(View.VISIBLE);

            } else {
                followBtn.setVisibility(View.VISIBLE);
                unfollowBtn.setVisibility(View.GONE);

            }
        }
    }
}
