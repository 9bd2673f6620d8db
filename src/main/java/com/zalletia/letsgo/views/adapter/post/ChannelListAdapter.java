/*
 * Lists channel topics, with an optional banner row that comes first and spans the full width.
 * When banners are present, topic positions shift by one, and getItemCount, getItemViewType,
 * isFullSpan and onBindViewHolder all apply that shift through hasBanners. appendItems adds only
 * topics whose id is not yet in topicIds, which keeps topics and topicIds in step.
 */
package com.zalletia.letsgo.views.adapter.post;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.advertisement.Banner;
import com.zalletia.letsgo.pojo.proto.post.Topic;
import com.zalletia.letsgo.views.adapter.banner.viewholder.BannerViewHolder;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;
import com.zalletia.letsgo.views.adapter.post.viewholder.ChannelViewHolder;

import app.util.CommonUtils;

import java.util.List;
import java.util.Set;

import logging.Logger;

public class ChannelListAdapter extends RecyclerViewAppendAdapter<RecyclerView.ViewHolder, Topic> {

    /**
     * Ids of the topics in the list, checked by containsTopic so that appended pages never repeat
     * a topic.
     */
    public Set<Integer> topicIds;
    public LayoutInflater inflater;
    public List<Topic> topics;
    public List<Banner> banners;

    @Override
    public void appendItems(List<? extends Topic> items) {
        // Example: the list holds topics with ids 4 and 7, and the items carry ids 7 and 9, so
        // only 9 is added. No notify call is made here.
        for (Topic t : items) {
            if (!containsTopic(t)) {
                topics.add(t);
                topicIds.add(t.getId());
            }
        }
    }

    public final boolean containsTopic(Topic topic) {
        return topicIds.contains(topic.getId());
    }

    public boolean hasBanners() {
        return CommonUtils.isNotEmptyList(banners);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The view type alone decides the holder cast, so it must match what onCreateViewHolder
        // built for the same type.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 1:
                ((BannerViewHolder) holder).setBanners(banners, getActivity());
                break;
            case 2:
                // the banner row, when present, takes the first position
                Topic topic = topics.get(position - (hasBanners() ? 1 : 0));
                ((ChannelViewHolder) holder).bind(topic, this);
                break;
            default:
                Logger.error("Unsupported Type");
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the banner row and type 2 a topic row; with no banners, every position is type
        // 2.
        return isFullSpan(position)? 1:2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 1:
                View bannerView = inflater.inflate(R.layout.item_channel_banner, parent, false);
                holder = new BannerViewHolder(bannerView);
                break;
            case 2:
                View topicView = inflater.inflate(R.layout.item_channel, parent, false);
                holder = new ChannelViewHolder(topicView);
                break;
            default:
                View view = inflater.inflate(R.layout.item_channel, parent, false);
                holder = new ChannelViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        // Example: 2 banners and 3 topics give 4 rows, and row 2 shows topics.get(1). Without
        // banners there are 3 rows, and row 2 shows topics.get(2).
        return topics.size() + (hasBanners() ? 1 : 0);
    }

    @Override
    public boolean isFullSpan(int position) {
        return hasBanners() && (position == 0);
    }

    @Override
    public boolean isDividerVisible(int position) {
        // True only for the last row.
        return position == getItemCount() - 1;
    }

    protected ChannelListAdapter() {
        super(null, (android.app.Activity) null);
    }
}
