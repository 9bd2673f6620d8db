/*
 * Fills one search row from a Poi (name, address, counts, distance, cover image and divider) and
 * wires the tap. The tap goes through onItemClick. In list mode it posts SearchResultClickEvent
 * and opens BusinessDetailActivity for the Poi id. In select mode it only posts PoiSelectedEvent
 * with the Poi.
 */
package com.zalletia.letsgo.views.adapter.search.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import app.bean.SearchResultClickEvent;
import app.bean.PoiSelectedEvent;
import app.util.CommonUtils;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.BusinessDetailActivity;
import com.zalletia.letsgo.pojo.proto.post.Poi;

import org.greenrobot.eventbus.EventBus;

import com.bumptech.glide.Glide;

public class PoiSearchItemViewHolder extends BaseSearchItemViewHolder {
    @BindView(R.id.cover_iv)
    public ImageView coverIv;

    @BindView(R.id.name_tv)
    public TextView nameTv;

    @BindView(R.id.address_tv)
    public TextView addressTv;

    @BindView(R.id.collect_tv)
    public TextView collectTv;

    @BindView(R.id.post_tv)
    public TextView postTv;

    @BindView(R.id.distance_tv)
    public TextView distanceTv;

    public void bindPoi(Poi poi, boolean showDivider, boolean selectMode, Activity activity) {
        super.setDividerVisible(showDivider);

        nameTv.setText(poi.getName());
        addressTv.setText(poi.getAddress());
        // Counts are turned into text with String.valueOf before display.
        collectTv.setText(String.valueOf(poi.getCollectCount()));
        postTv.setText(String.valueOf(poi.getPostCount()));

        distanceTv.setText(poi.getDistance());
        // Made visible on every bind, whatever the distance value is.
        distanceTv.setVisibility(View.VISIBLE);

        // With no cover a null load replaces any earlier request and shows the placeholder.
        if (CommonUtils.isPresent(poi.getCover())) {
            // centerCrop and dontAnimate apply only to a real cover; the placeholder shows while
            // it loads.
            Glide
                    .with(activity)
                    .load(poi.getCover().getMediumThumbnailUrl())
                    .placeholder(R.drawable.default_toggle_circle)
                    .centerCrop()
                    .dontAnimate()
                    .into(coverIv);
        } else {
            Glide
                    .with(activity)
                    .load((String) null)
                    .placeholder(R.drawable.default_toggle_circle)
                    .into(coverIv);
        }

        // The listener is replaced on each bind, so a recycled row reports the Poi and mode it now
        // shows.
        itemArea.setOnClickListener(view -> onItemClick(selectMode, activity, poi, view));
    }

    public static void onItemClick(boolean selectMode, Activity activity, Poi poi, View view) {
        if (!selectMode) {
            EventBus.getDefault().post(new SearchResultClickEvent());
            BusinessDetailActivity.launch(activity, poi.getId());
        } else {
            EventBus.getDefault().post(new PoiSelectedEvent(poi));
        }
    }

    /**
     * No bind call here, because the base constructor already binds this class's fields.
     */
    public PoiSearchItemViewHolder(View itemView) {
        super(itemView);
    }
}
