/*
 * Shows a ranked list of users, one row each with name, post count, round avatar, optional badge,
 * a rank tag for the top three, and follow or unfollow buttons. The adapter keeps the list and the
 * activity, and onBindViewHolder passes each row's user, position and activity to the holder's
 * bind. Follow and unfollow flip the user's isFollowing flag and the buttons first, then call the
 * cache store, and flip back if the call fails. The activity must be an RxAppCompatActivity,
 * because the click handlers cast it to tie each request to its lifecycle.
 */
package com.zalletia.letsgo.views.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.LoginProxyActivity;
import com.zalletia.letsgo.activities.deeplink.PersonalCenterActivity;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;

import app.util.AnalyticsEvents;
import app.util.CommonUtils;
import app.util.RxUtils;

import java.util.List;

import app.im.UserSession;

import app.service.ServiceLocator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class SceneUsersAdapter extends RecyclerView.Adapter<SceneUsersAdapter.DarenUserViewHolder> {

    public static class DarenUserViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.avatar_iv)
        public ImageView avatarIv;
        @BindView(R.id.badge_iv)
        public ImageView badgeIv;
        @BindView(R.id.name_tv)
        public TextView nameTv;
        @BindView(R.id.like_count)
        public TextView likeCountTv;
        @BindView(R.id.follow)
        public TextView followBtn;
        @BindView(R.id.unfollow)
        public TextView unfollowBtn;
        @BindView(R.id.tag_daren_iv)
        public ImageView tagDarenIv;

        // Rank tags shown for the first three positions.
        public static int[] tagResIds = new int[] { R.drawable.tag_daren_gold, R.drawable.tag_daren_silver, R.drawable.tag_daren_bronze };

        public DarenUserViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; bind relies on them being set.
            ButterKnife.bind(this, itemView);
        }

        public void bind(final UserInfo userInfo, final int position, final Activity activity) {
            nameTv.setText(userInfo.getName());
            // The post count is followed by a fixed suffix, so a count of 12 shows as "12" plus
            // that suffix.
            likeCountTv.setText(String.format("%d晒图", userInfo.getPostCount()));

            itemView.setOnClickListener(v -> launchPersonalCenter(activity, userInfo, v));

            UserInfo currentUser = UserSession.getInstance().getUserInfo();

            // Rows are recycled, so each branch below must reset button visibility. Hiding
            // unfollow here leaves both buttons hidden on the signed-in user's own row.
            unfollowBtn.setVisibility(View.GONE);

            // With no signed-in user, currentUser is null and the row is treated as another
            // user's.
            if (currentUser != null && currentUser.getId().equals(userInfo.getId())) {
                followBtn.setVisibility(View.GONE);
            } else {
                if (userInfo.getIsFollowing()) {
                    followBtn.setVisibility(View.GONE);
                    unfollowBtn.setVisibility(View.VISIBLE);
                } else {
                    followBtn.setVisibility(View.VISIBLE);
                    unfollowBtn.setVisibility(View.GONE);
                }
                // Listeners are set again on every bind so they capture this row's UserInfo and
                // not that of an earlier recycled item.
                followBtn.setOnClickListener(v -> onFollowClick(activity, userInfo, v));
                unfollowBtn.setOnClickListener(v -> onUnfollowClick(userInfo, activity, v));
            }

            Glide.with(activity)
                    .load(userInfo.getAvatarThumbnail())
                    .circleCrop()
                    .transition(DrawableTransitionOptions.withCrossFade()).into(avatarIv);

            // Without an icon URL the badge is hidden; otherwise a recycled row could keep a
            // previous user's badge.
            if (CommonUtils.isPresent(userInfo.getAccountIconUrl())) {
                badgeIv.setVisibility(View.VISIBLE);
                Glide.with(activity)
                        .load(userInfo.getAccountIconUrl())
                        .circleCrop()
                        .transition(DrawableTransitionOptions.withCrossFade()).into(badgeIv);
            } else {
                badgeIv.setVisibility(View.GONE);
            }

            // For example, position 1 loads the second drawable, and position 3 or later hides the
            // tag.
            if (position < 3) {
                Glide.with(activity)
                        .load(tagResIds[position])
                        .centerCrop()
                        .transition(DrawableTransitionOptions.withCrossFade()).into(tagDarenIv);
                tagDarenIv.setVisibility(View.VISIBLE);
            } else {
                tagDarenIv.setVisibility(View.GONE);
            }
        }

        private void onUnfollowClick(UserInfo userInfo, Activity activity, View v) {
            // The button flips before the server answers; the error path flips it back.
            toggleFollowState(userInfo);
            // bindToLifecycle ends the subscription when the activity's lifecycle ends, so neither
            // callback runs after that point.
            ServiceLocator.getCacheStore()
                    .unfollowUser(userInfo.getId())
                    .compose(((RxAppCompatActivity) activity).bindToLifecycle())
                    .subscribe(DarenUserViewHolder::onUnfollowSuccess,
                            (t) -> {
                                toggleFollowState(userInfo);
                                onUnfollowError(activity, t);
                            });
        }

        /**
         * Without an auth token the follow state is left as it is and only the login screen opens.
         */
        private void onFollowClick(Activity activity, UserInfo userInfo, View v) {
            if (UserSession.getInstance().hasAuthToken()) {
                toggleFollowState(userInfo);
                ServiceLocator.getCacheStore()
                        .followUser(userInfo.getId())
                        .compose(((RxAppCompatActivity) activity).bindToLifecycle())
                        .subscribe(DarenUserViewHolder::onFollowSuccess,
                                (t) -> {
                                    toggleFollowState(userInfo);
                                    onFollowError(activity, t);
                                });
            } else {
                LoginProxyActivity.launchLogin(activity, null);
            }
        }

        /**
         * Changes the UserInfo object held in the adapter's list, so a later rebind of this
         * position shows the new state. Calling it twice restores both the flag and the buttons.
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

        public static void launchPersonalCenter(final Activity activity, UserInfo userInfo, View v) {
            PersonalCenterActivity.launch(activity, userInfo.getId());
        }

        /**
         * Only logs an analytics event; the returned UserInfo is not used and the row is not
         * rebound.
         */
        public static void onFollowSuccess(UserInfo v) throws Exception {
            AnalyticsEvents.sendEvent("click_follow");
        }


        /**
         * Hands the failure to the shared RxUtils handler with the activity. The caller has
         * already reverted the optimistic toggle before this runs.
         */
        public static void onFollowError(Activity activity, Throwable t) throws Exception {
            RxUtils.handleError(t, activity);
        }

        public static void onUnfollowSuccess(UserInfo v) throws Exception {
            AnalyticsEvents.sendEvent("click_unfollow");
        }


        public static void onUnfollowError(Activity activity, Throwable t) throws Exception {
            RxUtils.handleError(t, activity);
        }
    }

    /**
     * Kept by reference, so getItemCount and onBindViewHolder always read the list's current
     * contents.
     */
    public List<UserInfo> users;
    public Activity activity;

    public SceneUsersAdapter(List<UserInfo> users, Activity activity) {
        this.users = users;
        this.activity = activity;
    }

    @NonNull
    @Override
    public DarenUserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_daren_user, parent, false);
        return new DarenUserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DarenUserViewHolder holder, int position) {
        // The adapter position is passed along because bind uses it to pick a rank tag.
        holder.bind(users.get(position), position, activity);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }
}
