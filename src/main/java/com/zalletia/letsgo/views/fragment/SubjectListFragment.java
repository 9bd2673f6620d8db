/*
 * Lists subjects inside a search screen, either browsing when the query is empty or searching when
 * it is not. It can run in a select mode that is passed on to the adapter. With no query, page 1
 * pairs award and hot subjects in one new adapter, and later pages add hot subjects only. With a
 * query, page 1 of the search results builds a new adapter and later pages are added to it. Both
 * flags come from the arguments and default to false.
 */
package com.zalletia.letsgo.views.fragment;

import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.Nullable;

import app.post.PostRepository;
import app.service.ServiceLocator;
import app.util.CommonUtils;
import app.util.RxUtils;

import com.zalletia.letsgo.views.adapter.subject.SubjectListAdapter;
import com.zalletia.letsgo.views.fragment.base.SearchBaseFragment;

import java.util.List;

public class SubjectListFragment extends SearchBaseFragment<SubjectListAdapter> {
    public boolean selectMode;
    public boolean showProgress;

    public PostRepository service;

    /**
     * Select instances never show progress, so shouldKeepAdapter returns false for them.
     */
    public static SubjectListFragment newSelectInstance(boolean isSelectMode) {
        return newInstance(isSelectMode, false);
    }

    public static SubjectListFragment newInstance(boolean isSelectMode, boolean isShowProgress) {
        Bundle args = new Bundle();
        args.putBoolean("SubjectListFragment:isSelectMode", isSelectMode);
        args.putBoolean("SubjectListFragment:isShowProgress", isShowProgress);
        SubjectListFragment fragment = new SubjectListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        service = ServiceLocator.getPostRepository();
        selectMode = getArguments().getBoolean("SubjectListFragment:isSelectMode", false);
        showProgress = getArguments().getBoolean("SubjectListFragment:isShowProgress", false);
    }

    @Override
    public boolean shouldKeepAdapter() {
        // The progress flag is also what this fragment reports to the base class as whether to
        // keep the adapter.
        return showProgress;
    }

    @Override
    public void loadData(int page) {
        // without a query, show award and hot subjects; otherwise search
        if (CommonUtils.isEmpty(getQueryString())) {
            if (page == 1) {
                // zipWith waits for both requests and sends one Pair of award and hot lists. If
                // either request fails, the pair fails too and neither list is shown.
                service.getAwardSubjects(page)
                        .zipWith(service.getHotSubjects(page), Pair::new)
                        .compose(bindToLifecycle())
                        .doOnTerminate(this::finishRefresh)
                        .subscribe(this::showTwoSourceResult, this::onPairError);
            } else {
                // Award subjects are fetched only for page 1; later pages come from the hot list
                // alone.
                service.getHotSubjects(page)
                        .compose(bindToLifecycle())
                        .doOnTerminate(this::finishRefresh)
                        .subscribe(subjects -> appendItems(page, subjects), this::onAppendError);
            }
        } else {
            service.searchSubjects(getQueryString(), page)
                    .compose(bindToLifecycle())
                    .doOnTerminate(this::finishRefresh)
                    .subscribe(subjects -> showList(page, subjects),
                            this::onListError);
        }
    }

    private void showTwoSourceResult(Pair result) throws Exception {
        // The browse adapter gets both lists and false as its last argument, while the search
        // adapter in showList gets null for the first list and true.
        adapter = new SubjectListAdapter(getActivity(), (List) result.first, (List) result.second,
                getQueryString(),
                selectMode, false);
        getRecyclerView().setAdapter(adapter);
    }

    private void appendItems(int page, List result) throws Exception {
        // A page that arrives before any adapter exists is dropped.
        if (adapter != null) {
            adapter.addPage(result, page);
        }
    }

    private void showList(int page, List result) throws Exception {
        // Page 1 of a search always replaces the adapter, so a new query starts a new list instead
        // of being added to the browse results.
        if (page == 1) {
            adapter = new SubjectListAdapter(getActivity(), null, result, getQueryString(),
                    selectMode, true);
            getRecyclerView().setAdapter(adapter);
        } else if (adapter != null) {
            adapter.addPage(result, page);
        }
    }

    private void onPairError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, getActivity());
    }

    private void onAppendError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, getActivity());
    }

    private void onListError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, getActivity());
    }
}
