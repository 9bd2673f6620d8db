/*
 * A paged list of invitations, either for one feed (feedId > 0) or general, with a box for posting
 * a new one. newInstance puts the feed id and the "myself" flag in the arguments. onCreate reads
 * them and gets the MapService. loadData fetches a page through requestInvitations and either
 * creates the adapter or appends to it. While the view exists, the fragment is registered on the
 * default EventBus, so an InvitationDeletedEvent removes that row from the adapter.
 */
package com.zalletia.letsgo.views.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.InvitationsListViewActivity;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import com.zalletia.letsgo.pojo.proto.feed.Invitation;
import com.zalletia.letsgo.views.adapter.InvitationListAdapter;
import com.zalletia.letsgo.views.fragment.base.RecyclerViewListBaseFragment;

import app.util.AnalyticsEvents;
import app.util.KeyboardUtils;
import app.util.RxUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import app.notification.PushSender;

import app.bean.InvitationDeletedEvent;

import app.service.ServiceLocator;

import io.reactivex.Observable;

import app.map.MapService;

public class InvitationListFragment extends RecyclerViewListBaseFragment<InvitationListAdapter> {

    /**
     * 0 means no specific feed. In that case no feed is attached to posts, the square button is
     * hidden and the adapter is built with its flag set to true.
     */
    public int feedId;
    /**
     * Chooses the user's own invitations over all invitations in requestInvitations.
     */
    public boolean myself;
    public MapService invitationApi;

    @BindView(R.id.post_invitation_edittext)
    public EditText postInvitationEdittext;

    @BindView(R.id.post_invitation_btn)
    public TextView postInvitationBtn;

    @BindView(R.id.post_invitation_ll)
    public LinearLayout postInvitationLl;

    @BindView(R.id.invitation_square_btn)
    public Button invitationSquareBtn;


    @OnClick(R.id.post_invitation_btn)
    public void postInvitation() {
        String eventText = postInvitationEdittext.getText().toString().trim();
        // Text is trimmed first and must be at least 15 characters; "  hello  " trims to 5
        // characters, so it only shows a hint and nothing is sent.
        if (eventText.length() < 15) {
            PushSender.sendInfo(getString(R.string.invitation_hint_is_too_little));
            return;
        }
        Invitation invitation = new Invitation();
        // A FeedDetail holding only the id is attached only when the list belongs to a feed.
        if (feedId > 0) {
            final FeedDetail feedDetail = new FeedDetail();
            feedDetail.setId(feedId);
            invitation.setFeed(feedDetail);
        }
        invitation.setContent(eventText);
        // finishRefresh runs on both success and error, because doOnTerminate fires on either.
        invitationApi
                .postInvitation(invitation)
                .compose(bindLifecycle())
                .doOnTerminate(this::finishRefresh)
                .subscribe(this::onInvitationPosted, this::onPostError);

    }

    @OnClick(R.id.invitation_square_btn)
    public void goToInvitationSquare(View view) {
        InvitationsListViewActivity.launch(getActivity());
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_invitation_list_layout;
    }

    private void onPostError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, getActivity());
    }

    private void onInvitationPosted(Invitation invitation) throws Exception {
        // Reloads the list so the new invitation appears, then clears the input and hides the
        // keyboard.
        onRefresh();
        postInvitationEdittext.setText("");
        KeyboardUtils.hideSoftInput(getActivity(), postInvitationEdittext);
        PushSender.sendDebug(getString(R.string.invitation_success));
        AnalyticsEvents.sendSimpleEvent("invitation_send_successfully");
    }

    /**
     * The argument keys written here must match the ones read in onCreate.
     */
    public static InvitationListFragment newInstance(int feedId, boolean isMyself) {
        Bundle args = new Bundle();
        args.putInt("InvitationListFragment:feedId", feedId);
        args.putBoolean("InvitationListFragment:isMyself", isMyself);
        InvitationListFragment invitationListFragment = new InvitationListFragment();
        invitationListFragment.setArguments(args);
        return invitationListFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing keys fall back to feed 0 and false, but getArguments() itself must be non-null.
        feedId = getArguments().getInt("InvitationListFragment:feedId", 0);
        myself = getArguments().getBoolean("InvitationListFragment:isMyself", false);
        invitationApi = ServiceLocator.getMapService();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so events are only handled while the
        // view exists.
        EventBus.getDefault().register(this);
        // The bound views are used right after this call, so the superclass call must inflate the
        // layout and bind them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // With a feed, the post box is shown; without one, the square button is hidden instead.
        if (feedId > 0) {
            postInvitationLl.setVisibility(View.VISIBLE);
        } else {
            invitationSquareBtn.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void loadData(final int lastId) {
        // lastId is passed on as the page argument of requestInvitations.
        requestInvitations(feedId, lastId).compose(bindLifecycle())
                .doOnTerminate(this::finishRefresh)
                .subscribe(invitations -> showInvitations(lastId, invitations), this::onLoadError);
    }

    private void showInvitations(int lastId, List<Invitation> invitations) throws Exception {
        // The first successful load creates and attaches the adapter; later loads hand the page
        // and lastId to addPage.
        if (adapter == null) {
            adapter = new InvitationListAdapter(getActivity(), invitations, feedId == 0);
            getRecyclerView().setAdapter(adapter);
        } else {
            adapter.addPage(invitations, lastId);
        }
    }

    private void onLoadError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, getActivity());
    }

    @Subscribe
    public void onEvent(InvitationDeletedEvent event) {
        final int invitationId = event.value;
        // Ids of 0 or less are ignored.
        if (invitationId > 0) {
            adapter.removeInvitation(invitationId);
        }
    }

    /**
     * Both calls take the same feedId and page; only the myself flag decides which one is used.
     */
    public Observable<List<Invitation>> requestInvitations(int feedId, int page) {
        if (myself) {
            return invitationApi.getMyInvitations(feedId, page);
        }
        return invitationApi.getInvitations(feedId, page);
    }
}
