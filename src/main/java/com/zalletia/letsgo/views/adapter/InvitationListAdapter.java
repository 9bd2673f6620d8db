/*
 * Feeds a RecyclerView with invitation cards plus an optional footer button at the end, and wires
 * each card's actions. The adapter keeps its own copy of the invitations and a set of their ids.
 * appendItems uses the set to skip ids already present, and removeInvitation takes an id back out
 * of both the set and the list. canLoadMore decides whether the footer exists: it does when at
 * least one invitation is present and noMoreItems is false. getItemCount, getItemViewType and
 * removeInvitation all depend on that answer. InvitationViewHolder fills a card from one
 * Invitation and sends clicks to the profile, chat, report, like, delete, feed and business
 * screens. Like and delete call MapService through Rx, tied to the activity's lifecycle.
 */
package com.zalletia.letsgo.views.adapter;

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

import com.zalletia.letsgo.R;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.zalletia.letsgo.activities.BusinessDetailActivity;
import com.zalletia.letsgo.activities.InvitationsListViewActivity;
import com.zalletia.letsgo.activities.LoginProxyActivity;
import com.zalletia.letsgo.activities.base.basic.BaseABarActivity;
import com.zalletia.letsgo.activities.deeplink.ChattingActivity;
import com.zalletia.letsgo.activities.deeplink.FeedDetailActivity;
import com.zalletia.letsgo.activities.deeplink.PersonalCenterActivity;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import com.zalletia.letsgo.pojo.proto.feed.Invitation;
import com.zalletia.letsgo.pojo.proto.post.Poi;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;
import com.zalletia.letsgo.views.dialog.DialogFactory;
import com.zalletia.letsgo.views.widget.SquareHeightImageView;

import app.util.AnalyticsEvents;
import app.util.CommonUtils;
import app.util.DateUtils;
import app.util.PostActions;
import app.util.RxUtils;
import app.util.StringUtils2;

import app.notification.PushSender;

import org.greenrobot.eventbus.EventBus;

import app.bean.InvitationDeletedEvent;

import app.im.UserSession;

import app.service.ServiceLocator;

import app.map.MapService;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Rows are either InvitationViewHolder or FooterViewHolder, so the holder type is left as the
 * general RecyclerView.ViewHolder and each row is cast by its view type.
 */
public class InvitationListAdapter extends RecyclerViewAppendAdapter<RecyclerView.ViewHolder, Invitation> {
    public List<Invitation> invitations;
    /**
     * Ids of all invitations in the list, kept in step with it so duplicate checks are set lookups
     * instead of list scans.
     */
    public Set<Integer> invitationIds;
    /**
     * When true the footer is never shown; it is also passed to each card as its showFeed flag.
     */
    public boolean noMoreItems;

    public InvitationListAdapter(Activity activity, List<Invitation> invitations, boolean noMoreItems) {
        super(invitations, activity);
        if (CommonUtils.isNotEmptyList(invitations)) {
            // Copied, so later changes to the caller's list and to this adapter's list don't
            // affect each other.
            this.invitations = new ArrayList<>(invitations);
            invitationIds = new HashSet<>(invitations.size());
            for (Invitation invitation : invitations) {
                invitationIds.add(invitation.getId());
            }
        } else {
            this.invitations = new ArrayList<>();
            invitationIds = new HashSet<>();
        }
        this.noMoreItems = noMoreItems;
    }

    @Override
    public void appendItems(List<? extends Invitation> items) {
        // Items whose id is already known are skipped; e.g. with ids {4, 7} present, appending ids
        // 7, 9, 9 adds one card, with id 9. No notify call is made here.
        for (Invitation invitation : items) {
            if (!invitationIds.contains(invitation.getId())) {
                invitationIds.add(invitation.getId());
                invitations.add(invitation);
            }
        }
    }

    /**
     * Finds the list index of the id by a linear scan, removes the invitation from both the id set
     * and the list, and then notifies the RecyclerView.
     */
    public void removeInvitation(int deleteInvitationId) {
        int idx = 0;

        Iterator iter = invitations.iterator();
        while (iter.hasNext()) {
            Object item = iter.next();
            if (item instanceof Invitation && ((Invitation) item).getId() == deleteInvitationId) {
                break;
            }
            idx++;
        }
        // Read before the removal, because removing the only invitation turns canLoadMore false
        // and the footer leaves along with it.
        boolean hadFooter = canLoadMore();
        invitationIds.remove(deleteInvitationId);
        invitations.remove(idx);
        notifyItemRemoved(idx);
        if (hadFooter && !canLoadMore()) {
            // the last invitation went, and the footer with it
            notifyItemRemoved(idx);
        } else {
            // Refreshes from idx through the footer slot; e.g. with 5 invitations and a footer,
            // deleting idx 1 leaves 4 cards and refreshes 4 - 1 + 1 = 4 positions (1 to 4), so the
            // later cards and the footer get their new positions.
            notifyItemRangeChanged(idx, invitations.size() - idx + 1);
        }
    }

