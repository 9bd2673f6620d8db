/*
 * Base screen for search pages. The content layout hosts a search box and a fragment container.
 * During onCreate the subclass creates its search fragment, which is placed into the container.
 * The keyboard is hidden on finish, and EventBus registration runs from onResume to onPause.
 */
package com.zalletia.letsgo.activities.base;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.basic.BaseABarActivity;
import com.zalletia.letsgo.views.fragment.base.SearchBaseFragment;

import app.util.KeyboardUtils;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseSearchActivity extends BaseABarActivity {


    @BindView(R.id.search_edt)
    public EditText searchEditText;

    @BindView(R.id.ll_poi)
    public LinearLayout poiLl;

    @BindView(R.id.cityname_tv)
    public TextView cityNameTv;

    public SearchBaseFragment currentFragment;

    @Override
    public void finish() {
        // The keyboard is hidden before finishing, while the edit text is still attached, so it
        // does not stay open over the previous screen.
        KeyboardUtils.hideKeyboard(this, searchEditText);
        super.finish();
    }

    /**
     * Throws if the fragment is null. The current fragment is explicitly removed only when it
     * differs from the new one, and replace then swaps the container's contents.
     */
    public final void showFragment(Fragment fragment) {
        if (null == fragment) {
            throw new RuntimeException("Fragment must not be empty");
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (null != currentFragment) {
            if (!fragment.equals(currentFragment)) {
                transaction.remove(currentFragment);
            }
        }
        transaction.replace(R.id.fragment_container, fragment).commit();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate, because that call sets the content view from
        // getContentLayout. The fragment setup that follows can then use the bound views.
        ButterKnife.bind(this);
        currentFragment = createSearchFragment();
        showFragment(currentFragment);
    }

    @Override public void onResume() {
        super.onResume();
        // EventBus rejects a subscriber with no @Subscribe method, so a concrete subclass needs at
        // least one.
        EventBus.getDefault().register(this);
    }

    @Override public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    public abstract SearchBaseFragment createSearchFragment();

    @Override public int getContentLayout() {
        return R.layout.activity_base_search;
    }

    @Override public void initActionBar() {}

    @OnClick(R.id.back)
    public void onBack() {
        finish();
    }
}
