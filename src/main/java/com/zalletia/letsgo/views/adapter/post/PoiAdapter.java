/*
 * Shows one point of interest as a full-width detail row at the top, followed by its posts as
 * image rows. The header always takes position 0, so each post row reads posts at position minus
 * one, and getItemCount adds one for the header. getItemViewType, isFullSpan and both switch
 * statements rely on that same offset.
 */
package com.zalletia.letsgo.views.adapter.post;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.post.Poi;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;
import com.zalletia.letsgo.views.adapter.explore.viewholder.PostImageViewHolder;
import com.zalletia.letsgo.views.adapter.post.viewholder.PoiDetailViewHolder;

import java.util.List;

import logging.Logger;

public class PoiAdapter extends RecyclerViewAppendAdapter<RecyclerView.ViewHolder, XMPost> {

    public LayoutInflater inflater;
    public List<XMPost> posts;
    public Poi poi;

    @Override
    public void appendItems(List<? extends XMPost> items) {
        for (XMPost post : items) {
            posts.add(post);
        }
    }

    @Override
    public boolean isFullSpan(int position) {
        return position == 0;
    }

    @Override
    public int getItemViewType(int position) {
        // the poi detail header is always the first row
        return position==0? 0:1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch(viewType) {
            case 0:
                View view = inflater.inflate(R.layout.item_poi_detail, parent, false);
                holder = new PoiDetailViewHolder(view);
                break;
            case 1:
                view = inflater.inflate(R.layout.item_post_image, parent, false);
                holder = new PostImageViewHolder(view);
                break;
            default:
                holder = null;
                Logger.error("[PoiAdapter] onCreateViewHolder Unsupported Type");
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                ((PoiDetailViewHolder) holder).bindPoi(getActivity(), poi);
                break;
            case 1:
                // Example: with 3 posts there are 4 rows, and row 2 shows posts.get(1).
                XMPost post = posts.get(position - 1);
                ((PostImageViewHolder) holder).bind(post, getActivity());
                break;
            default:
                Logger.error("[PoiAdapter] onBindViewHolder Unsupported Type");
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Even with no posts there is one row, the poi header.
        return posts.size() + 1;
    }

    protected PoiAdapter() {
        super(null, (android.app.Activity) null);
    }
}
