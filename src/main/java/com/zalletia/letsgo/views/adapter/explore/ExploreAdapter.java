/*
 * Presents an explore feed as one list: an optional banner row, an optional hot-topics row, then
 * the posts held by an inner PostListAdapter. Each header exists only while its list is non-empty,
 * and each outer position is shifted by the number of headers before post rows are handed to
 * postAdapter for view types, creation and binding. Appended pages go to postAdapter, so
 * RecyclerViewAppendAdapter.addPage sees the change through getItemCount.
 */
package com.zalletia.letsgo.views.adapter.explore;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.advertisement.Banner;
import com.zalletia.letsgo.pojo.proto.post.Topic;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.views.adapter.banner.viewholder.BannerViewHolder;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;
import com.zalletia.letsgo.views.adapter.explore.viewholder.HotTagsViewHolder;
import com.zalletia.letsgo.views.adapter.post.PostListAdapter;

import app.util.CommonUtils;

import java.util.List;

/**
 * Wraps PostListAdapter, with optional banner and hot topic headers
 */
public class ExploreAdapter extends RecyclerViewAppendAdapter<RecyclerView.ViewHolder, XMPost> {
    public PostListAdapter postAdapter;
    public List<Topic> topics;
    public List<Banner> banners;
    public LayoutInflater inflater;

    @Override
    public int getItemViewType(int position) {
        if (isBannerPosition(position)) {
            return 100; // banner
        } else if (isTopicsPosition(position)) {
            return 101; // hot tags
        }
        // Post rows use postAdapter's own view types; a post type equal to 100 or 101 would be
        // treated as a header row here and in onCreateViewHolder.
        return this.postAdapter.getItemViewType(toPostIndex(position));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 100:
                ((BannerViewHolder) holder).setBanners(this.banners, getActivity());
                break;
            case 101:
                ((HotTagsViewHolder) holder).bindAdapter(new HotTagsAdapter(getActivity(), this.topics));
                break;
            default:
                // Non-header holders were created by postAdapter in onCreateViewHolder, so it
                // binds them once the position is shifted.
                this.postAdapter.onBindViewHolder(holder, toPostIndex(position));
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case 100:
                View bannerView = this.inflater.inflate(R.layout.banners, parent, false);
                viewHolder = new BannerViewHolder(bannerView);
                break;
            case 101:
                View hotTagsView = this.inflater.inflate(R.layout.hottags, parent, false);
                viewHolder = new HotTagsViewHolder(hotTagsView);
                break;
            default:
                viewHolder = this.postAdapter.onCreateViewHolder(parent, viewType);
        }
        return viewHolder;
    }

    @Override
    public void appendItems(List<? extends XMPost> items) {
        postAdapter.addItems(items);
    }

    @Override
    public int getItemCount() {
        // One extra row per present header; e.g. 20 posts with banners and topics gives 22 rows,
        // and with topics only gives 21.
        return postAdapter.getItemCount() + (hasBanners() ? 1 : 0) + (hasTopics() ? 1 : 0);
    }

    public final int toPostIndex(int position) {
        // Subtracts the header rows above the position; with both headers, outer position 2 is
        // post 0, and with topics only, position 1 is post 0.
        return position - (hasBanners() ? 1 : 0) - (hasTopics() ? 1 : 0);
    }

    public final boolean hasBanners() {
        return CommonUtils.isNotEmptyList(this.banners);
    }

    public final boolean hasTopics() {
        return CommonUtils.isNotEmptyList(this.topics);
    }

    public final boolean isBannerPosition(int position) {
        return hasBanners() && position == 0;
    }

    public final boolean isTopicsPosition(int position) {
        // Topics sit right after the banner: position 1 when banners exist, position 0 when they
        // do not.
        return hasTopics() && position == 1 - (hasBanners() ? 0 : 1);
    }

    protected ExploreAdapter() {
        super((List) null, (Activity) null);
    }
}
