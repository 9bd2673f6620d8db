/*
 * Bundles the feeds, the list view model's info and the banners loaded for a feed list into one
 * value.
 */
package com.zalletia.letsgo.viewmodels;

import android.util.Pair;

import com.zalletia.letsgo.pojo.proto.advertisement.Banner;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;

import java.util.List;

public class FeedListResult {

    public List<FeedDetail> feeds;
    public FeedListViewModel.ViewModelInfo viewModelInfo;
    public List<Banner> banners;

    public FeedListResult(List<FeedDetail> feeds, FeedListViewModel.ViewModelInfo viewModelInfo, List<Banner> banners) {
        this.feeds = feeds;
        this.viewModelInfo = viewModelInfo;
        this.banners = banners;
    }

    /**
     * Builds a result from a pair of feeds and info; banners is left null, so readers must check
     * it.
     */
    public FeedListResult(Pair<List<FeedDetail>, FeedListViewModel.ViewModelInfo> pair) {
        this.feeds = pair.first;
        this.viewModelInfo = pair.second;
    }
}
