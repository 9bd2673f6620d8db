/*
 * Search screen for subjects: the text field drives a SubjectListFragment's query, and picking a
 * subject returns it to the caller under INTENT_SELECTED_SUBJECT. Two streams watch the field. One
 * shows or hides the delete icon. The other, after a 300 ms debounce, searches only when the text
 * is blank, so clearing the field restores the unfiltered list. A non-blank query is searched only
 * when an editor action fires. search changes the fragment's query only when the text still
 * matches the field and differs from the current query, and then resets the list.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.basic.BaseABarActivity;
import com.zalletia.letsgo.views.fragment.SubjectListFragment;

import app.bean.SubjectSelectedEvent;
import app.util.CommonUtils;
import app.util.KeyboardUtils;
import app.util.RxUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.jakewharton.rxbinding2.widget.RxTextView;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import logging.Logger;

public class SubjectSearchActivity extends BaseABarActivity {
    /**
     * Extra key under which onEvent returns the selected subject to the caller.
     */
    public static final String INTENT_SELECTED_SUBJECT = "SubjectSearchActivity:select_subject";

    @BindView(R.id.toolbar) public Toolbar toolbar;
    @BindView(R.id.select_topic) public EditText searchEditText;
    @BindView(R.id.delete_iv) public ImageView deleteIv;

    public boolean selectMode;
    public SubjectListFragment listFragment;

    public static void launch(Activity context) {
        context.startActivity(new Intent(context, SubjectSearchActivity.class));
    }

    /**
     * Request code 1010, the same one SubjectListViewActivity uses, so a caller cannot tell the
     * two apart by code alone.
     */
    public static void launch(Activity context, boolean isSelectMode) {
        Intent intent = new Intent(context, SubjectSearchActivity.class);
        intent.putExtra("SubjectSearchActivity:isSelectMode", isSelectMode);
        context.startActivityForResult(intent, 1010);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_subject_search;
    }

    @Override
    public void initActionBar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The toolbar's up arrow behaves the same as the back button.
        toolbar.setNavigationOnClickListener(v -> onNavigationClick(v));
    }

    /**
     * Throws RuntimeException on null; replace swaps out whatever fragment the container already
     * holds.
     */
    public void initFragment(Fragment fragment) {
        if (fragment == null) {
            throw new RuntimeException("Fragment must not be empty");
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.topic_search_list, fragment);
        transaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bind comes before initActionBar because that method uses the bound toolbar.
        ButterKnife.bind(this);

        initActionBar();
        EventBus.getDefault().register(this);
        Logger.tag("SubjectSearchActivity");

        selectMode = getIntent().getBooleanExtra("SubjectSearchActivity:isSelectMode", false);
        // The fragment is also kept in listFragment, because search works against it.
        this.initFragment(listFragment = SubjectListFragment.newInstance(selectMode, true));

        // RxBinding's textChanges emits the current text on subscribe, so the icon's visibility is
        // correct from the start and not only after the first edit.
        RxTextView.textChanges(searchEditText)
                .map(SubjectSearchActivity::toDeleteVisibility)
                .compose(bindToLifecycle())
                .subscribe(deleteIv::setVisibility, this::onDeleteError);

        // while typing, only a cleared text is searched right away
        RxTextView.textChanges(searchEditText)
                .filter(SubjectSearchActivity::isBlankText)
                .map(SubjectSearchActivity::toSearchText)
                .compose(bindToLifecycle())
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSearchDebounced, this::onSearchError);

        // onEditorAction always returns false, so the default editor action handling still runs
        // after the search.
        searchEditText.setOnEditorActionListener((v, actionId, event) ->
                onEditorAction(v, actionId, event));
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick(R.id.delete_iv) public void onDeleteSearchText() {
        searchEditText.setText("");
    }

    /**
     * Any selection event received while the activity is registered finishes it with RESULT_OK.
     */
    @Subscribe
    public void onEvent(SubjectSelectedEvent action) {
        Intent data = new Intent();
        data.putExtra(INTENT_SELECTED_SUBJECT, action.subject);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Fires on the send, done or search IME actions, or on the key-down of a hardware Enter; the
     * key-up of that same press is ignored.
     */
    private boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND
                || actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                && KeyEvent.ACTION_DOWN == event.getAction())) {
            search(searchEditText.getText().toString());
            searchEditText.clearFocus();
            KeyboardUtils.hideSoftKeyboard(searchEditText.getContext(), searchEditText);
        }
        return false;
    }


    /**
     * For example, typing "cafe" while the fragment's query is "" sets the query to "cafe" and
     * resets the list, and a second submit of "cafe" does nothing. A debounced blank value is
     * skipped when the field has changed again since it was emitted.
     */
    public final void search(String query) {
        if (listFragment == null) {
            return;
        }

        if (query.equals(searchEditText.getText().toString())
                && !query.equals(listFragment.getQueryString())) {
            listFragment.setQueryString(query);
            listFragment.resetList();
        }
    }

    public static String toSearchText(CharSequence charSequence) throws Exception {
        return String.valueOf(charSequence);
    }

    /**
     * The text is trimmed, so whitespace-only input hides the icon the same way empty input does.
     */
    public static Integer toDeleteVisibility(CharSequence charSequence) throws Exception {
        String searchText = String.valueOf(charSequence).trim();

        return CommonUtils.isPresent(searchText) ? View.VISIBLE : View.GONE;
    }

    private void onSearchDebounced(String searchText) throws Exception {
        search(searchText);
    }

    private void onDeleteError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }

    private void onSearchError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }

    /**
     * Trims only for this test; toSearchText passes on the untrimmed text, so "  " triggers a
     * search with the query "  ".
     */
    public static boolean isBlankText(CharSequence charSequence) throws Exception {
        String searchText = charSequence.toString().trim();
        return CommonUtils.isEmpty(searchText);
    }

    private void onNavigationClick(View v) {
        onBackPressed();
    }
}
