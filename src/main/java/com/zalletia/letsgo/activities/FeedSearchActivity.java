/*
 * Lets the user search feeds for their city and hands the chosen feed back to the activity that
 * launched it for a result. onCreate builds a FeedsSearchFragment for the session's city and
 * installs it into the search container. While resumed, the activity listens on EventBus and
 * watches the search box. Typing reaches runSearchIfChanged after a 300 ms pause, and that method
 * updates the fragment's query and resets its list. A FeedSelectedEvent from the fragment sets
 * RESULT_OK with the feed attached and closes the screen.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.basic.BaseABarActivity;
import com.zalletia.letsgo.views.fragment.search.FeedsSearchFragment;

import app.bean.FeedSelectedEvent;
import app.im.UserSession;
import app.util.RxUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.jakewharton.rxbinding2.widget.RxTextView;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import logging.Logger;

public class FeedSearchActivity extends BaseABarActivity {
    /**
     * Extra key under which onEvent stores the selected feed in the result intent; the launcher
     * reads it back in onActivityResult.
     */
    public static final String INTENT_SELECTED_FEED = "FeedSearchActivity:select_feed";
    /**
     * Set in onCreate before initFragment runs, and read by runSearchIfChanged to compare and push
     * the query.
     */
    public FeedsSearchFragment searchFragment;
    @BindView(R.id.et_search)
    public EditText searchEditText;

    public static void launchForResult(Activity launcher) {
        Intent intent = new Intent();

        intent.setClass(launcher, FeedSearchActivity.class);
        // Request code 1006 is what the launcher will see in onActivityResult for this screen.
        launcher.startActivityForResult(intent, 1006);
    }

    /**
     * A null fragment throws rather than leaving the container empty; the transaction uses
     * commit(), so the swap runs later on the main thread, not before this method returns.
     */
    public final void initFragment(Fragment fragment) {
        if (fragment == null) {
            throw new RuntimeException("Fragment must not be empty");
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // remove if previous is not equal new
        if (searchFragment != null && !fragment.equals(searchFragment)) {
            fragmentTransaction.remove(searchFragment);
        }
        // replace() clears whatever the container holds, so the explicit remove above only matters
        // for a previous searchFragment that is not in this container.
        fragmentTransaction.replace(R.id.search_container, fragment).commit();
    }

    @Override
    public void initActionBar() {
        // do nothing
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        Logger.logScreen("SearchUI");

        // Assigned before initFragment, so in this call the remove branch is skipped because
        // fragment equals searchFragment.
        searchFragment = FeedsSearchFragment.newInstanceWithCity(UserSession.getInstance().getUserCity(), false);
        initFragment(searchFragment);
    }

    /**
     * Called only between onResume and onPause, while the activity is registered with the default
     * EventBus.
     */
    @Subscribe
    public void onEvent(FeedSelectedEvent event) {
        Intent intent = new Intent();
        intent.putExtra(INTENT_SELECTED_FEED, event.feedDetail);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here balances the register in onResume; registering the same subscriber
        // twice with EventBus throws.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);

        // debounce waits until the text has been still for 300 ms, so typing "cafe" quickly emits
        // only "cafe", not every prefix; observeOn moves the value back to the main thread before
        // views are read.
        RxTextView
                .textChanges(searchEditText)
                .compose(this.bindToLifecycle())
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(FeedSearchActivity::asString)
                .subscribe(this::performSearch, this::onSearchError);
    }

    /**
     *
     * 查询的字符串有变化时使用新的字符串
     * @param querySequence 查询字符串
     */
    public final void runSearchIfChanged(String querySequence) {
        // Guards against a text change arriving before onCreate has assigned the fragment.
        if (null == searchFragment) {
            return;

        }
        // The first check drops a debounced value that no longer matches the box, for example
        // "caf" arriving after the box already shows "cafe". The second check skips a query the
        // fragment already holds, so the list is not reset twice for the same text.
        if (querySequence.equals(searchEditText.getText().toString()) &&
                !querySequence.equals(searchFragment.getQueryString())) {
            searchFragment.setQueryString(querySequence);
            searchFragment.resetList();
        }
    }

    public static String asString(CharSequence text) throws Exception {
        return String.valueOf(text);
    }

    private void performSearch(String query) throws Exception {
        runSearchIfChanged(query);
    }

    private void onSearchError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }

    @OnClick(R.id.fl_back)
    public void onBack() {
        finish();
    }

    @Override
    public int getContentLayout() {
        return R.layout.uie_feed_search;
    }
}
