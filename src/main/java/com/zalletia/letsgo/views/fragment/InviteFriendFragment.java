/*
 * Loads the user's invite details from the cache store and shows them: earned amount, description
 * and invite count. It then reveals the share buttons. onCreate gets the service, and onCreateView
 * inflates and binds the layout and starts the request. The result handler fills the text views
 * and wires both share buttons to ShareDialogHelper with the loaded share info and a logo bitmap.
 * The share buttons do nothing until the info has loaded, because their listeners are only set in
 * the result handler.
 */
package com.zalletia.letsgo.views.fragment;

import app.cache.UserService;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.basic.BaseABarActivity;
import com.zalletia.letsgo.pojo.proto.coupon.InviteInfo;
import com.zalletia.letsgo.views.fragment.base.BaseFragment;

import app.util.RxUtils;

import app.share.ShareDialogHelper;

import app.service.ServiceLocator;

public class InviteFriendFragment extends BaseFragment {

    @BindView(R.id.invite_banner)
    public ImageView inviteBanner;

    @BindView(R.id.earn_tv)
    public TextView earnTv;

    @BindView(R.id.invite_desc)
    public TextView inviteDesc;

    @BindView(R.id.invite_count_tv)
    public TextView inviteCountTv;

    @BindView(R.id.share_to_friends_button)
    public ImageButton shareToFriendsButton;

    @BindView(R.id.share_to_moments_button)
    public ImageButton shareToMomentsButton;

    @BindView(R.id.share_container)
    public LinearLayout shareContainer;

    /**
     * Comes from ServiceLocator.getCacheStore() in onCreate and must be set before onCreateView
     * starts the request.
     */
    public UserService inviteService;

    /**
     * Uses an empty arguments bundle, so getArguments() is non-null even though nothing is stored
     * in it.
     */
    public static InviteFriendFragment newInstance() {
        InviteFriendFragment fragment = new InviteFriendFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inviteService = ServiceLocator.getCacheStore();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass's returned view is discarded; this fragment inflates its own layout.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_invite_friends, container, false);
        unbinder = ButterKnife.bind(this, view);
        loadInviteInfo();
        return view;
    }

    /**
     * The request is tied to the fragment's lifecycle through bindLifecycle; errors go to
     * RxUtils.handleError.
     */
    public final void loadInviteInfo() {
        inviteService
                .getInviteInfo()
                .compose(bindLifecycle())
                .subscribe(this::onInviteInfoLoaded, this::onLoadError);
    }

    private void onLoadError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, getContext());
    }

    private void onInviteInfoLoaded(InviteInfo inviteInfo) throws Exception {
        earnTv.setText(String.valueOf(inviteInfo.getEarnAmount()));
        inviteDesc.setText(inviteInfo.getDesc());
        // The count is placed into the coupon_invite_count format resource through String.format.
        inviteCountTv.setText(String.format(getString(R.string.coupon_invite_count), inviteInfo.getInviteCount()));
        // The share area becomes visible only after the info has loaded.
        shareContainer.setVisibility(View.VISIBLE);


        // Decoded once per load and shared by both share listeners.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_round_logo);
        shareToMomentsButton.setOnClickListener((view) -> {
            shareToMoments(inviteInfo, bitmap, view);
        });
        shareToFriendsButton.setOnClickListener((view) -> {
            shareToFriends(inviteInfo, bitmap, view);
        });
    }

    private void shareToFriends(InviteInfo inviteInfo, Bitmap bitmap, View view) {
        // Shares with mode 2. The host activity must be a BaseABarActivity, or the cast throws.
        ShareDialogHelper.shareDefault(
                2,
                inviteInfo.getShareInfo(),
                bitmap,
                (BaseABarActivity) getActivity());
    }

    private void shareToMoments(InviteInfo inviteInfo, Bitmap bitmap, View view) {
        // The same call as shareToFriends, except that it passes mode 1.
        ShareDialogHelper.shareDefault(
                1,
                inviteInfo.getShareInfo(),
                bitmap,
                (BaseABarActivity) getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears all bound view fields; a result that arrives after this would write to null
        // views.
        unbinder.unbind();
    }
}
