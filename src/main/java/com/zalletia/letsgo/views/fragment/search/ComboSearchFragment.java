/*
 * Shows a combined search page for one query inside one NestedScrollView: up to three feeds, a
 * horizontal strip of subjects and a waterfall list of posts. onCreateView binds the views,
 * resolves the city from the argument or the user session, and starts the three searches together
 * with combineLatest. onActivityCreated installs the inflated layout as content and hides it until
 * results or an error arrive. showComboResults fills each section; for posts it also installs a
 * scroll listener that calls loadMorePosts for the next page when the bottom is reached.
 * loadingMore blocks overlapping page requests and is cleared by both the success and the error
 * handler.
 */
package com.zalletia.letsgo.views.fragment.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.SearchActivity;
import com.zalletia.letsgo.pojo.proto.config.CityInfo;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.pojo.proto.subject.Subject;
import com.zalletia.letsgo.views.adapter.FeedListInSearchCenterAdapter;
import com.zalletia.letsgo.views.adapter.HorizontalSubjectInSearchAdapter;
import com.zalletia.letsgo.views.adapter.post.PostListInWaterfallAdapter;
import com.zalletia.letsgo.views.fragment.base.ProgressFragment;
import com.zalletia.letsgo.views.widget.SlideDividerItemDecoration;

import app.util.FeedTriple;
import app.util.KeyboardUtils;
import app.util.RxUtils;
import app.util.PostActions;
import app.util.CommonUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import app.bean.HideKeyboardEvent;

import app.im.UserSession;

import app.service.ServiceLocator;

import logging.Logger;

import io.reactivex.Observable;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import app.poi.SearchService;

public class ComboSearchFragment extends ProgressFragment {

    public String queryString;
    public PostListInWaterfallAdapter postAdapter;
    public CityInfo cityInfo;
    public SearchService searchService;

    @BindView(R.id.nested_scroll_view)
    public NestedScrollView nestedScrollView;

    @BindView(R.id.feed_list_rv4)
    public RecyclerView feedRecyclerView;

    @BindView(R.id.feed_footer_view)
    public View feedFooterView;

    @BindView(R.id.subject_list_rv)
    public RecyclerView subjectRecyclerView;

    @BindView(R.id.post_list_rv)
    public RecyclerView postRecyclerView;

    @BindView(R.id.feed_list_ll)
    public View feedListLl;

    /**
     * Kept from onCreateView for onActivityCreated, which passes it to setContentView.
     */
    public View contentView;
    /**
     * Set before each extra page request and cleared when it finishes or fails, so scrolling at
     * the bottom starts at most one request at a time.
     */
    public boolean loadingMore = false;

