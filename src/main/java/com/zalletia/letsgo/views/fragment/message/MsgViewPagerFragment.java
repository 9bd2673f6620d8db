package com.zalletia.letsgo.views.fragment.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.github.ksoichiro.android.observablescrollview.CacheFragmentStatePagerAdapter;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.views.fragment.base.ViewPagerTabFragment;

import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class MsgViewPagerFragment extends ViewPagerTabFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static class MsgPagerAdapter extends CacheFragmentStatePagerAdapter {

        public final List<String> pageTitles;

        public MsgPagerAdapter(FragmentManager fm, List<String> pageTitles) {
            super(fm);
            this.pageTitles = new ArrayList<>(pageTitles);
        }


        @Override
        public Fragment createItem(int position) {
            switch (position) {
                case 0:
                    return ReplyMsgFragment.newInstance();
                case 1:
                    return TradeMsgFragment.newInstance();
                case 2:
                    return SystemMsgFragment.newInstance();
                default:
                    return ReplyMsgFragment.newInstance();
            }
        }

        /**
         * Return the number of views available.
         */
        @Override
        public int getCount() {
            return pageTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles.get(position);
        }
    }

    public static final ArrayList<String> titles2 = new ArrayList<>(3);

    static {
        titles2.add(CommonUtils.getTabTitle(0)); //用户消息
        titles2.add(CommonUtils.getTabTitle(1)); //交易提醒
        titles2.add(CommonUtils.getTabTitle(2)); //系统通知
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        interceptionFrameLayout.setPadding(0, 0, 0, 0);
        return view;
    }

    @Override
    public CacheFragmentStatePagerAdapter createPagerAdapter(List<String> pageTitles, List<String> unReadList) {
        return new MsgPagerAdapter(getChildFragmentManager(), pageTitles);
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.fragment_tab_viewpager;
    }
}
