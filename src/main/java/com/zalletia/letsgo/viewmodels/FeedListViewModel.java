/*
 * Fetches a paged list of feed items for one category and publishes every page, whether cached or
 * fresh, through a single replaying result stream. Each fetch takes one of three paths by
 * category: recommended home feeds, whose first page is combined with ad banners; nearby feeds,
 * driven by a location fix; or city feeds, keyed by the stored user city. Home and city pages are
 * saved to the local database under per-page tags. On bind, the first page of those tags is read
 * back so cached results reach subscribers before the network answers. Network subscriptions go
 * into the base class's subscriptions, and the location helper is released on pause and destroy.
 */
package com.zalletia.letsgo.viewmodels;

import android.app.Activity;
import android.util.Pair;

import com.amap.api.location.AMapLocation;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.zalletia.letsgo.Config;
import com.zalletia.letsgo.events.LoadingEvent;
import com.zalletia.letsgo.managers.DBManager;
import com.zalletia.letsgo.network.APIManager;
import com.zalletia.letsgo.network.ad.AdService;
import com.zalletia.letsgo.network.feed.FeedService;
import com.zalletia.letsgo.pojo.proto.config.CityInfo;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import com.zalletia.letsgo.utils.LocationHelper;
import com.zalletia.letsgo.utils.ReportUtil;
import com.zalletia.letsgo.utils.RxUtil;
import com.zalletia.letsgo.viewmodels.base.BaseViewModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class FeedListViewModel extends BaseViewModel {
    private final String category;
    private final FeedService feedService;
    private final AdService adService;
    private final Activity activity;
    private LocationHelper locationHelper;
    /**
     * BehaviorSubject replays its latest result to each new subscriber, so a view that subscribes
     * after the cache or network has answered still gets the last page. It is only fed onNext
     * here; failures go to RxUtil and the event bus instead.
     */
    private final BehaviorSubject<FeedListResult> resultSubject = BehaviorSubject.create();

    public FeedListViewModel(Activity activity, String category) {
        Timber.v("FeedListViewModel Created with Category:%s", category);
        this.category = category;
        this.feedService = APIManager.getFeedService();
        this.adService = APIManager.getAdService();
        this.activity = activity;
    }

    /**
     * Refresh and paging both pass a null subject, so callers learn of results only through
     * getResults.
     */
    public void refresh() {
        fetchFeeds(1, null);
    }

    public void loadPage(int start) {
        fetchFeeds(start, null);
    }

    /**
     * The cache is requested before the network so the stored first page can be shown at once. A
     * network page published afterwards becomes the latest value that resultSubject replays.
     */
    @Override
    protected void bindSubscriptions(CompositeSubscription compositeSubscription) {
        // load cache instantly
        loadCachedFeeds(1);
        // perform networking
        fetchFeeds(1, null);
    }

    @Override
    public void onPause() {
        super.onPause();
        stopLocation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopLocation();
    }

    /**
     * Nulling the helper makes fetchFeeds create a fresh one on the next nearby fetch.
     */
    private void stopLocation() {
        if (locationHelper != null) {
            locationHelper.stopLocation();
            locationHelper = null;
        }
    }

    /**
     * Only the first page is read from cache; for any other start nothing is loaded. The activity
     * must be an RxAppCompatActivity or the cast throws, and bindToLifecycle ends the cache
     * subscription with the activity's lifecycle.
     */
    private void loadCachedFeeds(int start) {
        if (start == 1) {
            if (this.category.equals(Config.n)) {
                final String tagName = "recommendFeeds" + start;
                com.zalletia.letsgo.managers.DBManager.getInstance()
                        .loadList(tagName, FeedDetail.class)
                        .zipWith(Observable.just(new ViewModelInfo(start, this.category)), Pair::new)
                        .compose(((RxAppCompatActivity) activity).bindToLifecycle())
                        .subscribe(pair -> this.onHomeCacheLoaded(pair), (e) -> this.onHomeCacheError(e));
            } else {
                // This tag matches the one loadCachedCategoryFeeds writes, so for category "food"
                // and page 1 both use "categoryFeedsPrefix_food1".
                final String tagName = "categoryFeedsPrefix_" + category + start;
                com.zalletia.letsgo.managers.DBManager.getInstance()
                        .loadList(tagName, FeedDetail.class)
                        .zipWith(Observable.just(new ViewModelInfo(start, this.category)), Pair::new)
                        .compose(((RxAppCompatActivity) activity).bindToLifecycle())
                        .subscribe(pair -> this.onCategoryCacheLoaded(pair), (e) -> this.onCategoryCacheError(e));
            }
        }
    }

    void onHomeCacheLoaded(Pair<List<FeedDetail>, ViewModelInfo> pair) {
        Timber.v("Cache Home Feeds:" + pair.first);
        resultSubject.onNext(new FeedListResult(pair));
    }

    void onHomeCacheError(Throwable throwable) {
        RxUtil.handleError(throwable, this.activity);
    }

    void onCategoryCacheLoaded(Pair<List<FeedDetail>, ViewModelInfo> pair) {
        Timber.v("Cache Category Feeds:" + pair.first);
        resultSubject.onNext(new FeedListResult(pair));
    }

    void onCategoryCacheError(Throwable throwable) {
        RxUtil.handleError(throwable, this.activity);
    }

    /**
     * Page 1 is treated as a refresh and reported as one. When a subject is given, it receives the
     * page's list and then completes, or it receives the error.
     */
    private void fetchFeeds(final int start, final Subject<List<FeedDetail>, List<FeedDetail>> subject) {
        if (start == 1) {
            ReportUtil.reportEvent("refresh_feed_list");
        }

        if (this.category.equals(Config.n)) {
            fetchHomeFeeds(start, subject);
        } else if (this.category.equals(Config.o)) {
            // The helper is created lazily and reused across fetches; the listener captures this
            // call's start and subject.
            if (locationHelper == null) {
                locationHelper = new LocationHelper();
            }
            locationHelper.setLocationListener(location -> onLocationReceived(start, subject, location));
            locationHelper.startLocation();
        } else {
            fetchCityFeeds(start, subject);
        }
    }

    /**
     * Location updates are stopped on the first fix, before the page for that position is
     * requested.
     */
    void onLocationReceived(int start, Subject<List<FeedDetail>, List<FeedDetail>> subject, AMapLocation location) {
        locationHelper.stopLocation();
        fetchNearbyFeeds(start, location, subject);
    }

    private void fetchNearbyFeeds(int start, AMapLocation location, Subject<List<FeedDetail>, List<FeedDetail>> subject) {
        // zipWith a single-item Observable.just pairs the first emitted list with this request's
        // start and category and then completes, so at most one pair reaches onNearbyFeeds. Nearby
        // pages are not saved to the database.
        Observable<Pair<List<FeedDetail>, ViewModelInfo>> nearbyFeeds = feedService
                .getNearbyFeeds(location.getLatitude(), location.getLongitude(), 3000, start, 20)
                .zipWith(Observable.just(new ViewModelInfo(start, category)), Pair::new);

        subscriptions.add(nearbyFeeds.subscribe(pair -> onNearbyFeeds(subject, pair), e -> onNearbyError(subject, e)));
    }

    void onNearbyFeeds(Subject<List<FeedDetail>, List<FeedDetail>> subject, Pair<List<FeedDetail>, ViewModelInfo> pair) {
        Timber.v("Nearby Feeds Page:" + pair.first);

        resultSubject.onNext(new FeedListResult(pair));
        if (subject != null) {
            subject.onNext(pair.first);
            subject.onCompleted();
        }
    }

    /**
     * Posts LoadingEvent(false) so listeners know loading ended on an error; the cache error
     * handlers only call RxUtil.
     */
    void onNearbyError(Subject<List<FeedDetail>, List<FeedDetail>> subject, Throwable throwable) {
        RxUtil.handleError(throwable, this.activity);
        if (subject != null) {
            subject.onError(throwable);
        }
        EventBus.getDefault().post(new LoadingEvent(false));
    }

    /**
     * Carries the page start and category a result was requested for, captured when the request is
     * built, so a first page (start 1) can be told apart from a later one.
     */
    public class ViewModelInfo {
        public final int start;
        public final String category;

        public ViewModelInfo(int start, String category) {
            this.start = start;
            this.category = category;
        }
    }

    /**
     * The chain reads the stored user city, requests that city's page for this category, saves it
     * under the page tag and pairs it with the request info. Saving sits inside the chain, so a
     * failed save reaches onCategoryFeedsError and the page is not published.
     */
    private void fetchCityFeeds(int start, Subject<List<FeedDetail>, List<FeedDetail>> subject) {
        Observable<Pair<List<FeedDetail>, ViewModelInfo>> detailObservable = com.zalletia.letsgo.managers.DBManager.getInstance()
                .load("userLocation", CityInfo.class)
                .flatMap(cityInfo -> requestCityFeeds(start, cityInfo))
                .flatMap(feedList -> loadCachedCategoryFeeds(start, feedList))
                .zipWith(Observable.just(new ViewModelInfo(start, this.category)), Pair::new);
        subscriptions.add(detailObservable.subscribe(pair -> onCategoryFeeds(subject, pair), e -> onCategoryFeedsError(subject, e)));
    }

    @SuppressWarnings("unused")
    Observable<List<FeedDetail>> requestCityFeeds(int start, CityInfo cityInfo) {
        Timber.v("retrieve city:%s, start from: %d, feedType: %s", cityInfo.getName(), start, this.category);
        return feedService.getCategoryFeeds(this.category, cityInfo.getName(), start);
    }

    @SuppressWarnings("unused")
    Observable<List<FeedDetail>> loadCachedCategoryFeeds(int start, List<FeedDetail> feedList) {
        final String tagName = "categoryFeedsPrefix_" + category + start;
        return DBManager.getInstance().saveList(tagName, feedList, FeedDetail.class);
    }

    void onCategoryFeeds(Subject<List<FeedDetail>, List<FeedDetail>> subject, Pair<List<FeedDetail>, ViewModelInfo> pair) {
        Timber.v("Category Feeds:" + pair.first);

        resultSubject.onNext(new FeedListResult(pair));
        if (subject != null) {
            subject.onNext(pair.first);
            subject.onCompleted();
        }
    }

    void onCategoryFeedsError(Subject<List<FeedDetail>, List<FeedDetail>> subject, Throwable throwable) {
        RxUtil.handleError(throwable, this.activity);
        if (subject != null) {
            subject.onError(throwable);
        }
        EventBus.getDefault().post(new LoadingEvent(false));
    }

    /**
     * This is the same chain as the city path, but it uses the recommended feeds endpoint and the
     * "recommendFeeds" tag that loadCachedFeeds reads for page 1.
     */
    private void fetchHomeFeeds(final int start, final Subject<List<FeedDetail>, List<FeedDetail>> subject) {
        Observable<Pair<List<FeedDetail>, ViewModelInfo>> detailObservable = DBManager.getInstance().load("userLocation", CityInfo.class)
                .flatMap(cityInfo -> requestHomeFeeds(start, cityInfo))
                .flatMap(feedList -> DBManager.getInstance().saveList("recommendFeeds" + start, feedList, FeedDetail.class))
                .zipWith(Observable.just(new ViewModelInfo(start, this.category)), Pair::new);

        // Only the first page carries ad banners. combineLatest emits only once both the feeds and
        // the banners have emitted, so if either source fails, the whole first page is dropped and
        // onHomeMergeError runs.
        if (start == 1) {
            Observable adObservable = adService.loadBanners(0, 0, 10);
            Observable<Boolean> merged = Observable.combineLatest(detailObservable, adObservable, (Pair<List<FeedDetail>, ViewModelInfo> pair, List adBanners) -> onHomeFeedsMerged(subject, pair, adBanners));
            subscriptions.add(
                    merged
                        .subscribe(aBoolean -> Timber.i("fetchHomeList success"), (e) -> onHomeMergeError(e))
            );
        } else {
            subscriptions.add(detailObservable.subscribe(pair -> onHomeFeedsLoaded(subject, pair), e -> onHomeFeedsError(e)));
        }
    }

    @SuppressWarnings("unused")
    Observable<List<FeedDetail>> requestHomeFeeds(int start, CityInfo cityInfo) {
        Timber.v("retrieve city:%s, start from: %d", cityInfo.getName(), start);
        return feedService.getRecommendFeeds(cityInfo.getName(), start);
    }

    /**
     * Returns true only so combineLatest has a value to emit; the real output is pushed to
     * resultSubject and to the optional subject.
     */
    Boolean onHomeFeedsMerged(Subject<List<FeedDetail>, List<FeedDetail>> subject, Pair<List<FeedDetail>, ViewModelInfo> listViewModelInfoPair, List adBanners) {
        Timber.v("Home Feed:" + listViewModelInfoPair.first);
        resultSubject.onNext(new FeedListResult(listViewModelInfoPair.first, listViewModelInfoPair.second, adBanners));
        if (subject != null) {
            subject.onNext(listViewModelInfoPair.first);
            subject.onCompleted();
        }
        return true;
    }

    void onHomeMergeError(Throwable throwable) {
        RxUtil.handleError(throwable, this.activity);
        EventBus.getDefault().post(new LoadingEvent(false));
    }

    /**
     * Later pages carry null banners, so consumers of FeedListResult must handle a result without
     * ads.
     */
    void onHomeFeedsLoaded(Subject<List<FeedDetail>, List<FeedDetail>> subject, Pair<List<FeedDetail>, ViewModelInfo> pair) {
        Timber.v("Home Feed:" + pair.first);
        resultSubject.onNext(new FeedListResult(pair.first, pair.second, null));
        if (subject != null) {
            subject.onNext(pair.first);
            subject.onCompleted();
        }
    }

    void onHomeFeedsError(Throwable throwable) {
        RxUtil.handleError(throwable, this.activity);
        EventBus.getDefault().post(new LoadingEvent(false));
    }

    /**
     * Returned as a plain Observable, so callers can subscribe but cannot push results.
     */
    public Observable<FeedListResult> getResults() {
        return resultSubject;
    }
}
