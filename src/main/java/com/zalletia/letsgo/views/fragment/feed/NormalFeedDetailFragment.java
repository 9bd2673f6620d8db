/*
 * Displays one feed's detail through a FeedDetailViewModel and lets the user contact the author in
 * chat. The view model is created in onCreate and subscribed once the view exists. It is attached
 * to the detail view between onStart and onStop, unsubscribed in onDestroyView and released in
 * onDestroy. A click on the inquiry layout shows a loading dialog, takes the feed detail, fetches
 * user info and opens ChattingActivity. The dialog is dismissed on success or failure.
 */
package com.zalletia.letsgo.views.fragment.feed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.deeplink.ChattingActivity;
import com.zalletia.letsgo.activities.FeedDetailActivity;
import com.zalletia.letsgo.network.APIManager;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import com.zalletia.letsgo.viewmodels.FeedDetailViewModel;
import com.zalletia.letsgo.views.custom.FeedDetailView;
import com.zalletia.letsgo.views.fragment.base.BaseFragment;

import timber.log.Timber;

public class NormalFeedDetailFragment extends BaseFragment {
    @BindView(R.id.feed_detail_view)
    FeedDetailView feedDetailView;

    private FeedDetailViewModel viewModel;

    public static NormalFeedDetailFragment newInstance(int feedId) {
        Bundle args = new Bundle();
        args.putInt("NormalFeedDetailFragment:feedId", feedId);
        NormalFeedDetailFragment fragment = new NormalFeedDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a default, a missing argument reads as 0.
        int feedId = getArguments().getInt("NormalFeedDetailFragment:feedId");
        Timber.v("NormalFeedDetailFragment with FeedId: %d", feedId);
        viewModel = new FeedDetailViewModel(feedId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // viewModel is set to null after release, so it must not be used after onDestroy.
        viewModel.release();
        viewModel = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_normal_feed_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel.subscribe();
    }

    @Override
    public void onStart() {
        super.onStart();
        feedDetailView.setViewModel(viewModel);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The view is reset and detached from the view model on each stop. onStart attaches it
        // again.
        feedDetailView.reset();
        feedDetailView.setViewModel(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing happens before the views are unbound, while the view references are still
        // set.
        viewModel.unsubscribe();
        unbinder.unbind();
    }

    @OnClick(R.id.custom_inquery_layout)
    public void inQuery(View anchor) {
        // The cast requires the host activity to be a FeedDetailActivity, because its
        // loading-dialog methods are called here and in contactAuthor.
        FeedDetailActivity activity = (FeedDetailActivity) getActivity();
        activity.showLoadingDialog(null);
        viewModel.getDetailSubject()
                .a(bindToLifecycle())
                .c(it -> contactAuthor(activity, (FeedDetail) it));
    }

    void contactAuthor(FeedDetailActivity activity, FeedDetail feedDetail) {
        APIManager.getUserService()
                .getUserInfo(0)
                .a(bindToLifecycle())
                .a(
                        userInfo -> {
                            // The dialog is dismissed before the chat launch. The error callback
                            // also dismisses it, so a failed request does not leave it showing.
                            activity.dismissLoadingDialog();
                            ChattingActivity.launchWithFeed(activity,
                                    ((UserInfo) userInfo).getId(),
                                    feedDetail);
                        },
                        t -> activity.dismissLoadingDialog()
                );
    }

}