    /**
     * The query is stored under a SearchPagerTabFragment key, which onCreateView reads back with
     * an empty default.
     */
    public static ComboSearchFragment newInstance(String queryString, CityInfo cityInfo) {
        Bundle args = new Bundle();
        args.putString("SearchPagerTabFragment:queryString", queryString);
        args.putParcelable("ComboSearchFragment:city", cityInfo);

        ComboSearchFragment fragment = new ComboSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void onPostsLoaded(int page, List<XMPost> posts) throws Exception {

        // Cleared first, so a later scroll can request again even when this page adds nothing.
        loadingMore = false;

        // For page 1 an existing adapter is left as it is. For later pages an empty result is not
        // passed to addPage.
        if (page == 1) {
            if (postAdapter == null) {
                postAdapter = new PostListInWaterfallAdapter(posts, getActivity());
                postRecyclerView.setAdapter(postAdapter);
            }
        } else {
            if (CommonUtils.isNotEmptyList(posts)) {
                postAdapter.addPage(posts, page);
            }
        }
    }

    private void onComboLoaded(FeedTriple feedTriple) throws Exception {

        // The raw List casts hand each part of the triple to showComboResults unchecked, in the
        // order feeds, subjects, posts given to FeedTriple.
        showComboResults((List) feedTriple.getFirst(), (List) feedTriple.getSecond(), (List) feedTriple.getThird());
        setContentShown(true);
    }

    private void onComboRefreshed(FeedTriple feedTriple) throws Exception {

        showComboResults((List) feedTriple.getFirst(), (List) feedTriple.getSecond(), (List) feedTriple.getThird());
        setContentShown(true);
    }

    /**
     * Repeats the initial searches but asks for 10 subjects instead of 20. On error it leaves the
     * content visibility unchanged.
     */
    public void loadCombo() {

        Observable<List<FeedDetail>> feeds = searchService.searchFeeds(queryString, cityInfo.getName(), cityInfo.getLat(), cityInfo.getLng(), 1, 3);

        Observable<List<Subject>> subjects = searchService.searchSubjects(queryString, 1, 10);

        Observable<List<XMPost>> posts = searchService.searchPosts(queryString, cityInfo.getName(), cityInfo.getLat(),
                cityInfo.getLng(), 1, 20);

        // combineLatest emits only after all three searches have emitted, and again whenever any
        // one of them emits later. An error from any of them goes to the error handler.
        Observable.combineLatest(feeds, subjects, posts, FeedTriple::new)
                .compose(bindToLifecycle())
                .subscribe(triple -> onComboRefreshed(triple),
                        e -> onComboRefreshError(e));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The layout inflated in onCreateView becomes the content and stays hidden until the first
        // combined result or error.
        setContentView(contentView);
        setContentShown(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_search_combo, container, false);
        queryString = getArguments().getString("SearchPagerTabFragment:queryString", "");
        cityInfo = getArguments().getParcelable("ComboSearchFragment:city");

        unbinder = ButterKnife.bind(this, contentView);

        searchService = ServiceLocator.getSearchService();

        // The city must be non-null before the searches below, which read its name and
        // coordinates.
        if (CommonUtils.isEmpty(cityInfo)) {
            cityInfo = UserSession.getInstance().getUserCity();
        }

        Observable<List<FeedDetail>> feeds = searchService.searchFeeds(queryString, cityInfo.getName(), cityInfo.getLat(), cityInfo.getLng(), 1, 3);

        Observable<List<Subject>> subjects = searchService.searchSubjects(queryString, 1, 20);

        Observable<List<XMPost>> posts = searchService.searchPosts(queryString, cityInfo.getName(), cityInfo.getLat(),
                cityInfo.getLng(), 1, 20);

        Observable.combineLatest(feeds, subjects, posts, FeedTriple::new)
                .compose(bindToLifecycle())
                .subscribe(triple -> onComboLoaded(triple),
                        e -> onComboLoadError(e));

        // The base view is returned here. contentView is installed into it later, in
        // onActivityCreated.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public final void showComboResults(List<FeedDetail> feedDetails, List<Subject> subjects, List<XMPost> posts) {

        if (CommonUtils.isNotEmptyList(feedDetails)) {
            // Nested scrolling is turned off for the inner lists so the outer NestedScrollView
            // handles the scrolling.
            ViewCompat.setNestedScrollingEnabled(feedRecyclerView, false);

            FeedListInSearchCenterAdapter adapter1 = new FeedListInSearchCenterAdapter(feedDetails, getActivity());
            feedRecyclerView.setAdapter(adapter1);
            feedListLl.setVisibility(View.VISIBLE);

            feedFooterView.setOnClickListener(view -> onFeedFooterClick(view));
        } else {
            // Subjects have no else branch, so an empty subject result leaves the strip as it was.
            feedListLl.setVisibility(View.GONE);
        }

        if (CommonUtils.isNotEmptyList(subjects)) {
            int padding = (int) PostActions.dpToPx(10.0F);
            // The count check keeps repeated calls from stacking a second divider decoration. The
            // padding is 10dp converted to pixels.
            if (subjectRecyclerView.getItemDecorationCount() == 0) {
                subjectRecyclerView.addItemDecoration(new SlideDividerItemDecoration(padding, padding));
            }
            OverScrollDecoratorHelper.setUpOverScroll(subjectRecyclerView, 1);

            HorizontalSubjectInSearchAdapter adapter2 = new HorizontalSubjectInSearchAdapter(subjects, getActivity());
            subjectRecyclerView.setAdapter(adapter2);
            subjectRecyclerView.setVisibility(View.VISIBLE);
        }

        if (CommonUtils.isNotEmptyList(posts)) {

            ViewCompat.setNestedScrollingEnabled(postRecyclerView, false);

            nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                    Logger.log("nestedScrollView--->" + scrollY);

                    // Any scroll while the keyboard is showing sends a HideKeyboardEvent.
                    if (KeyboardUtils.isKeyboardShowing(getActivity())) {
                        EventBus.getDefault().post(new HideKeyboardEvent());
                    }

                    // The last child's height minus the scroll view's height is the largest scroll
                    // offset. Example: with a 2000 px child and an 800 px view, scrollY 1200 while
                    // moving down triggers a load, and scrolling up at the bottom does not.
                    if (v.getChildAt(v.getChildCount() - 1) != null) {
                        if (
                                scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight()) &&
                                        scrollY > oldScrollY) {
                            if (!loadingMore) {

                                //加载更多功能代码
                                Logger.log("loading more start --> ");
                                // postAdapter is assigned just after this listener within the same
                                // call, so it is set before any scroll event arrives.
                                loadMorePosts(postAdapter.getCurrentPage() + 1);
                            }
                        }
                    }


                }
            });

            // A new adapter replaces any earlier one each time posts arrive through this method.
            postAdapter = new PostListInWaterfallAdapter(posts, true, getActivity());
            postRecyclerView.setAdapter(postAdapter);
        }
    }

    public void loadMorePosts(int page) {
        Logger.log("----> page" + page);
        loadingMore = true;
        // A page size of 20 matches the first request, so the pages line up with the initial
        // results.
        searchService.searchPosts(queryString, cityInfo.getName(), cityInfo.getLat(), cityInfo.getLng(), page, 20)
                .compose(bindToLifecycle())
                .subscribe(posts -> onPostsLoaded(page, posts),
                        e -> onPostsLoadError(e));
    }

    public void setQueryString(String queryString) {
        this.queryString = queryString;
    }

    public String getQueryString() {
        return queryString;
    }

    private void onFeedFooterClick(View view) {
        // Opens SearchActivity with the same city and query.
        SearchActivity.launch(getActivity(), 0, cityInfo, queryString);
    }

    private void onPostsLoadError(Throwable e) throws Exception {
        loadingMore = false;
        RxUtils.handleError(e, getContext());
    }

    /**
     * Unlike the refresh handler, this one also reveals the content, so the hidden state does not
     * persist after a failed first load.
     */
    private void onComboLoadError(Throwable e) throws Exception {
        RxUtils.handleError(e, getContext());
        setContentShown(true);
    }

    private void onComboRefreshError(Throwable e) throws Exception {
        RxUtils.handleError(e, getContext());
    }
}