    public final boolean canLoadMore() {
        // Example: 3 invitations with noMoreItems false give true and an item count of 4; an empty
        // list gives false whatever noMoreItems is.
        return invitations.size() > 0 && !noMoreItems;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The footer position has no invitation behind it, so the type is checked before
        // invitations is indexed.
        int viewType = getItemViewType(position);
        if (viewType == -1001) {
            ((FooterViewHolder) viewHolder).bind(getActivity());
        } else {
            // noMoreItems is passed as showFeed, so the feed block appears on cards only while
            // noMoreItems is true.
            Invitation invitation = invitations.get(position);
            ((InvitationViewHolder) viewHolder).bind(getActivity(), ServiceLocator.getMapService(),
                    this, invitation, noMoreItems);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = (LayoutInflater) getActivity()
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        int normalLayout = R.layout.invitation_item_new_layout;
        View normalView;
        // Only -1000 gets a card; every other type gets the footer layout, matching the two values
        // getItemViewType returns.
        if (viewType == -1000) {
            normalView = layoutInflater.inflate(normalLayout, viewGroup, false);
            return new InvitationViewHolder(normalView);
        } else {
            View footView = layoutInflater.inflate(R.layout.global_footer_button_item_layout, viewGroup, false);
            return new FooterViewHolder(footView);
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot whenever the footer is shown.
        return invitations.size() + (canLoadMore() ? 1 : 0);
    }

    // -1001 marks the footer item, -1000 an invitation item
    @Override
    public int getItemViewType(int position) {
        // The footer takes the slot just past the last invitation, e.g. position 3 when there are
        // 3 invitations.
        if (canLoadMore() && position == invitations.size()) {
            return -1001;
        } else {
            return -1000;
        }
    }

    /**
     * Holds one invitation card's views. bind fills them and installs the click listeners, and the
     * like handlers update both the Invitation object and the card's like views.
     */
    public static class InvitationViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar_img)
        public ImageView avatarImg;
        @BindView(R.id.name)
        public TextView name;
        @BindView(butterknife.R.id.time)
        public TextView time;

        @BindView(R.id.delete_btn)
        public Button deleteBtn;
        @BindView(R.id.reportBtn)
        public View reportBtn;

        @BindView(com.zalletia.letsgo.R.id.content)
        public TextView content;

        // feed info
        @BindView(R.id.itemPostFeedLL)
        public LinearLayout itemPostFeedLL;
        @BindView(R.id.itemPostFeedImage)
        public SquareHeightImageView itemPostFeedImage;
        @BindView(R.id.itemPostFeedTitle)
        public TextView itemPostFeedTitle;
        @BindView(R.id.itemPostFeedTime)
        public TextView itemPostFeedTime;
        @BindView(R.id.itemPostFeedWannaGo)
        public TextView itemPostFeedWannaGo;
        @BindView(R.id.itemPostFeedReasonTv)
        public TextView itemPostFeedReasonTv;

        @BindView(R.id.iconLike)
        public ImageView iconLike;
        @BindView(R.id.invitationLikesDes)
        public TextView invitationLikesDes;
        @BindView(R.id.invitationLikePrl)
        public LinearLayout invitationLikePrl;
        @BindView(R.id.invitationChatPrl)
        public LinearLayout invitationChatPrl;
        @BindView(R.id.likeChatContainerView)
        public View likeChatContainerView;

        @BindView(R.id.rootLayout)
        public LinearLayout rootLayout;

        @BindView(R.id.poiInfoLl)
        public View poiInfoLl;
        @BindView(R.id.poiInfoDescTv)
        public TextView poiInfoDescTv;
        @BindView(R.id.poiDescTv)
        public TextView poiDescTv;

        public InvitationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Delete failures go to RxUtils.handleError with the adapter's activity.
         */
        public static void onDeleteError(InvitationListAdapter activityAdapter, Throwable throwable) throws Exception {
            RxUtils.handleError(throwable, activityAdapter.getActivity());
        }

        /**
         * When getUserOrLogin returns null nothing more happens. A signed-in user who is the
         * sender gets a warning instead of a chat. Ids are compared as int values, so the check
         * compares numbers and not Integer objects.
         */
        public static void onChatClicked(UserInfo user, Invitation invitation, Activity activity, Context context, View v) {
            UserInfo localUserInfo = UserSession.getInstance().getUserOrLogin();
            if (localUserInfo != null) {
                if (localUserInfo.getId().intValue() != user.getId().intValue()) {
                    AnalyticsEvents.logInvitationEvent("invitation_chat_click", invitation.getId());
                    ChattingActivity.launch(activity, user.getId());
                } else {
                    PushSender.sendWarning(context.getString(R.string.cannot_chat_with_self));
                }
            }
        }

        public static void onReportClicked(Invitation invitation, Activity activity, View view) {
            // The activity must be an RxAppCompatActivity, or the cast throws ClassCastException.
            PostActions.showComplaintSheet(invitation.getSendUser().getId(), 4,
                    invitation.getId(), (RxAppCompatActivity) activity);
        }

        public static void onFeedClicked(Activity activity, FeedDetail feed, View v) {
            FeedDetailActivity.launch(activity, feed);
            AnalyticsEvents.logFeedEvent("feed_click_from_invitation", feed.getId());
        }

        /**
         * Runs after the server confirms the deletion. The adapter's list is not touched here;
         * only an InvitationDeletedEvent carrying the id is posted on the default EventBus.
         */
        public static void onDeleteSuccess(Context context, Invitation invitation, Invitation i) throws Exception {
            PushSender.sendDebug(context.getString(R.string.delete_invitation_success));
            EventBus.getDefault().post(new InvitationDeletedEvent(invitation.getId()));
            AnalyticsEvents.sendSimpleEvent("invitation_delete");
        }

        /**
         * The adapter's activity must be a BaseABarActivity for the cast. bindToLifecycle lets
         * that activity's lifecycle end the subscription.
         */
        public static void deleteInvitation(MapService invitationService, Invitation invitation,
                                             InvitationListAdapter adapter, Context context) {
            invitationService.deleteInvitation(invitation.getId())
                    .compose(((BaseABarActivity) adapter.getActivity()).bindToLifecycle())
                    .subscribe(deleted -> InvitationViewHolder.onDeleteSuccess(context, invitation, deleted),
                            throwable -> onDeleteError(adapter, throwable));
        }

        /**
         * Nothing is sent to the server until the dialog's confirm action runs deleteInvitation.
         */
        public static void onDeleteClicked(Activity activity, Context context,
                MapService invitationService, Invitation invitation, InvitationListAdapter adapter, View v) {
            DialogFactory.createConfirmDialog(activity, context.getString(R.string.delete_invitation),
                    context.getString(R.string.delete),
                    () -> deleteInvitation(invitationService, invitation, adapter, context),
                    null);
        }

        public static void openChat(Activity activity, UserInfo user, View v) {
            ChattingActivity.launch(activity, user.getId());
        }

        public static void openProfile(Activity activity, UserInfo user, View v) {
            PersonalCenterActivity.launch(activity, user.getId().intValue());
        }

        public static void onUnlikeError(InvitationListAdapter activityAdapter, Throwable throwable) throws Exception {
            RxUtils.handleError(throwable, activityAdapter.getActivity());
        }

        public static void onLikeError(InvitationListAdapter activityAdapter, Throwable throwable) throws Exception {
            RxUtils.handleError(throwable, activityAdapter.getActivity());
        }

        /**
         * Without an auth token it opens login and leaves the invitation unchanged. Otherwise it
         * flips liked first and picks the request from the new value; e.g. liked false becomes
         * true and likeInvitation is sent. The icon changes at once, but the count changes only in
         * the success handler.
         */
        private void onLikeClicked(Context context, Invitation invitation,
                MapService invitationService, InvitationListAdapter adapter, View view) {
            if (!UserSession.getInstance().hasAuthToken()) {
                LoginProxyActivity.launchLogin(context, null);
                return;
            }
            invitation.setLiked(!invitation.getLiked());
            if (invitation.getLiked()) {
                invitationService.likeInvitation(invitation.getId())
                        .compose(((BaseABarActivity) adapter.getActivity()).bindToLifecycle())
                        .subscribe(likes -> InvitationViewHolder.this.onLikeSuccess(invitation, context, likes),
                                throwable -> onLikeError(adapter, throwable));
            } else {
                invitationService.unlikeInvitation(invitation.getId())
                        .compose(((BaseABarActivity) adapter.getActivity()).bindToLifecycle())
                        .subscribe(unlikes -> InvitationViewHolder.this.onUnlikeSuccess(invitation, context, unlikes),
                                throwable -> onUnlikeError(adapter, throwable));
            }
            updateLikeIcon(invitation);
        }

        private void onLikeSuccess(Invitation invitation, Context context, Invitation i) throws Exception {
            // The count rises only after the server accepts the like, and the analytics event is
            // logged only then.
            incrementLikeCount(invitation, context);
            AnalyticsEvents.logInvitationEvent("invitation_like_click", invitation.getId());
        }

        private void onUnlikeSuccess(Invitation invitation, Context context, Invitation i) throws Exception {
            decrementLikeCount(invitation, context);
        }

        public final void updateLikeIcon(Invitation invitation) {
            if (invitation.getLiked()) {
                iconLike.setImageResource(R.drawable.icon_invitation_favor_selected);
            } else {
                iconLike.setImageResource(R.drawable.icon_invitation_favor_unselected);
            }
        }

        /**
         * Changes the count on the Invitation object itself, so a later rebind of this card shows
         * the new number.
         */
        public final void incrementLikeCount(Invitation invitation, Context context) {
            invitation.setLikeCount(invitation.getLikeCount() + 1);
            updateLikeCount(invitation, context);
        }

        // 如果点赞数 要增加 这个方法可以复用
        public final void updateLikeCount(Invitation invitation, Context context) {
            // Any count above zero fills the like_count format, e.g. 3 shows the text with 3; zero
            // or less shows the plain like label, as after unliking a card that had 1.
            if (invitation.getLikeCount() > 0) {
                invitationLikesDes.setText(String.format(context.getString(R.string.like_count), invitation.getLikeCount()));
            } else {
                invitationLikesDes.setText(R.string.like);
            }
        }

        /**
         * Same as incrementLikeCount in reverse; e.g. a count of 1 becomes 0 and the card falls
         * back to the plain like label.
         */
        public final void decrementLikeCount(Invitation invitation, Context context) {
            invitation.setLikeCount(invitation.getLikeCount() - 1);
            updateLikeCount(invitation, context);
        }

        public static void openBusiness(Activity activity, Poi poi, View view) {
            BusinessDetailActivity.launch(activity, poi.getId());
        }

        /**
         * The feed block shows only when showFeed is true and the invitation has a feed; otherwise
         * it is hidden so a recycled card doesn't keep an old feed.
         */
        public final void bindFeed(Invitation invitation, boolean showFeed, Activity activity) {
            // feed info
            if (showFeed && CommonUtils.isPresent(invitation.getFeed())) {
                FeedDetail feed = invitation.getFeed();
                itemPostFeedLL.setOnClickListener(view -> onFeedClicked(activity, feed, view));
                itemPostFeedLL.setVisibility(View.VISIBLE);
                itemPostFeedTitle.setText(feed.getTinyTitle());
                // The want-to-go line is hidden at zero rather than showing a count of 0.
                if (feed.getLikes() > 0) {
                    itemPostFeedWannaGo.setVisibility(View.VISIBLE);
                    itemPostFeedWannaGo.setText(String.format(
                        activity.getString(R.string.want_to_go_count), feed.getLikes()));
                } else {
                    itemPostFeedWannaGo.setVisibility(View.GONE);
                }
                itemPostFeedTime.setText(feed.getTime());

                itemPostFeedReasonTv.setText(StringUtils2.quote(feed.getReasonText()));

                // Loads the thumbnail of the first cover into the square image.
                Glide.with(activity).load(CommonUtils.getFirstCoverThumbnail(feed.getCovers()))
                        .into(itemPostFeedImage);
            } else {
                itemPostFeedLL.setVisibility(View.GONE);
            }
        }

        public void bind(Activity activity, MapService invitationService,
                InvitationListAdapter adapter, Invitation invitation, boolean showFeed) {
            // String resources come from the card's own context; activity is used for Glide and
            // for launching screens.
            Context context = rootLayout.getContext();
            UserInfo user = invitation.getSendUser();
            Glide.with(activity).load(user.getAvatarThumbnail()).circleCrop().into(avatarImg);
            avatarImg.setOnClickListener(avaImgView -> openProfile(activity, user, avaImgView));

            name.setText(user.getName());

            // The timestamp is treated as seconds and converted to the milliseconds passed to
            // getRelativeTime, e.g. 90 becomes 90000.
            long timeFromCreation = invitation.getTimestamp().longValue() * 1000;
            String strDateDes = DateUtils.getRelativeTime(timeFromCreation);
            time.setText(strDateDes);
            content.setText(invitation.getContent());

            updateLikeCount(invitation, context);
            updateLikeIcon(invitation);

            bindFeed(invitation, showFeed, activity);

            // The detail line is built only when a business is attached; e.g. invitation time 0,
            // fee type 0, person count type 1 and sex type 2 give 任意时间 AA 2人 限女生.
            if (CommonUtils.isPresent(invitation.getBusiness())) {
                final String invitationTimeText, invitationFeeTypeText;
                // A time of 0 gets the fixed any-time label; any other value is formatted with its
                // weekday.
                if (invitation.getInvitationTime() == 0) {
                    invitationTimeText = "任意时间";
                } else {
                    invitationTimeText = DateUtils.formatDateWithWeekday(invitation.getInvitationTime());
                }
                // Fee type 0 shows AA; every other value shows the other fixed label.
                if (invitation.getFeeType() == 0) {
                    invitationFeeTypeText = "AA";
                } else {
                    invitationFeeTypeText = "我买单";
                }
                StringBuilder sb = new StringBuilder(String.format("%s %s", invitationTimeText, invitationFeeTypeText));

                // Person count types 0 to 3 each append a label; any other value appends nothing.
                if (invitation.getPersonCountType() == 0) {
                    sb.append(" 1人");
                } else if (invitation.getPersonCountType() == 1) {
                    sb.append(" 2人");
                } else if (invitation.getPersonCountType() == 2) {
                    sb.append(" 3-5人");
                } else if (invitation.getPersonCountType() == 3) {
                    sb.append(" 人数不限");
                }

                // Sex types 0 to 2 each append a label; any other value appends nothing.
                if (invitation.getSexType() == 0) {
                    sb.append(" 性别不限");
                } else if (invitation.getSexType() == 1) {
                    sb.append(" 限男生");
                } else if (invitation.getSexType() == 2) {
                    sb.append(" 限女生");
                }

                poiInfoDescTv.setText(sb.toString());
                Poi poi = invitation.getBusiness();
                // City and name are joined by a middle dot, e.g. city X and name Y give X·Y.
                poiDescTv.setText(String.format("%s·%s", poi.getCity(), poi.getName()));
                poiDescTv.setOnClickListener(view -> openBusiness(activity, poi, view));
                poiInfoLl.setVisibility(View.VISIBLE);
            } else {
                poiInfoLl.setVisibility(View.GONE);
            }

            // Every card gets these two listeners; for a signed-in viewer who is not the sender,
            // the chat listener is replaced below.
            invitationLikePrl.setOnClickListener(view -> onLikeClicked(context, invitation, invitationService, adapter, view));
            invitationChatPrl.setOnClickListener(view -> onChatClicked(user, invitation, activity, context, view));

            UserInfo userInfo = UserSession.getInstance().getUserInfo();
            // Hidden first, so a recycled card doesn't keep the delete button from an earlier bind
            // when no user info is present.
            deleteBtn.setVisibility(View.GONE);
            if (userInfo != null) {
                // Another user's card shows like, chat and report. Its chat opens directly through
                // openChat, skipping the checks in onChatClicked.
                if (userInfo.getId().intValue() != user.getId().intValue()) {
                    deleteBtn.setVisibility(View.GONE);
                    likeChatContainerView.setVisibility(View.VISIBLE);
                    invitationChatPrl.setOnClickListener(view -> openChat(activity, user, view));
                    reportBtn.setVisibility(View.VISIBLE);
                    reportBtn.setOnClickListener(view -> onReportClicked(invitation, activity, view));
                } else {
                    // The viewer's own card hides like, chat and report, and offers only delete.
                    likeChatContainerView.setVisibility(View.GONE);
                    reportBtn.setVisibility(View.GONE);

                    deleteBtn.setVisibility(View.VISIBLE);
                    deleteBtn.setOnClickListener(view -> onDeleteClicked(activity, context,
                            invitationService, invitation, adapter, view));
                }
            }

        }

    }

    /**
     * Footer row with one button that opens the invitation square screen.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.goInvitationSquareBtn)
        public Button goInvitationSquareBtn;

        public FooterViewHolder(View footerView) {
            super(footerView);
            ButterKnife.bind(this, footerView);
        }

        public static void openInvitationSquare(Activity activity, View v) {
            InvitationsListViewActivity.launch(activity);
        }

        public void bind(Activity activity) {
            // The listener is set again each time the footer is bound, using the adapter's current
            // activity.
            goInvitationSquareBtn.setOnClickListener(footerView -> openInvitationSquare(activity, footerView));
        }
    }

}
