/*
 * Lets the user pick another user from a paged list and hands the choice back to the caller as an
 * activity result. With empty search text, the first page pairs the cached recent users with page
 * 1 of the session user's list. Later pages are appended to the adapter. With search text, the
 * search results replace or extend the adapter instead. Each search-text change calls reload,
 * which restarts from page 1. EventBus is registered only between onResume and onPause, so
 * user-selected and hide-keyboard events are handled only while the activity is in the foreground.
 */
package com.zalletia.letsgo.activities;

import app.cache.UserService;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.textfield.TextInputEditText;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import com.zalletia.letsgo.views.adapter.AtUserListAdapter;

import app.util.CommonUtils;
import app.util.KeyboardUtils;
import app.util.RxUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import app.bean.HideKeyboardEvent;
import app.bean.AtUserSelectedEvent;

import app.im.UserSession;

import app.service.ServiceLocator;

import io.reactivex.Observable;

import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class AtUserListActivity extends BaseABarWithBackActivity {

    /**
     * Extra key under which onEvent(AtUserSelectedEvent) puts the chosen UserInfo in the result
     * intent.
     */
    public static final String INTENT_AT_USER = "AtUserListActivity:atUser";

    /**
     * Session user read in onCreate; while it is absent, the non-search branch of loadData returns
     * without loading anything.
     */
    public UserInfo currentUser;

    @BindView(R.id.search_input_et)
    public TextInputEditText searchInputEt;

    @BindView(R.id.superRecyclerView)
    public SuperRecyclerView superRecyclerView;

    public UserService userService;

    public AtUserListAdapter adapter;

    /**
     * Starts this screen for a result, so the caller must match request code 5005 in its
     * onActivityResult to receive the picked user.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, AtUserListActivity.class);

        activity.startActivityForResult(intent, 5005);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_at_user_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // userService must be set before loadData runs, since the non-search branch reads it on
        // every page.
        userService = ServiceLocator.getCacheStore();
        initRecyclerView(superRecyclerView);

        currentUser = UserSession.getInstance().getUserInfo();
        // With no session user nothing is requested, and the list stays without an adapter until a
        // search or reload loads it.
        if (CommonUtils.isPresent(currentUser)) {
            loadData(1);
        }
    }

    /**
     * Asks for the page after the adapter's current one. If no adapter exists yet (first page
     * still pending, or cleared by reload) or it reports no more pages, the more-spinner is just
     * hidden.
     */
    private void onLoadMore(SuperRecyclerView recyclerView, int loadPage, int visibleItemCnt, int totalItemCnt) {
        if (adapter != null && adapter.hasMore()) {
            loadData(adapter.getCurrentPage() + 1);
        } else {
            recyclerView.hideMoreProgress();
        }
    }

    public void hideMoreProgress() {
        if (this.superRecyclerView != null) {
            this.superRecyclerView.hideMoreProgress();
        }
    }

    public void initRecyclerView(SuperRecyclerView recyclerView) {
        recyclerView.getRecyclerView().setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setupMoreListener(
                (int loadPage, int visibleItemCount, int totalItemCount) -> {
                    AtUserListActivity.this.onLoadMore(recyclerView, loadPage, visibleItemCount, totalItemCount);
                }, 1);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Scrolling dismisses the soft keyboard by posting an event that
                // onEvent(HideKeyboardEvent) handles, but only while this activity is registered
                // on the bus.
                if (KeyboardUtils.isKeyboardShown(AtUserListActivity.this)) {
                    EventBus.getDefault().post(new HideKeyboardEvent());
                }
            }
        });
    }

    /**
     * Picks the source from the search box. Empty text means recent plus paged users of the
     * session user; otherwise the search service is used. Every branch hides the more-spinner
     * through doOnTerminate on both success and error.
     */
    public void loadData(int page) {
        if (CommonUtils.isEmpty(this.searchInputEt.getText().toString())) {
            // Recent and paged users need the session user's id, so with none the list stays empty.
            if (!CommonUtils.isPresent(currentUser)) {
                return;
            }
            if (page == 1) {
                // combineLatest emits only after both sources have emitted, giving a Pair whose
                // first is the recent users and second is page 1. showInitialUsers builds a fresh
                // adapter from it.
                Observable
                        .combineLatest(userService.getRecentUsers(), userService.getUsers(currentUser.getId().intValue(), 1),
                                (Pair::new))
                        .compose(bindToLifecycle())
                        .doOnTerminate(this::hideMoreProgress)
                        .subscribe(this::showInitialUsers, this::onInitialLoadError);
            } else {
                // Pages after the first are appended through appendUsers, which drops the result
                // if reload has cleared the adapter in the meantime.
                userService.getUsers(currentUser.getId(), page)
                        .compose(bindToLifecycle())
                        .doOnTerminate(this::hideMoreProgress)
                        .subscribe(post -> appendUsers(page, post), this::onLoadMoreError);
            }
        } else {
            // The search branch does not need a session user, so it works even when currentUser is
            // null.
            ServiceLocator.getSearchService().searchUsers(searchInputEt.getText().toString(), page)
                    .compose(bindToLifecycle())
                    .doOnTerminate(this::hideMoreProgress)
                    .subscribe(users -> showUserPage(page, users), this::onSearchError);
        }
    }

    private void showInitialUsers(Pair bothRemoteAndLocal) throws Exception {
        this.adapter = new AtUserListAdapter((List) bothRemoteAndLocal.first, (List) bothRemoteAndLocal.second, this);
        superRecyclerView.setAdapter(adapter);
    }

    /**
     * Result is ignored when adapter is null, e.g. after reload set it to null before this page
     * arrived.
     */
    private void appendUsers(int page, List post) throws Exception {
        if (this.adapter != null) {
            this.adapter.addPage(post, page);
        }
    }

    /**
     * Page 1 of a search replaces the adapter using the single-list constructor; for example,
     * typing then getting page 1 discards the recent/paged adapter. Later pages append only if an
     * adapter exists.
     */
    private void showUserPage(int page, List users) throws Exception {
        if (page == 1) {
            this.adapter = new AtUserListAdapter(users, this);
            superRecyclerView.setAdapter(adapter);
        } else if (this.adapter != null) {
            this.adapter.addPage(users, page);
        }
    }

    @Subscribe
    public void onEvent(HideKeyboardEvent event) {
        KeyboardUtils.hideKeyboard(this, searchInputEt);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the register call in onResume so the bus never holds this activity while it
        // is paused.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        // textChanges emits the current text as soon as it is subscribed, so every resume calls
        // reload as well as each later edit.
        RxTextView.textChanges(searchInputEt)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(this::onSearchTextChanged, this::onSearchInputError);

    }

    /**
     * Clearing the adapter first makes any in-flight later-page result drop itself in appendUsers
     * or showUserPage, and stops the load-more indicator before page 1 is requested again.
     */
    public void reload() {
        adapter = null;
        if (this.superRecyclerView != null) {
            superRecyclerView.setLoadingMore(false);
        }
        loadData(1);
    }

    @Subscribe
    public void onEvent(AtUserSelectedEvent event) {
        Intent result = new Intent();
        result.putExtra(INTENT_AT_USER, event.userInfo);
        // Returns RESULT_OK with the selected user to the activity that called launch, then closes
        // this screen.
        setResult(RESULT_OK, result);

        finish();
    }

    /**
     * All four error handlers delegate to RxUtils.handleError. Nothing is retried, and the list
     * keeps whatever it already showed.
     */
    private void onInitialLoadError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }

    private void onLoadMoreError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }

    private void onSearchError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }

    private void onSearchTextChanged(CharSequence charSequence) throws Exception {
        reload();
    }

    private void onSearchInputError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }
}
