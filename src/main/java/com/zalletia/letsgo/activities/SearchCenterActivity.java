/*
 * Search hub that shows a default fragment for the current city while the search box is empty and
 * a tabbed results fragment once it has text. The city comes from the user session, otherwise from
 * the config service, and can be changed through the city picker. Text changes, debounced by 300
 * ms, decide which fragment shows or refresh the active tab. Clicks on results store the current
 * query in a comma-separated history of at most 16 entries. Fragments are swapped at once into
 * fl_search_container, and currentFragment tracks the one shown.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.basic.BaseABarActivity;
import com.zalletia.letsgo.pojo.proto.config.CityInfo;
import com.zalletia.letsgo.views.fragment.base.SearchBaseFragment;
import com.zalletia.letsgo.views.fragment.search.ComboSearchFragment;
import com.zalletia.letsgo.views.fragment.search.DefaultSearchFragment;
import com.zalletia.letsgo.views.fragment.search.SearchPagerTabFragment;

import app.bean.HideKeyboardEvent;
import com.zalletia.letsgo.events.SendToUserEvent;
import app.bean.SearchResultClickEvent;
import app.bean.SearchWordEvent;
import prefs.PrefKeys;
import app.service.ServiceLocator;
import app.im.UserSession;
import app.util.CommonUtils;
import app.util.KeyboardUtils;
import app.util.PreferenceUtils;
import app.util.RxUtils;
import app.util.StringUtils2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.jakewharton.rxbinding2.widget.RxTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import logging.Logger;

import io.reactivex.Observable;

@SuppressWarnings("FieldCanBeLocal")
public class SearchCenterActivity extends BaseABarActivity {
	public DefaultSearchFragment defaultSearchFragment;
	public SearchPagerTabFragment searchPagerTabFragment;
	@BindView(R.id.edit_text_search) public EditText searchEditText;
	@BindView(R.id.city_name) public TextView cityNameTv;
	public CityInfo city;
	public Fragment currentFragment;

	public static void launch(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, SearchCenterActivity.class);
		activity.startActivity(intent);
	}

	@Override
	public void initActionBar() {

	}

	@Override
	public int getContentLayout() {
		return R.layout.activity_search_center;
	}

	public String getQueryString() {
		return searchEditText.getText().toString();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		Logger.tag("SearchUI");
		city = UserSession.getInstance().getUserCity();
		// Without a session city the default fragment is not shown until the config service
		// returns one.
		if (CommonUtils.isEmpty(city)) {
			ServiceLocator.getConfigService().getCurrentCity()
			              .compose(bindToLifecycle())
			              .subscribe(this::onCityLoaded, this::onCityError);
		} else {
			cityNameTv.setText(city.getName());
			showDefaultSearch(city);
		}
		// Shows the keyboard on the search box after 500 ms; the timer is bound to the lifecycle.
		Observable.timer(500, TimeUnit.MILLISECONDS)
		          .compose(bindToLifecycle())
		          .subscribe(this::showKeyboard, this::onTimerError);
	}


	@SuppressWarnings("unused")
	@Subscribe
	public void onEvent(SendToUserEvent holder) {
		// Searches the active tab again with the box text; refreshSearchResults skips the reload
		// when that tab already holds the query.
		refreshSearchResults(searchEditText.getText().toString());
	}

	@Override
	public void onPause() {
		super.onPause();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		EventBus.getDefault().register(this);

		// A new text subscription is made on each resume and first emits the current text. There
		// is no observeOn here and debounce delivers on a background scheduler, so the show
		// methods wrap their fragment work in runOnUiThread.
		RxTextView.textChanges(searchEditText)
		             .compose(this.bindToLifecycle())
		             .debounce(300, TimeUnit.MILLISECONDS)
		             .map(SearchCenterActivity::toSearchString)
		             .subscribe(this::onSearchInputChanged, this::onSearchTextError);
	}

	@Subscribe
	public void onEvent(HideKeyboardEvent evt) {
		KeyboardUtils.hideKeyboard(this, searchEditText);
	}

	@Subscribe
	public void onEvent(SearchWordEvent event) {
		// Setting the text also fires the text-change stream, which then switches fragments for
		// the new word.
		runOnUiThread(() -> setSearchText(event));
	}

	/**
	 * Adds the query to the front of the stored history unless it is already there. Example:
	 * history "tea,cafe" and query "bar" store "bar,tea,cafe"; the query "cafe" leaves the history
	 * unchanged and does not move it forward. Only the newest 16 entries are kept. An empty
	 * history stores the query alone, and an empty query stores nothing.
	 */
	@Subscribe
	public void onEvent(SearchResultClickEvent holder) {
		String history = PreferenceUtils.getString(PrefKeys.SEARCH_HISTORY);
		String query = searchEditText.getEditableText().toString();
		if (CommonUtils.isPresent(query)) {
			if (CommonUtils.isPresent(history)) {
				List<String> records = new ArrayList<>(Arrays.asList(history.split(",")));
				boolean needStore = true;
				for (String record : records) {
					if (record.equals(query)) {
						needStore = false;
						break;
					}
				}
				if (needStore) {
					records.add(0, query);
					String historyStoring = StringUtils2.join(",",
							records.subList(0, Math.min(records.size(), 16)));
					PreferenceUtils.putString(PrefKeys.SEARCH_HISTORY, historyStoring);
				}
			} else {
				PreferenceUtils.putString(PrefKeys.SEARCH_HISTORY, query);
			}
		}
	}

	@SuppressWarnings("unused")
	@OnClick(R.id.back)
	public void onBack() {
		finish();
	}

	@SuppressWarnings("unused")
	@OnClick(R.id.select_location)
	public void selectLocation() {
		// The result is handled in onActivityResult, which expects request code 3000.
		PoiCitySearchActivity.launchForResult(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.info("onActivityResult, requestCode: %d, result code: %s", requestCode, resultCode);
		// Only a city with a different name rebuilds the fragment for the current text; a city
		// with the same name just replaces the object. The display name is shown in both cases.
		if (requestCode == 3000 && resultCode == RESULT_OK) {
			CityInfo newCity = data.getParcelableExtra("PoiCitySearchActivity:cityInfo");
			if (CommonUtils.isPresent(newCity)) {
				if (CommonUtils.isEmpty(city) || !city.getName().equals(newCity.getName())) {
					city = newCity;
					showQueryFragment(searchEditText.getText().toString());
				} else {
					city = newCity;
				}
				cityNameTv.setText(newCity.getDisplayName());

			}
		}
	}

	private void onCityLoaded(CityInfo cityInfo) throws Exception {
		city = cityInfo;
		cityNameTv.setText(city.getName());
		showDefaultSearch(city);
	}

	/**
	 * Used for the first city load; it does not clear searchPagerTabFragment.
	 */
	public final void showDefaultSearch(CityInfo city) {
		defaultSearchFragment = DefaultSearchFragment.newInstance(city);
		replaceFragment(defaultSearchFragment);
		currentFragment = defaultSearchFragment;
	}

	private void setSearchText(SearchWordEvent event) {
		searchEditText.setText(event.value);
		searchEditText.setSelection(event.value.length());
	}

	private void onCityError(Throwable t) throws Exception {
		RxUtils.handleError(t, this);
	}


	private void showKeyboard(Long tick) throws Exception {
		KeyboardUtils.showKeyboard(this, searchEditText);
	}

	private void onTimerError(Throwable t) throws Exception {
		RxUtils.handleError(t, this);
	}

	/**
	 * Turns the emitted CharSequence into a String; a null value becomes "null".
	 */
	public static String toSearchString(CharSequence charSequence) throws Exception {
		return String.valueOf(charSequence);
	}

	private void onSearchTextError(Throwable t) throws Exception {
		RxUtils.handleError(t, this);
	}

	/**
	 * Empty text goes back to the default fragment; any other text goes to the tabbed results.
	 */
	private void onSearchInputChanged(String s) throws Exception {
		Logger.debug("search edittext -> " + s);
		if (CommonUtils.isEmpty(s)) {
			showDefault();
		} else {
			showPagerTab(s);
		}
	}

	/**
	 * Always builds a new fragment with the current city, unlike switchToDefault and
	 * switchToPagerTab, which reuse the one showing.
	 */
	public final void showQueryFragment(String query) {
		runOnUiThread(() -> showFragmentForQuery(query));
	}

	public final void showDefault() {
		runOnUiThread(this::switchToDefault);
	}

	public final void showPagerTab(String query) {
		runOnUiThread(() -> switchToPagerTab(query));
	}

	private void showFragmentForQuery(String query) {
		if (CommonUtils.isEmpty(query)) {
			defaultSearchFragment = DefaultSearchFragment.newInstance(city);
			replaceFragment(defaultSearchFragment);
			currentFragment = defaultSearchFragment;
		} else {
			searchPagerTabFragment = SearchPagerTabFragment.newInstance(query, city);
			replaceFragment(searchPagerTabFragment);
			currentFragment = searchPagerTabFragment;
		}
	}

	/**
	 * Reuses an existing default fragment and creates one only if none exists. Nothing happens
	 * when it is already shown. The tab fragment reference is dropped, so the next non-empty query
	 * builds a new one.
	 */
	private void switchToDefault() {
		if (defaultSearchFragment == null) {
			defaultSearchFragment = DefaultSearchFragment.newInstance(city);
		}
		if (currentFragment != defaultSearchFragment) {
			replaceFragment(defaultSearchFragment);
			currentFragment = defaultSearchFragment;
			if (searchPagerTabFragment != null) {
				searchPagerTabFragment = null;
			}
		}
	}

	/**
	 * The first non-empty query creates the tab fragment with that query; later changes while it
	 * is shown only refresh its active tab.
	 */
	private void switchToPagerTab(String query) {
		if (currentFragment != this.searchPagerTabFragment) {
			searchPagerTabFragment = SearchPagerTabFragment.newInstance(query, city);
			replaceFragment(searchPagerTabFragment);
			currentFragment = searchPagerTabFragment;
			if (defaultSearchFragment != null) {
				defaultSearchFragment = null;
			}
		} else {
			refreshSearchResults(query);
		}
	}

	/*
		更新当前活跃tab的搜索结果，仅在关键词变化时重新搜索
	 */
	public final void refreshSearchResults(String query) {
		// Returns when no tab fragment exists or it has no active tab. The query must still equal
		// the box text, so a stale value is ignored. SearchBaseFragment reloads with resetList and
		// ComboSearchFragment with loadCombo.
		Fragment fragment = searchPagerTabFragment == null ? null : searchPagerTabFragment.getCurrentFragment();
		if (fragment == null) {
			return;
		}
		if (fragment instanceof SearchBaseFragment) {
			if (query.equals(searchEditText.getText().toString())) {
				SearchBaseFragment baseFragment = (SearchBaseFragment) fragment;
				if (!query.equals(baseFragment.getQueryString())) {
					baseFragment.setQueryString(query);
					baseFragment.resetList();
				}
			}
		} else if (fragment instanceof ComboSearchFragment){
			if (query.equals(searchEditText.getText().toString())) {
				ComboSearchFragment baseFragment = (ComboSearchFragment) fragment;
				if (!query.equals(baseFragment.getQueryString())) {
					baseFragment.setQueryString(query);
					baseFragment.loadCombo();
				}
			}
		}
	}

	/**
	 * commitNow applies the change before returning, so the currentFragment assignment that
	 * follows matches what is displayed; null is ignored.
	 */
	public final void replaceFragment(Fragment fragment) {
		if (fragment != null) {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.fl_search_container, fragment);
			ft.commitNow();
		}
	}
}
