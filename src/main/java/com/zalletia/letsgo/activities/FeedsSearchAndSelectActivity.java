/*
 * Search screen for picking a feed, built on BaseSearchActivity, which supplies the search box and
 * the current fragment. createSearchFragment provides a FeedsSearchFragment that uses a selectable
 * list item layout. Non-empty text changes are debounced by 300 ms and passed to onSearchInput,
 * which updates the fragment's query. A FeedSelectedEvent returns the feed to the launcher with
 * RESULT_OK and finishes.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseSearchActivity;
import com.zalletia.letsgo.views.fragment.base.SearchBaseFragment;
import com.zalletia.letsgo.views.fragment.search.FeedsSearchFragment;

import app.bean.FeedSelectedEvent;

import org.greenrobot.eventbus.Subscribe;

import com.jakewharton.rxbinding2.widget.RxTextView;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import logging.Logger;

public class FeedsSearchAndSelectActivity extends BaseSearchActivity {
    /**
     * Result extra key that onEvent fills; the launcher uses it to read the chosen feed.
     */
    public static final String INTENT_FEED = "FeedsSearchAndSelectActivity:feedInfo";

    public static void launchWithResult(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, FeedsSearchAndSelectActivity.class);
        // Launched with request code 1006, the same code FeedSearchActivity uses, so a launcher
        // that starts both cannot tell their results apart by code alone.
        activity.startActivityForResult(intent, 1006);
    }

    /**
     * Any fragment type other than FeedsSearchFragment is only logged and leaves the search
     * unchanged. As in FeedSearchActivity, a stale debounced value or an unchanged query is
     * ignored; otherwise the query is set and the list reset.
     */
    private void onSearchInput(CharSequence text) throws Exception {
        String querySequence = String.valueOf(text);
        if (null == currentFragment) {
            return;
        }
        if (currentFragment instanceof FeedsSearchFragment) {
            SearchBaseFragment fragment = (FeedsSearchFragment) currentFragment;
            if (querySequence.equals(searchEditText.getText().toString()) &&
                    !querySequence.equals(fragment.getQueryString())) {
                fragment.setQueryString(querySequence);
                fragment.resetList();
            }

        } else {
            Logger.logError("Unsupported search type");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.logScreen("FeedsSearchAndSelectUI");

        // searchEditText is inherited, so it is only used after super.onCreate has run.
        searchEditText.setHint(getString(R.string.hint_input_feeds_name));
    }

    @Override
    public SearchBaseFragment createSearchFragment() {
        // The boolean is passed through to the fragment factory exactly as FeedSearchActivity
        // passes it.
        return FeedsSearchFragment.newInstanceWithResId(R.layout.list_item_selectable, false);
    }

    @Subscribe
    public void onEvent(FeedSelectedEvent event) {
        Intent intent = new Intent();
        intent.putExtra(INTENT_FEED, event.feedDetail);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the box emits an empty string that the filter drops, so the list keeps the last
        // non-empty query's results.
        RxTextView
                .textChanges(searchEditText)
                .compose(this.bindToLifecycle())
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(FeedsSearchAndSelectActivity::isNonEmpty)
                .subscribe(this::onSearchInput);
    }

    public static boolean isNonEmpty(CharSequence text) throws Exception {
        return text.length() > 0;
    }

}
