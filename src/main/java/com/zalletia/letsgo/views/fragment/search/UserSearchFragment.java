/*
 * Each loadData call fetches one page of user results for the current query and hands it to
 * showUsers, which builds a fresh adapter for the first page and appends later pages to the
 * existing one.
 */
package com.zalletia.letsgo.views.fragment.search;

import android.os.Bundle;

import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import com.zalletia.letsgo.views.adapter.user.UserListAdapter;
import com.zalletia.letsgo.views.fragment.base.SearchBaseFragment;

import app.service.ServiceLocator;
import app.util.RxUtils;

import java.util.List;

/**
 * User search tab: the users whose names match the query, page by page.
 */
public class UserSearchFragment extends SearchBaseFragment<UserListAdapter> {

    public static UserSearchFragment newInstance() {
        UserSearchFragment fragment = new UserSearchFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void loadData(int page) {
        // finishRefresh runs once the request ends, whether it succeeded or failed, and errors go
        // to RxUtils.handleError.
        ServiceLocator.getSearchService().searchUsers(getQueryString(), page)
                .compose(bindToLifecycle())
                .doOnTerminate(this::finishRefresh)
                .subscribe(users -> showUsers(page, users), this::onSearchError);
    }

    /**
     * Page 1 replaces the list, so a new query drops the earlier results.
     */
    private void showUsers(int page, List<UserInfo> users) {
        // A later page that arrives with no adapter yet also gets a new adapter holding just that
        // page.
        if (adapter == null || page == 1) {
            adapter = new UserListAdapter(getActivity(), users);
            getRecyclerView().swapAdapter(adapter, false);
        } else {
            adapter.addPage(users, page);
        }
    }

    private void onSearchError(Throwable throwable) {
        RxUtils.handleError(throwable, getActivity());
    }
}
