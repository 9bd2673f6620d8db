/*
 * Shows a list of coupons in a RecyclerView. onCreate reads the coupon list, a cover string and a
 * feed id from the fragment arguments. These three values are passed to a CouponsAdapter when the
 * view is built. The views are bound with ButterKnife in onCreateView and unbound in
 * onDestroyView.
 */
package com.zalletia.letsgo.views.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.basic.BaseABarActivity;
import com.zalletia.letsgo.pojo.proto.ticket.Promotion;
import com.zalletia.letsgo.views.adapter.feed.CouponsAdapter;
import com.zalletia.letsgo.views.fragment.base.BaseFragment;

import java.util.ArrayList;

public class CouponListFragment extends BaseFragment {

    @BindView(R.id.fragment_recycler_view)
    RecyclerView fragmentCouponList;

    private ArrayList<Promotion> coupons;
    private String couponCover;
    private int feedId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must be set, or these reads fail. The keys are prefixed with the class
        // name.
        coupons = getArguments().getParcelableArrayList("CouponListFragment:couponList");
        couponCover = getArguments().getString("CouponListFragment:couponCover");
        feedId = getArguments().getInt("CouponListFragment:feedId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_simple_recyclerview, container, false);
        // The unbinder is kept in the inherited field so onDestroyView can release this view's
        // bindings.
        unbinder = ButterKnife.bind(this, rootView);
        setupRecyclerView(fragmentCouponList);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A new adapter is built for each view with the values read in onCreate. The host activity
        // must be a BaseABarActivity.
        recyclerView.setAdapter(new CouponsAdapter(coupons, (BaseABarActivity) getActivity(), couponCover, feedId));
    }
}
