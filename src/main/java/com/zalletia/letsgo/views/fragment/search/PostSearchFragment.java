/*
 * Lists posts for a search in one of three modes chosen on each load: a city-scoped search when a
 * city and a query exist, the city's hot posts when the query is empty, and the logged-in user's
 * own posts when no city was given. With neither a city nor a logged-in user, an empty stream
 * completes at once so only finishRefresh runs. Page 1 always installs a new adapter and later
 * pages are appended to it.
 */
package com.zalletia.letsgo.views.fragment.search;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.im.UserSession;
import app.service.ServiceLocator;
import app.util.CommonUtils;
import app.util.RxUtils;
import app.util.StringUtils2;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.config.CityInfo;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import com.zalletia.letsgo.views.adapter.post.PostListAdapter;
import com.zalletia.letsgo.views.fragment.base.SearchBaseFragment;

import io.reactivex.Observable;

import app.poi.SearchService;

import java.util.List;

public class PostSearchFragment extends SearchBaseFragment<PostListAdapter> {
    public SearchService searchService;

    public CityInfo cityInfo;

    public static PostSearchFragment newInstance(CityInfo cityInfo) {
        Bundle args = new Bundle();
        PostSearchFragment fragment = new PostSearchFragment();
        args.putParcelable("PostSearchFragment:cityInfo", cityInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.fragment_single_recycler_view;
    }

    @Override
    public void loadData(int page) {
        // Raw Observable because the sources may emit different types; the subscriber casts each
        // emission to List.
        Observable observable;
        if (CommonUtils.isPresent(cityInfo)) {
            String city = cityInfo.getName();
            String lat = cityInfo.getLat();
            String lng = cityInfo.getLng();

            if (StringUtils2.isNotEmpty(getQueryString())) {
                observable = searchService.searchPosts(getQueryString(), city, lat, lng, page, 0);
            } else {
                observable= searchService.getHotPosts(city, lat, lng);
            }
        } else {
            UserInfo userInfo = UserSession.getInstance().getUserInfo();
            if (CommonUtils.isPresent(userInfo)) {
                observable = searchService.searchUserPosts(userInfo.getId(), getQueryString(), page);
            } else {
                // Observable.empty completes without items, so showPosts is not called while
                // doOnTerminate still ends the refresh.
                observable = Observable.empty();
            }
        }
        observable
                .compose(bindToLifecycle())
                .doOnTerminate(this::finishRefresh)
                .subscribe(posts -> showPosts(page, (List) posts), throwable -> onPostError((Throwable) throwable));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchService = ServiceLocator.getSearchService();
        cityInfo = getArguments().getParcelable("PostSearchFragment:cityInfo");
    }

    private void showPosts(int page, List posts) throws Exception{
        // page 1 means a fresh result set, so a refresh replaces the adapter instead of appending
        // to it.
        if (adapter == null || page == 1) {
            // 首页刷新时重新生成adapter
            if (adapter == null) {
                adapter = new PostListAdapter(getActivity(), posts);
                getRecyclerView().setAdapter(adapter);
            } else {
                PostListAdapter newAdapter = new PostListAdapter(getActivity(), posts);
                // swapAdapter with false does not force the current item views to be recycled at
                // once during the swap.
                getRecyclerView().swapAdapter(newAdapter, false);
                adapter = newAdapter;
            }
        } else {
            adapter.addPage(posts, page);
        }
    }

    private void onPostError(Throwable throwable) throws Exception{
        RxUtils.handleError(throwable, getActivity());
    }
}
