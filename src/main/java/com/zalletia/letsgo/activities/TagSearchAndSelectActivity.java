/*
 * Lets the user search tags by typing and hands the chosen tag back to the activity that opened
 * this screen. Text changes in the search box are debounced and passed to the current
 * TagSearchFragment, which runs the search. When onEvent receives a TopicEvent, the topic goes
 * into the result intent under INTENT_TOPIC and the activity finishes. Callers open the screen
 * through launch and read the result when it comes back.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseSearchActivity;
import com.zalletia.letsgo.events.TopicEvent;
import com.zalletia.letsgo.views.fragment.base.SearchBaseFragment;
import com.zalletia.letsgo.views.fragment.search.TagSearchFragment;
import io.reactivex.android.schedulers.AndroidSchedulers;

import logging.Logger;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

public class TagSearchAndSelectActivity extends BaseSearchActivity {
  public static final String INTENT_TOPIC = "TagSearchAndSelectActivity:feedInfo";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Logger.tag("TagSearchAndSelectUI");
    searchEditText.setHint(getString(R.string.search_tag));
  }

  @Override
  protected void onResume() {
    super.onResume();

    // A new subscription is made on every resume, and bindToLifecycle is what ends it. The
    // debounce waits for 300 ms without a keystroke, so typing "caf" and then "cafe" within that
    // time gives one search, for "cafe". Empty text is filtered out, so clearing the box starts no
    // search.
    RxTextView.textChanges(searchEditText)
        .compose(bindToLifecycle())
        .debounce(300, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .filter(query -> (query.length() > 0))
        .subscribe(s -> {

          String keyword = String.valueOf(s);
          if (currentFragment != null) {
            if (currentFragment instanceof TagSearchFragment) {
              TagSearchFragment fragment = (TagSearchFragment)currentFragment;
              // Stale emissions are dropped because the keyword must still equal the box's text. A
              // query equal to the fragment's last one is skipped, so the same search never runs
              // twice in a row.
              if (keyword.equals(searchEditText.getText().toString())
                  && !keyword.equals(fragment.getQuery())) {
                fragment.setQuery(keyword);
                fragment.search();
              }
            } else {
              // Any other fragment type is only logged and gets no query.
              Logger.error("Unsupported search type");
            }
          }
        });
  }

  @Override public SearchBaseFragment createSearchFragment() {
    // Both the text handler and onEvent expect currentFragment to be this TagSearchFragment.
    return TagSearchFragment.newInstance(true, R.layout.fragment_base_search, false);
  }

  public static void launch(Activity mActivity) {
    Intent intent = new Intent();
    intent.setClass(mActivity, TagSearchAndSelectActivity.class);
    // The picked tag comes back as the result, so the caller gets it under request code 1007.
    mActivity.startActivityForResult(intent, 1007);
  }

  @Subscribe public void onEvent(TopicEvent event) {
    Intent data = new Intent();
    data.putExtra(INTENT_TOPIC, event.topic);
    // An entry with id -9527 takes the current query as its title
    if (event.topic.getId() != null && event.topic.getId() == -9527) {
      event.topic.setTitle(((TagSearchFragment)currentFragment).getQuery());
    }
    setResult(Activity.RESULT_OK, data);
    finish();
  }
}
