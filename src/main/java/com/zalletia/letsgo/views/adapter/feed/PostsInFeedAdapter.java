/*
 * Lists posts in a feed. Each row shows the author's avatar, name, introduction, a follow or
 * unfollow button, and up to six picture thumbnails. New pages enter through appendItems, which
 * skips posts whose id is already shown by checking postIds. Binding hands the activity, the user
 * service and one post to the holder. The holder fills the views and wires the clicks. Following
 * and unfollowing change the author's state locally first, then call the service and restore the
 * old state if the call fails. The posts, postIds and userApi fields must be set before use. The
 * activity must be an RxAppCompatActivity for the follow buttons to work.
 */
package com.zalletia.letsgo.views.adapter.feed;

import app.cache.UserService;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.PostDetailActivity;
import com.zalletia.letsgo.activities.deeplink.PersonalCenterActivity;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;

import app.notification.PushSender;
import app.util.AnalyticsEvents;
import app.util.CommonUtils;
import app.util.RxUtils;
import app.util.StringUtils2;

import app.im.UserSession;

import java.util.List;
import java.util.Set;

import com.bumptech.glide.Glide;

public class PostsInFeedAdapter extends RecyclerViewAppendAdapter<PostsInFeedAdapter.PostInFeedViewHolder, XMPost> {

    /**
     * Rows in display order. appendItems only ever adds to this list, never removes.
     */
    public List<XMPost> posts;

    /**
     * Ids of the posts already in posts, kept in step with that list by appendItems. This is what
     * drops duplicates that reappear across pages.
     */
    public Set<Integer> postIds;

    /**
     * Passed to each holder for follow and unfollow requests.
     */
    public UserService userApi;

    /**
     * The base class is given only nulls here. Both onCreateViewHolder and onBindViewHolder call
     * getActivity, so it must return a live activity by the time rows are created.
     */
    protected PostsInFeedAdapter() {
        super(null, (Activity) null);
    }

    @Override
    public void onBindViewHolder(PostInFeedViewHolder holder, int position) {
        final XMPost post = posts.get(position);
        holder.bindPost(getActivity(), userApi, post);

    }

