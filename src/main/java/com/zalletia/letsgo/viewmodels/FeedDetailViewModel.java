/*
 * Fetches one feed detail through the feed service and republishes it on a BehaviorSubject. A view
 * that subscribes after the response arrives still receives the latest value or the error.
 */
package com.zalletia.letsgo.viewmodels;

import com.zalletia.letsgo.network.APIManager;
import com.zalletia.letsgo.network.feed.FeedService;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import com.zalletia.letsgo.viewmodels.base.BaseViewModel;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class FeedDetailViewModel extends BaseViewModel {

    private final int categoryId;
    private final FeedService feedService;
    private final BehaviorSubject<FeedDetail> detailSubject = BehaviorSubject.create();

    public FeedDetailViewModel(int categoryId) {
        Timber.v("FeedDetailViewModel Created with Category:%d", categoryId);

        this.categoryId = categoryId;
        feedService = APIManager.getFeedService();
    }

    @Override
    protected void bindSubscriptions(CompositeSubscription compositeSubscription) {
        // The id given at construction is the one passed to getFeedDetail.
        Observable<FeedDetail> getDetail = feedService.getFeedDetail(categoryId);

        // Adding the subscription to the given composite lets the owner of that composite cancel
        // the request along with its other subscriptions.
        compositeSubscription.add(
                getDetail.subscribe(detailSubject::onNext,
                        detailSubject::onError));
    }

    public BehaviorSubject<FeedDetail> getDetailSubject() {
        return detailSubject;
    }
}
