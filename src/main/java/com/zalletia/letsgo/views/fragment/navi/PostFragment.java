/*
 * Shows a paged list of posts whose source is picked by an integer type read from the fragment
 * arguments. Static factories pack the type, ids and category into a Bundle, and onCreate unpacks
 * them into fields. loadData routes each page to one loader, which subscribes with bindLifecycle
 * and hands the list to setPostList, or to dispatchPosts for category lists. The first result
 * builds the adapter and later pages are appended, so the adapter field is shared state that every
 * callback checks or replaces. EventBus subscriptions live from view creation to view destruction
 * and let other screens delete, refresh or reload posts here.
 */
package com.zalletia.letsgo.views.fragment.navi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.network.feed.FeedService;
import com.zalletia.letsgo.pojo.proto.advertisement.Banner;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.views.adapter.post.PostListAdapter;
import com.zalletia.letsgo.views.fragment.base.RecyclerViewListBaseFragment;

import app.post.PostRepository;
import app.service.ServiceLocator;
import app.util.AnalyticsEvents;
import app.util.PostActions;
import app.util.RxUtils;
import app.util.UrlUtils;
import app.notification.PushSender;
import com.zalletia.letsgo.events.DeletePostEvent;
import app.cache.UserService;
import app.bean.PostOperationEvent;
import com.zalletia.letsgo.events.SendToUserEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import app.feed.FeedCache;

import io.reactivex.Observable;

import logging.Logger;

import retrofit2.Response;

public class PostFragment extends RecyclerViewListBaseFragment<PostListAdapter> {
    public PostRepository postApi;
    public FeedService feedService;
    public UserService userService;
    public FeedCache topicService;

    /**
     * Set from the Link header of each timeline response. Type 2 needs it to fetch every page
     * after the first, so those pages must load in order.
     */
    public String nextPageLink;
    /**
     * The ids stay 0 when a factory does not supply one. The loaders for types 4 and 5 refuse ids
     * of 0 or below.
     */
    public Integer topicId;
    public Integer poiId;
    public Integer feedId;
    /**
     * Selects the loader in loadData, from 0 to 8. Any other value only logs an error.
     */
    public int type;
    public Integer userId;
    public boolean isMarginToolbar;
    public String postCategory;

    /**
     * Type-only factory: every id is 0 and the category is empty. It therefore suits types whose
     * loaders need no id; type 4, for example, would stop at the topicId check.
     */
    public static Fragment newTypeFragment(int type, boolean isMarginToolbar,  boolean isShowMenu) {
        return createFragmentForType(type, isMarginToolbar, isShowMenu,  0,  0, 0, 0);
    }

    /**
     * Type 5 list for one place id, with no toolbar margin and no options menu.
     */
    public static Fragment newPoiFragment(int poiId) {
        return createFragmentForType(5, false, false, 0, poiId,0, 0);
    }

    /**
     * Type 6 list for one feed id.
     */
    public static Fragment newFeedFragment(int feedId) {
        return createFragmentForType(6, false, false, 0,  0, feedId, 0);
    }

    /**
     * Type 8 list for a category. The category is passed on to loadTagPosts and also steers
     * onRefresh and dispatchPosts.
     */
    public static Fragment newCategoryFragment(String category) {
        return createFragment(8, false, false, 0,  0, 0, 0, category);
    }

    public static Fragment createFragmentForType(int type, boolean isMarginToolbar, boolean isShowMenu,
                                                 int topicId, int poiId, int feedId, int userId) {

        // Passes an empty category rather than null, so onRefresh and dispatchPosts can call
        // equalsIgnoreCase on it for the other types.
        return createFragment(type, isMarginToolbar, isShowMenu,  topicId,  poiId, feedId, userId, "");
    }