    @Override
    public PostInFeedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.post_item_in_dashboard, parent, false);
        PostInFeedViewHolder vh = new PostInFeedViewHolder(v);
        return vh;
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    @Override
    public void appendItems(List<? extends XMPost> data) {
        for(XMPost post: data) {
            if (!postIds.contains(post.getId())) {
                postIds.add(post.getId());
                posts.add(post);
            }
        }
    }

    public static class PostInFeedViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.holder_whole_view)
        public LinearLayout wholeView;

        @BindView(R.id.holder_avatar_img)
        public ImageView avatarIV;

        @BindView(R.id.holder_avatar_user_name_tv)
        public TextView userNameTV;

        @BindView(R.id.user_intro)
        public TextView userIntro;

        @BindView(R.id.follow_btn)
        public Button followBtn;

        @BindView(R.id.unfollow_btn)
        public Button unfollowBtn;

        @BindView(R.id.image_line_2)
        public LinearLayout imageLine2;

        @BindView(R.id.image1)
        public ImageView image1;

        @BindView(R.id.image2)
        public ImageView image2;

        @BindView(R.id.image3)
        public ImageView image3;

        @BindView(R.id.image4)
        public ImageView image4;

        @BindView(R.id.image5)
        public ImageView image5;

        @BindView(R.id.image6)
        public ImageView image6;


        public PostInFeedViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindPost(final Activity activity, final UserService userService, final XMPost post) {

            final UserInfo sendUser = post.getSendUser();

            // Tapping the avatar opens the author's page. Tapping anywhere else on the row opens
            // the post.
            avatarIV.setOnClickListener(v -> openPersonalCenter(activity, sendUser, v));

            wholeView.setOnClickListener(v -> openPostDetail(activity, post, v));

            Glide.with(activity).load(sendUser.getAvatarThumbnail()).circleCrop().into(avatarIV);

            userNameTV.setText(sendUser.getName());

            // The text is cleared explicitly because the holder may be reused and still show a
            // previous author's introduction.
            if (StringUtils2.isNotEmpty(sendUser.getIntroduction())) {
                userIntro.setText(sendUser.getIntroduction());
            } else {
                userIntro.setText("");
            }

            // Button visibility is set from the author's current state before the listeners are
            // attached, so a reused row never shows the previous author's buttons.
            updateFollowButtons(sendUser);

            followBtn.setOnClickListener(v ->
                    follow(sendUser, userService, activity, v)
            );
            unfollowBtn.setOnClickListener(v ->
                    unfollow(sendUser, userService, activity, v)
            );

            // Every slot is reset before the switch because a reused holder may still show the
            // previous post's pictures. INVISIBLE keeps the spacing of the first row. GONE
            // collapses the second row.
            imageLine2.setVisibility(View.GONE);
            image1.setVisibility(View.INVISIBLE);
            image2.setVisibility(View.INVISIBLE);
            image3.setVisibility(View.INVISIBLE);
            image4.setVisibility(View.INVISIBLE);
            image5.setVisibility(View.INVISIBLE);
            image6.setVisibility(View.INVISIBLE);

            // Cases fall through so that every picture up to the count is shown
            switch (post.getPics().size()) {

                // Reached for six or more pictures; anything past the sixth is not shown. Example:
                // a post with 4 pictures enters at case 4 and fills image4 and the second row,
                // then image3, image2 and image1.
                default: {
                    image6.setVisibility(View.VISIBLE);
                    Glide.with(activity).load(CommonUtils.getCoverThumbnail(post.getPics().get(5))).into(image6);
                }

                case 5: {
                    image5.setVisibility(View.VISIBLE);
                    Glide.with(activity).load(CommonUtils.getCoverThumbnail(post.getPics().get(4))).into(image5);
                }

                case 4: {
                    image4.setVisibility(View.VISIBLE);
                    // The second row is shown only when there are at least four pictures. Posts
                    // with 5 or 6 pictures reach it by falling through from the cases above.
                    imageLine2.setVisibility(View.VISIBLE);
                    Glide.with(activity).load(CommonUtils.getCoverThumbnail(post.getPics().get(3))).into(image4);
                }

                case 3: {
                    image3.setVisibility(View.VISIBLE);
                    Glide.with(activity).load(CommonUtils.getCoverThumbnail(post.getPics().get(2))).into(image3);
                }

                case 2: {
                    image2.setVisibility(View.VISIBLE);
                    Glide.with(activity).load(CommonUtils.getCoverThumbnail(post.getPics().get(1))).into(image2);
                }

                case 1: {
                    image1.setVisibility(View.VISIBLE);
                    Glide.with(activity).load(CommonUtils.getCoverThumbnail(post.getPics().get(0))).into(image1);
                }

                // A post with no pictures leaves every slot hidden and the second row collapsed.
                case 0: break;
            }

        }

        private void follow(final UserInfo sendUser, final UserService userService, final Activity activity, final View v) {
            //设置为已经关注
            final boolean wasFollowing = sendUser.getIsFollowing();
            // The local state is flipped before the request so the buttons change immediately.
            // wasFollowing is kept so the error path can put the old state back.
            sendUser.setIsFollowing(!wasFollowing);

            updateFollowButtons(sendUser);

            // bindToLifecycle disposes the subscription when the activity's lifecycle ends, so
            // callbacks do not arrive after that. The cast throws ClassCastException on click if
            // the activity is not an RxAppCompatActivity.
            userService.follow(sendUser.getId())
                    .compose(((RxAppCompatActivity)activity).bindToLifecycle())
                    .subscribe(userInfo -> onFollowSuccess(activity, userInfo), error -> {
                        // On failure the author goes back to the state it had before the click,
                        // and the buttons are redrawn to match.
                        sendUser.setIsFollowing(wasFollowing);
                        updateFollowButtons(sendUser);
                        onFollowError(activity, error);
                    });
        }

        /**
         * Runs after a follow succeeds: it shows a debug push message and records the click_follow
         * event.
         */
        public static void onFollowSuccess(Activity activity, UserInfo userInfo) throws Exception {
            PushSender.sendDebug(activity.getString(R.string.charge_success));
            AnalyticsEvents.sendEvent("click_follow");
        }

        public static void onFollowError(Activity activity, Throwable error) throws Exception {
            RxUtils.handleError(error, activity);
        }

        private void unfollow(final UserInfo sendUser, final UserService userService, final Activity activity, final View v) {
            //设置为未关注
            final boolean wasFollowing = sendUser.getIsFollowing();
            // Same optimistic flip as follow. Its error path restores wasFollowing in the same
            // way.
            sendUser.setIsFollowing(!wasFollowing);

            updateFollowButtons(sendUser);

            userService.unfollow(sendUser.getId())
                    .compose(((RxAppCompatActivity)activity).bindToLifecycle())
                    .subscribe(userInfo -> onUnfollowSuccess(activity, userInfo), error -> {
                        sendUser.setIsFollowing(wasFollowing);
                        updateFollowButtons(sendUser);
                        onUnfollowError(activity, error);
                    });
        }

        public static void onUnfollowSuccess(Activity activity, UserInfo userInfo) throws Exception {
            // Unlike a follow, which sends a debug push message, success here sends an
            // informational one and records click_unfollow.
            PushSender.sendInfo(activity.getString(R.string.discharge_success));
            AnalyticsEvents.sendEvent("click_unfollow");
        }

        public static void onUnfollowError(Activity activity, Throwable error) throws Exception {
            RxUtils.handleError(error, activity);
        }

        public final void updateFollowButtons(final UserInfo sendUser) {

            try {
                // Posts by the signed-in user hide both buttons, since an author cannot follow
                // themselves. Any other author gets exactly one button, chosen by getIsFollowing.
                if (sendUser.getId().equals(UserSession.getInstance().getUserOrLogin().getId())) {
                    followBtn.setVisibility(View.GONE);
                    unfollowBtn.setVisibility(View.GONE);
                } else {
                    if (sendUser.getIsFollowing()) {
                        followBtn.setVisibility(View.GONE);
                        unfollowBtn.setVisibility(View.VISIBLE);
                    } else {
                        followBtn.setVisibility(View.VISIBLE);
                        unfollowBtn.setVisibility(View.GONE);
                    }
                }
            } catch(NullPointerException e) {
                // Any null met in the checks above, whether a missing author id, session user or
                // following flag, hides both buttons instead of crashing the bind.
                followBtn.setVisibility(View.GONE);
                unfollowBtn.setVisibility(View.GONE);
            }
        }


        public static void openPersonalCenter(Activity activity, UserInfo user, View v) {
            // Opens the personal page of the post's author, identified by that user's id.
            PersonalCenterActivity.launch(activity, 0, user.getId());
        }

        public static void openPostDetail(Activity activity, XMPost post, View v) {
            PostDetailActivity.launch(activity, post);
        }
    }
}
