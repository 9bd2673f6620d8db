/*
 * Hosts a PoiBranchListFragment that shows the list of Poi branches passed by launch. launch
 * copies the list into an ArrayList, because the parcelable-array-list extra needs that type.
 * onCreate reads the extra back, builds the fragment and places it in contentFrameLayout.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity;
import com.zalletia.letsgo.pojo.proto.post.Poi;
import com.zalletia.letsgo.views.fragment.PoiBranchListFragment;

import java.util.ArrayList;
import java.util.List;

public class BusinessBranchListActivity extends BaseABarWithBackActivity {

    public static final String INTENT_BUSINESS_LIST = "BusinessBranchListActivity:business_list";

    @Override
    public int getContentLayout() {
        return R.layout.activity_business_branch_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment fragment = PoiBranchListFragment.newInstance(getIntent().getParcelableArrayListExtra(INTENT_BUSINESS_LIST));
        showFragment(fragment);
    }

    public static void launch(Activity activity, List<Poi> list) {
        Intent intent = new Intent();
        // The list must be non-null, since copying it into a new ArrayList dereferences it.
        intent.putParcelableArrayListExtra(INTENT_BUSINESS_LIST, new ArrayList<>(list));
        intent.setClass(activity, BusinessBranchListActivity.class);

        activity.startActivity(intent);
    }

    /**
     * Null fragments are ignored. commitNow runs the replace synchronously, so the fragment is
     * attached before onCreate returns.
     */
    public final void showFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction tx = fragmentManager.beginTransaction();

            tx.replace(R.id.contentFrameLayout, fragment);
            tx.commitNow();
        }
    }
}
