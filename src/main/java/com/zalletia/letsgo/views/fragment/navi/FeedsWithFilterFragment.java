/*
 * Hosts a FeedFilterFragment in the container_feed child container. onCreate reads the category
 * name and the filter list from the arguments, so the arguments must be set before the fragment is
 * created. onCreateView inflates the layout and binds views. onViewCreated swaps in the filter
 * fragment built from those values, and onDestroyView releases the binding.
 */
package com.zalletia.letsgo.views.fragment.navi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.feed.Filter;
import com.zalletia.letsgo.views.fragment.base.BaseFragment;
import com.zalletia.letsgo.views.fragment.feed.FeedFilterFragment;

import java.util.ArrayList;

import logging.Logger;

public class FeedsWithFilterFragment extends BaseFragment {
    public String categoryName;
    public ArrayList<Filter> filters;

    public void showFeedFilter() {
        replaceChildFragment(FeedFilterFragment.newInstance(filters, categoryName));
    }

    public final void replaceChildFragment(Fragment fragmentInContainer) {
        // A null fragment is ignored and leaves the container unchanged.
        if (fragmentInContainer != null) {
            FragmentTransaction transaction =
                    getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.container_feed, fragmentInContainer);
            // commitNow applies the replacement synchronously, so the child is attached before
            // onViewCreated returns.
            transaction.commitNow();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.tag("FeedsWithFilterUI");
        // getArguments() must be non-null here. A missing key gives null, which is passed on to
        // FeedFilterFragment.newInstance unchanged.
        categoryName = getArguments().getString("FeedsWithFilterFragment:categoryName");
        filters = getArguments().getParcelableArrayList("FeedsWithFilterFragment:filters");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feeds_with_filter, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showFeedFilter();
    }
}