    public static Fragment createFragment(int type, boolean isMarginToolbar, boolean isShowMenu,
                                          int topicId, int poiId, int feedId, int userId, String category) {
        // Every key is written here, so onCreate finds them all. The defaults given there only
        // matter for a Bundle built some other way.
        Bundle args = new Bundle();
        args.putInt("TimeLineFragment:type", type);
        args.putBoolean("TimeLineFragment:isMarginToolbar", isMarginToolbar);
        args.putBoolean("TimeLineFragment:isShowMenu", isShowMenu);

        args.putInt("TimeLineFragment:topicId", topicId);

        args.putInt("TimeLineFragment:poiId", poiId);
        args.putInt("TimeLineFragment:feedId", feedId);
        args.putInt("TimeLineFragment:userId", userId);
        args.putString("TimeLineFragment:postCategory", category);

        Fragment fragment = new PostFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Subscribe
    public void onEvent(DeletePostEvent event) {
        int xmPostId = event.postId;
        // Only positive ids are removed. An id of 0 or below, or an event before the adapter
        // exists, leaves the list as it is.
        if (xmPostId > 0 && adapter != null) {
            adapter.removePost(xmPostId);
        }
    }

    @Subscribe
    public void onEvent(SendToUserEvent toTop) {
        // Jumps to the top and shows the refresh indicator before reloading, so the list is seen
        // restarting from page 1.
        getRecyclerView().getRecyclerView().scrollToPosition(0);
        getRecyclerView().setRefreshing(true);
        onRefresh();
    }

    @Override
    public Integer getLayoutId() {
        // Reads isMarginToolbar, which onCreate sets, so this relies on being called after
        // onCreate. A true value picks the layout that includes a toolbar.
        return isMarginToolbar ? R.layout.simple_toolbar_and_recyclerview : R.layout.simple_recyclerview;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Services are fetched here, before any loader can run.
        postApi = ServiceLocator.getPostRepository();
        feedService = ServiceLocator.getFeedService();
        userService = ServiceLocator.getCacheStore();
        topicService = ServiceLocator.getAdService();

        // getArguments() is taken as non-null, since every factory in this class sets a Bundle.
        // getInt returns 0 for a missing key.
        type = getArguments().getInt("TimeLineFragment:type");
        isMarginToolbar = getArguments().getBoolean("TimeLineFragment:isMarginToolbar");
        boolean isShowMenu = getArguments().getBoolean("TimeLineFragment:isShowMenu", true);
        topicId = getArguments().getInt("TimeLineFragment:topicId", 0);
        poiId = getArguments().getInt("TimeLineFragment:poiId", 0);
        feedId = getArguments().getInt("TimeLineFragment:feedId", 0);
        userId = getArguments().getInt("TimeLineFragment:userId", 0);
        postCategory = getArguments().getString("TimeLineFragment:postCategory");

        // Decides whether onCreateOptionsMenu is called at all; the menu itself is built there.
        setHasOptionsMenu(isShowMenu);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with unregister in onDestroyView, so events arrive only while the list view
        // exists. EventBus rejects registering the same subscriber twice, so the two calls must
        // stay paired.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes items added earlier before inflating this screen's menu.
        menu.clear();
        inflater.inflate(R.menu.menu_main_navi, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_write_new_article) {
            PostActions.showDefaultPostSheet(getActivity());
        } else {
            Logger.error("Unsupported type");
        }
        // Returns true for every item, unsupported ones included, so selection is always treated
        // as handled here.
        return true;
    }

    @Override
    public void onPause() {
        if (adapter != null) {
            // The adapter's banner is refreshed on each pause, but only once a page has created
            // the adapter.
            adapter.refreshBanner();
        }
        super.onPause();
    }

    @Override
    public void loadData(final int page) {
        // Analytics go out once per refresh, on page 1, not for each further page.
        if (page == 1) {
            AnalyticsEvents.sendEvent("refresh_post_list");
            AnalyticsEvents.sendSimpleEvent("discovery_fresh");
        }

        // Type 0 calls getHotPosts, type 1 getLatestPosts and type 3 getHotArticles. Types 4 to 8
        // rely on the id or category saved in onCreate.
        switch (type) {
            case 0:
                loadLatestPosts(page);
                break;
            case 1:
                loadNearbyPosts(page);
                break;
            case 2:
                loadLinkPosts(page);
                break;
            case 3:
                loadFollowPosts(page);
                break;
            case 4:
                loadTopicPosts(page);
                break;
            case 5:
                loadPoiPosts(page);
                break;
            case 6:
                loadFeedPosts(page);
                break;
            case 7:
                loadUserPosts(userId, page);
                break;
            case 8:
                loadTagPosts(postCategory, page);
                break;
            default:
                Logger.error("Unsupported type");
        }
    }

    @Override
    public void onRefresh() {
        // The "tuijian" category skips the base refresh. Load-more is switched off and page 1 is
        // requested straight through loadData.
        if (!postCategory.equalsIgnoreCase("tuijian")) {
            super.onRefresh();
        } else {
            getRecyclerView().setLoadingMore(false);
            loadData(1);
        }
    }

    public final void loadUserPosts(int userId, final int page) {
        // The user id is a parameter; loadData passes the field read from the arguments.
        userService.getUserPosts(userId, page).compose(bindLifecycle()).subscribe(list -> onUserLoaded(page, list), this::onUserError);
    }

    public final void loadTopicPosts(final int page) {
        // A topic id of 0 or below sends a critical report and loads nothing, so this call creates
        // no adapter.
        if (topicId <= 0) {
            PushSender.sendCritical("TopicId is Zero!!!");
            return;
        }

        postApi.getPostsByTopic(topicId, page)
                .compose(bindLifecycle()).subscribe(list -> onTopicLoaded(page, list), this::onTopicError);
    }

    public final void loadPoiPosts(final int page) {
        // Same guard as for topics, applied to the place id.
        if (poiId <= 0) {
            PushSender.sendCritical("poiId is Zero!!!");
            return;
        }

        postApi.getPostListInPoiByType(poiId, page, "article")
                .compose(bindLifecycle()).subscribe(list -> onPoiLoaded(page, list), this::onPoiError);
    }

    /**
     * The first page comes from the timeline, later pages follow the "Link" header.
     */
    public final void loadLinkPosts(int page) {
        Logger.info("page number is %d", page);
        if (page == 1) {
            // extractPosts runs in map before subscribe, so nextPageLink is updated before the
            // list reaches the adapter. Page 2 therefore needs page 1 to have loaded first.
            postApi.getTimeline().compose(bindLifecycle())
                    .map(this::extractPosts)
                    .subscribe(list -> onLinkLoaded(page, list), this::onLinkError);
        } else {
            postApi.getNextPageTimeline(nextPageLink).compose(bindLifecycle())
                    .map(this::extractPosts)
                    .subscribe(list -> onLinkPageLoaded(page, list), this::onLinkPageError);
        }
    }

    public final void loadNearbyPosts(final int page) {
        postApi.getLatestPosts(page)
                .compose(bindLifecycle())
                .subscribe(list -> onNearbyLoaded(page, list), this::onNearbyError);
    }

    public final void loadTagPosts(String categoryTag, final int page) {
        if (page == 1) {
            // Page 1 waits for banners, rainbow banners and posts. combineLatest calls the
            // combiner only after each of the three has emitted, and the combiner itself fills the
            // adapter through dispatchPosts.
            Observable<List<Banner>> rain = topicService.getTopicRainbows(0, categoryTag).compose(bindLifecycle());
            // doOnTerminate stops the refresh indicator on both completion and error. The Boolean
            // result only reaches onTimelineFetched, which logs it.
            Observable.combineLatest(topicService.getTopicBanners(0, categoryTag).compose(bindLifecycle()), rain,
                    postApi.getPostsByCategory(categoryTag, page).compose(bindLifecycle()), (b, r, p) -> combineTuijianResults(categoryTag, page, b, r, p))
                    .compose(bindLifecycle()).doOnTerminate(this::finishRefresh)
                    .subscribe(t -> onTimelineFetched(t), this::onTagFetchError);

            // Returning here keeps page 1 from also running the plain category load below.
            return;
        }

        // Later pages fetch posts only and pass no banners.
        postApi.getPostsByCategory(categoryTag, page)
                .compose(bindLifecycle())
                .doOnTerminate(this::finishRefresh)
                .subscribe(list -> onTagLoaded(categoryTag, page, list), this::onTagLoadError);
    }

    /**
     * Serves as the combineLatest combiner and receives the results in the order the sources were
     * given. Posts and topic banners go to dispatchPosts, and true is returned.
     */
    private Boolean combineTuijianResults(String category, int page, List<Banner> topicBanners,List<Banner> topicRainbow, List<XMPost> posts) throws Exception {
        dispatchPosts(category, page, posts, topicBanners);
        return true;
    }

    public final void loadFeedPosts(final int page) {
        // Asks for 20 posts per page of the feed, with the "article" argument.
        feedService.getPostsInFeed(feedId, page, 20, "article", false, "")
                .compose(bindLifecycle())
                .subscribe(list -> onFeedLoaded(page, list), this::onFeedError);
    }

    public final void loadFollowPosts(final int page) {
        postApi.getHotArticles(page)
                .compose(bindLifecycle())
                .subscribe(list -> onFollowLoaded(page, list), this::onFollowError);
    }

    public final void loadLatestPosts(final int page) {
        postApi.getHotPosts(page)
                .compose(bindLifecycle())
                .subscribe(list -> onLatestLoaded(page, list), this::onLatestError);
    }

    public final List<XMPost> extractPosts(Response<List<XMPost>> response) {
        // Keeps the next page URL from the Link header for loadLinkPosts and returns the body as
        // the post list.
        String linkHeader = response.headers().get("Link");
        this.nextPageLink = UrlUtils.nextPageUrl(linkHeader);
        return response.body();
    }

    public final void setPostList(int page, List<XMPost> postList) {
        // Progress is hidden before any list is shown. The first call creates the adapter from the
        // list, and every later call appends with addPage, which also receives the page number.
        getRecyclerView().hideProgress();
        if (adapter == null) {
            adapter = new PostListAdapter(this, postList);
            getRecyclerView().setAdapter(adapter);
        } else {
            adapter.addPage(postList, page);
        }
    }

    public final void dispatchPosts(String category, int page, List<XMPost> postList, List<Banner> banners) {
        // Only the "tuijian" category uses banners and can replace the adapter. Any other category
        // goes to setPostList and ignores the banners.
        if (category.equalsIgnoreCase("tuijian")) {
            if (adapter == null) {
                // First load: the adapter is built from posts and banners together.
                adapter = new PostListAdapter(this, postList, banners);
                getRecyclerView().setAdapter(adapter);
            } else if (page == 1) {
                // A reloaded page 1 stops the swipe indicator before merging.
                getRecyclerView().getSwipeToRefresh().setRefreshing(false);
                // mergeNewPosts may return the same adapter. In that case nothing more is done.
                // Otherwise the old adapter's banner is refreshed before the new adapter replaces
                // it.
                PostListAdapter merged = adapter.mergeNewPosts(postList, banners);
                if (merged == adapter) {
                    return;
                }
                adapter.refreshBanner();
                // The false flag tells RecyclerView not to remove and recycle the current views.
                // The field is reassigned afterwards so later pages go to the merged adapter.
                getRecyclerView().swapAdapter(merged, false);
                adapter = merged;
            } else {
                // Page 2 and beyond are appended to the current adapter.
                adapter.addPage(postList, page);
            }
        } else {
            setPostList(page, postList);
        }
    }

    public final void dispatchPostsWithoutBanners(String category, int page, List<XMPost> postList) {
        // Passes null banners. For "tuijian" they reach the adapter only if it is created or
        // merged here.
        dispatchPosts(category, page, postList, null);
    }

    private void onFeedLoaded(int page, List<XMPost> list) {
        setPostList(page, list);
    }

    /**
     * Each error callback in this class hands the throwable and the activity to
     * RxUtils.handleError and leaves the list unchanged.
     */
    private void onFeedError(Throwable throwable) {
        RxUtils.handleError(throwable, getActivity());
    }

    private void onPoiLoaded(int page, List<XMPost> list) {
        setPostList(page, list);
    }

    private void onPoiError(Throwable throwable) {
        RxUtils.handleError(throwable, getActivity());
    }

    private void onTagFetchError(Throwable throwable) {
        RxUtils.handleError(throwable, getActivity());
    }

    private void onTagLoaded(String category, int page, List<XMPost> posts) {
        dispatchPostsWithoutBanners(category, page, posts);
    }

    private void onTagLoadError(Throwable throwable) {
        RxUtils.handleError(throwable, getActivity());
    }

    private void onFollowLoaded(int page, List<XMPost> list) {
        setPostList(page, list);
    }

    private void onFollowError(Throwable throwable) {
        RxUtils.handleError(throwable, getActivity());
    }

    private void onLatestLoaded(int page, List<XMPost> list) {
        setPostList(page, list);
    }

    private void onLatestError(Throwable throwable) {
        RxUtils.handleError(throwable, getActivity());
    }

    private void onNearbyLoaded(int page, List<XMPost> list) {
        setPostList(page, list);
    }

    private void onNearbyError(Throwable throwable) {
        RxUtils.handleError(throwable, getActivity());
    }

    private void onLinkLoaded(int page, List<XMPost> list) {
        setPostList(page, list);
    }

    private void onLinkError(Throwable throwable) {
        RxUtils.handleError(throwable, getActivity());
    }

    private void onLinkPageLoaded(int page, List<XMPost> list) {
        setPostList(page, list);
    }

    private void onLinkPageError(Throwable throwable) {
        RxUtils.handleError(throwable, getActivity());
    }

    private void onTopicLoaded(int page, List<XMPost> list) {
        setPostList(page, list);
    }

    private void onTopicError(Throwable throwable) {
        RxUtils.handleError(throwable, getActivity());
    }

    private void onUserLoaded(int page, List<XMPost> list) {
        setPostList(page, list);
    }

    private void onUserError(Throwable throwable) {
        RxUtils.handleError(throwable, getActivity());
    }

    @Subscribe
    public void onEvent(PostOperationEvent event) {
        // Operation 1 passes the event's post to refreshPost once an adapter exists. Operation 2
        // is ignored, and any other value is only logged.
        switch (event.operation) {
            case 1:
                if (adapter != null) {
                    adapter.refreshPost(event.xmPost);
                }
                break;
            case 2:
                break;
            default:
                Logger.error("Unsupported type onEvent PostOperationEvent");
        }
    }

    /**
     * Receives the combiner's Boolean and only logs, because the adapter was already updated
     * inside the combiner.
     */
    public static void onTimelineFetched(Boolean isPrefetched) throws Exception {
        Logger.debug("TimeLine fetch successfully");
    }

}
