/*
 * Hosts a single search-results fragment chosen from the type in the intent, which may also carry
 * a starting query and a city. Text typed into the search box is debounced by 300 ms, brought back
 * to the main thread, and passed to search. search hands the query to currentFragment and resets
 * its list. While the screen is resumed it listens on EventBus for scope changes, which re-run the
 * search, and for requests to hide the keyboard.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.basic.BaseABarActivity;
import com.zalletia.letsgo.pojo.proto.config.CityInfo;
import com.zalletia.letsgo.views.fragment.SubjectListFragment;
import com.zalletia.letsgo.views.fragment.base.SearchBaseFragment;
import com.zalletia.letsgo.views.fragment.search.BusinessSearchFragment;
import com.zalletia.letsgo.views.fragment.search.CheckInSpotSearchFragment;
import com.zalletia.letsgo.views.fragment.search.FeedsSearchFragment;
import com.zalletia.letsgo.views.fragment.search.PostSearchFragment;
import com.zalletia.letsgo.views.fragment.search.UserSearchFragment;

import app.bean.HideKeyboardEvent;
import app.bean.SearchScopeEvent;
import app.util.AnalyticsEvents;
import app.util.CommonUtils;
import app.util.KeyboardUtils;
import app.util.RxUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.jakewharton.rxbinding2.widget.RxTextView;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import logging.Logger;

@SuppressWarnings("unused")
public class SearchActivity extends BaseABarActivity {
    
    /**
	 * 搜索类型：0=feed；1=商家；2=帖子；3=用户；4=专题；6=打卡点
	 */
	public final static String INTENT_SEARCH_TYPE   = "SearchActivity:searchType";
	public final static String INTENT_SEARCH_STRING = "SearchActivity:searchString";
	public final static String INTENT_SEARCH_CITYINFO = "SearchActivity:searchCityInfo";

    @BindView(R.id.edit_text_search) public EditText searchEditText;

    public int searchType;
    public int resultMode;
    public String searchString;
	public Fragment currentFragment;
    public CityInfo cityInfo;
    
    /**
     * Passes only the type, so the fragment gets a null city and the search box starts empty.
     */
    public static void launch(Activity activity, int type) {
        Intent intent = new Intent();
        intent.setClass(activity, SearchActivity.class);
        intent.putExtra(INTENT_SEARCH_TYPE, type);
        activity.startActivity(intent);
    }

    /**
     * Type codes follow the table on INTENT_SEARCH_TYPE; the city is read back as a Parcelable.
     */
    public static void launch(Activity activity, int type,
                              CityInfo cityInfo, String searchStirng) {
        Intent intent = new Intent();
        intent.setClass(activity, SearchActivity.class);
        intent.putExtra(INTENT_SEARCH_TYPE, type);
        intent.putExtra(INTENT_SEARCH_CITYINFO, cityInfo);
        intent.putExtra(INTENT_SEARCH_STRING, searchStirng);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
	    Logger.tag("SearchUI");

        searchType = getIntent().getIntExtra(INTENT_SEARCH_TYPE, 0);
        searchString = getIntent().getStringExtra(INTENT_SEARCH_STRING);
        cityInfo = getIntent().getParcelableExtra(INTENT_SEARCH_CITYINFO);

   		// Puts the cursor after the prefilled text.
   		if (CommonUtils.isPresent(searchString)) {
   			searchEditText.setText(searchString);
   			searchEditText.setSelection(searchString.length());
   		}

		// create new fragment based on search type
   		switch (searchType) {
			// Only the feed search receives the starting query directly. Other fragments get it
			// from the first text-change emission, since RxTextView emits the current text when
			// subscribed.
			case 0:
				searchEditText.setHint(R.string.search_feed_hint_text);
				currentFragment = FeedsSearchFragment.newInstanceWithQuery(cityInfo, searchString);
				AnalyticsEvents.sendSimpleEvent("search_feed_click");
				break;
			case 2:
				searchEditText.setHint(R.string.search_post_hint_text);
				currentFragment = PostSearchFragment.newInstance(cityInfo);
				AnalyticsEvents.sendSimpleEvent("search_post_click");
				break;
			case 1:
				searchEditText.setHint(R.string.search_poi_hint_text);
				currentFragment = BusinessSearchFragment.newInstance(cityInfo, false);
				AnalyticsEvents.sendSimpleEvent("search_poi_click");
				break;
			case 3:
				searchEditText.setHint(R.string.search_user_hint_text);
				currentFragment = UserSearchFragment.newInstance();
				AnalyticsEvents.sendSimpleEvent("search_user_click");
				break;
			case 4:
				searchEditText.setHint(R.string.search_subject_hint_text);
				currentFragment = SubjectListFragment.newSelectInstance(false);
				AnalyticsEvents.sendSimpleEvent("search_subject_click");
				break;
			// The check-in spot search sends no analytics event and gets an empty argument bundle.
			case 6:
				searchEditText.setHint(R.string.search_poi_hint_text);
				currentFragment = new CheckInSpotSearchFragment();
				currentFragment.setArguments(new Bundle());
				break;
			// Any other type, including 5, is logged and falls back to a feed search with no city
			// or query.
			default:
				Logger.error("Unsupported type %d", searchType);
				currentFragment = FeedsSearchFragment.newInstance();
		}

		// init the fragment
   		initFragment(currentFragment);

        // debounce emits only after 300 ms without a change, so typing "cafe" quickly gives one
        // search for "cafe". debounce delivers on a background scheduler, so observeOn brings the
        // value back to the main thread before the views are touched.
        RxTextView.textChanges(searchEditText)
                .compose(this.bindToLifecycle())
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(SearchActivity::toSearchString)
                .subscribe(this::onSearchTextChanged, this::onSearchError);
    }

    /**
     * A null fragment throws instead of committing an empty transaction; commit runs the
     * replacement later, not at once.
     */
    public final void initFragment(Fragment fragment) {
    	if (fragment == null) {
    		throw new RuntimeException("Fragment must not be empty");
	    }
	    getSupportFragmentManager().beginTransaction()
			    .replace(R.id.container, fragment)
			    .commit();
    }

    @Override
    public void initActionBar() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_search;
    }

    @Subscribe
    public void onEvent(SearchScopeEvent holder) {
        // A value of 0 sets resultMode to 2, and any other value leaves resultMode as it was. Then
        // the current box text is searched again so the check-in fragment picks up the scope.
        if (holder.value == 0) {
            resultMode = 2;
        }
        search(searchEditText.getText().toString());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters in onPause to match the registration in onResume.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    public String getQueryString() {
        return searchEditText.getText().toString();
    }

    /**
     * Turns the emitted CharSequence into a String; a null value becomes "null".
     */
    public static String toSearchString(CharSequence charSequence) throws Exception {
        return String.valueOf(charSequence);
    }

    private void onSearchTextChanged(String s) throws Exception {
        search(s);
    }

    private void onSearchError(Throwable t) throws Exception {
        RxUtils.handleError(t, this);
    }

    /**
     * The scope applies only to the check-in spot search. The query is applied only while it still
     * equals the box text, so a debounced value that is already stale is dropped.
     */
    public final void search(String query) {
        if (currentFragment instanceof CheckInSpotSearchFragment) {
            ((CheckInSpotSearchFragment) currentFragment).setSearchScope(resultMode);
        }
        // `equals` is used here to compare two strings based on its literal value rather than reference.
        if (query.equals(searchEditText.getText().toString())) {
            ((SearchBaseFragment) currentFragment).setQueryString(query);
            ((SearchBaseFragment) currentFragment).resetList();
        }
    }

    @OnClick(R.id.back)
    public void onBack() {
        finish();
    }

    @Subscribe
    public void onEvent(HideKeyboardEvent evt) {
        KeyboardUtils.hideKeyboard(this, searchEditText);
    }

}
