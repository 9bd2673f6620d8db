/*
 * Shows the detail of one feed, with its coupons and config, in a FeedDetailView. newInstance
 * packs these values into the arguments, and onCreate unpacks them into fields. onCreateView then
 * binds the view and hands it those fields, so onCreate must run first. While the view exists, bus
 * events either resize the introduction web view or claim a coupon through the cache store, and a
 * successful claim closes the popup and posts a refresh event. onStart and onStop start and stop
 * the banner rotation.
 */
package com.zalletia.letsgo.views.fragment.feed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.bean.FeedDetailRefreshEvent;
import app.bean.FeedCouponFetchEvent;
import app.bean.WebViewHeightEvent;
import app.service.ServiceLocator;
import app.util.CommonUtils;
import app.util.RxUtils;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.RetInfo;
import com.zalletia.letsgo.pojo.proto.config.XmConfig;
import com.zalletia.letsgo.pojo.proto.coupon.FeedCoupon;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import com.zalletia.letsgo.views.custom.FeedDetailView;
import com.zalletia.letsgo.views.fragment.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

public class FeedDetailFragment extends BaseFragment {

    /**
     * FeedDetailFragment_ViewBinding fills this field during ButterKnife.bind and sets it back to
     * null in unbind.
     */
    @BindView(R.id.feedDetailView)
    public FeedDetailView feedDetailView;

    public FeedDetail feedDetail;
    public List<FeedCoupon> feedCoupons;
    public XmConfig zalletiaConfig;

    /**
     * feedCoupons must not be null because it is copied into an ArrayList. zalletiaConfig is
     * stored only when present, so onCreate may read null for it.
     */
    public static FeedDetailFragment newInstance(int feedId,
                                                 FeedDetail feedDetail,
                                                 List<FeedCoupon> feedCoupons,
                                                 XmConfig zalletiaConfig) {
        Bundle bundle = new Bundle();
        bundle.putInt("FeedDetailFragment:feedId", feedId);
        bundle.putParcelable("FeedDetailFragment:feedDetail", feedDetail);

        if (CommonUtils.isPresent(zalletiaConfig)) {
            bundle.putParcelable("FeedDetailFragment:zalletiaConfig", zalletiaConfig);
        }

        bundle.putParcelableArrayList("FeedDetailFragment:feedCoupons",
                new ArrayList<>(feedCoupons));
        FeedDetailFragment feedDetailFragment = new FeedDetailFragment();
        feedDetailFragment.setArguments(bundle);
        return feedDetailFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // feedId is only logged here. The detail itself comes from the parcelled feedDetail.
        int feedId = getArguments().getInt("FeedDetailFragment:feedId");
        feedDetail = getArguments().getParcelable("FeedDetailFragment:feedDetail");
        feedCoupons = getArguments().getParcelableArrayList("FeedDetailFragment:feedCoupons");
        zalletiaConfig = getArguments().getParcelable("FeedDetailFragment:zalletiaConfig");
        Logger.debug("FeedDetailFragment with FeedId: %d", feedId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_feed_detail_view, container, false);
        // Binding has to come before bindDetail, because feedDetailView stays null until
        // ButterKnife fills it.
        unbinder = ButterKnife.bind(this, rootView);

        feedDetailView.bindDetail(feedDetail, feedCoupons, zalletiaConfig);
        // Registering lets both @Subscribe methods receive bus events while the view exists.
        // Unregistering happens in onDestroyView.
        EventBus.getDefault().register(this);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets feedDetailView to null, and unregistering then stops the event handlers
        // that use it.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(WebViewHeightEvent holder) {
        // Applies the height carried by the event to the introduction web view. It relies on
        // feedDetailView being bound, which holds between register and unregister.
        feedDetailView.setIntroductionWebViewHeight(holder.value);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The banner turns only while the fragment is started, and onStop stops it.
        feedDetailView.startBannerTurning();
    }

    @Override
    public void onStop() {
        super.onStop();
        feedDetailView.stopBannerTurning();
    }

    @Subscribe
    public void onEvent(FeedCouponFetchEvent event) {
        // Claims the coupon carried by the event through the cache store. The result goes to
        // onActionDone, and a failure goes to RxUtils.handleError with the activity.
        ServiceLocator.getCacheStore()
                .takeFeedCoupon(event.feedCoupon)
                .compose(bindToLifecycle())
                .subscribe(this::onActionDone, this::onError);
    }

    private void onActionDone(RetInfo retInfo) throws Exception {
        // On success the popup closes, and FeedDetailRefreshEvent tells other subscribers that coupon
        // state changed.
        feedDetailView.dismissPopup();
        EventBus.getDefault().post(new FeedDetailRefreshEvent());
    }

    private void onError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, getActivity());
    }
}
