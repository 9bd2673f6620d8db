/*
 * Shows a topic page as one list: an optional detail header with title, subtitle, description and
 * cover, followed by the place rows of an inner PoisInSearchAdapter built from the recommended
 * places. The outer adapter holds no rows of its own; counts, view types, holder creation,
 * binding, recycling and appends go to the inner adapter, with positions shifted down by one when
 * the header exists and view types raised by one while the header uses type 0.
 */
package com.zalletia.letsgo.views.adapter.post;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.post.Poi;
import com.zalletia.letsgo.pojo.proto.post.PoiTopicDetail;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;

import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

import com.bumptech.glide.Glide;

public class PoiTopicDetailAdapter extends RecyclerViewAppendAdapter<RecyclerView.ViewHolder, Object> {
    public final PoiTopicDetail detail;
    public PoisInSearchAdapter poisAdapter;

    public Activity activity;
    public LayoutInflater inflater;

    public PoiTopicDetailAdapter(PoiTopicDetail detail, List<Poi> recommendPoi, Activity activity) {
        super(new ArrayList<>(), activity);
        this.detail = detail;
        this.activity = activity;

        poisAdapter = new PoisInSearchAdapter(recommendPoi, activity);
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        Logger.i("onBindViewHolder %d type: %d", position, type);
        if (type == 0) {
            DetailViewHolder viewHolder = (DetailViewHolder) holder;
            viewHolder.bind(detail, activity);
        } else {
            // With a header, outer position 1 is inner position 0; without one, positions pass
            // through unchanged.
            int offset = detail != null ? 1 : 0;
            PoisInSearchAdapter.SearchPoiViewHolder viewHolder = (PoisInSearchAdapter.SearchPoiViewHolder)holder;
            poisAdapter.onBindViewHolder(viewHolder, position - offset);
        }
    }

    /**
     * POI rows are reset by the inner adapter, as in its own list.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof PoisInSearchAdapter.SearchPoiViewHolder) {
            poisAdapter.onViewRecycled((PoisInSearchAdapter.SearchPoiViewHolder) holder);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.poi_topic_detail_item, parent, false);
            return new DetailViewHolder(view);
        }

        // Undoes the +1 added in getItemViewType, so the inner adapter receives its own type
        // value.
        return poisAdapter.onCreateViewHolder(parent, viewType - 1);
    }

    @Override
    public void appendItems(List<?> items) {
        poisAdapter.appendItems(items);
    }


    public class DetailViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title_tv)
        public TextView titleTv;

        @BindView(R.id.sub_title_tv)
        public TextView subTitleTv;

        @BindView(R.id.cover_iv)
        public ImageView coverIv;

        @BindView(R.id.des_tv)
        public TextView desTv;

        @BindView(R.id.subject_des_ll)
        public LinearLayout subjectDesLl;

        public DetailViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(PoiTopicDetail detail, Activity activity) {
            titleTv.setText(detail.getTitle());

            subTitleTv.setText(detail.getSubTitle());

            // Visibility is set on both branches: a missing description hides the whole block, and
            // a present one makes it visible again.
            if (CommonUtils.isPresent(detail.getDesc())) {
                desTv.setText(detail.getDesc());
                subjectDesLl.setVisibility(View.VISIBLE);
            } else {
                subjectDesLl.setVisibility(View.GONE);
            }

            // The cover is loaded through Glide only when a URL is present; otherwise coverIv is
            // not touched.
            if (CommonUtils.isPresent(detail.getCoverUrl())) {
                Glide.with(activity).load(detail.getCoverUrl()).into(coverIv);
            }
        }
    }


    @Override
    public int getItemCount() {
        // Example: a detail plus 4 inner rows gives 5; a null detail gives just the inner count.
        return (detail == null ? 0 : 1) + poisAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (detail == null) {
            // Without a header every position maps straight to the inner adapter, still with the
            // +1 shift so onCreateViewHolder can undo it the same way.
            return poisAdapter.getItemViewType(position) + 1;
        }

        if (position == 0) {
            return 0;
        }

        // Example: with a header, position 3 asks the inner adapter about its position 2, and an
        // inner type of 0 comes back as 1.
        return poisAdapter.getItemViewType(position - 1) + 1;
    }
}
