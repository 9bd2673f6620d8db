/*
 * Shows one candidate POI by name. When its row is tapped, it announces the choice to the rest of
 * the app as a PoiSelectedEvent on the default EventBus.
 */
package com.zalletia.letsgo.views.adapter.post.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.post.Poi;

import org.greenrobot.eventbus.EventBus;

import app.bean.PoiSelectedEvent;

import logging.Logger;

public class CandidatePoiViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.name_tv)
    public TextView nameTv;
    @BindView(R.id.item_ll)
    public LinearLayout itemLl;

    public CandidatePoiViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Logs the POI name, then posts a PoiSelectedEvent on the default EventBus for whichever
     * subscribers are registered.
     */
    public static void showPoi(final Poi poi, View view) {
        Logger.debug("show poi # %s", poi.getName());
        EventBus.getDefault().post(new PoiSelectedEvent(poi));
    }

    /**
     * The click listener captures this poi, so rebinding a recycled holder replaces it with the
     * new item.
     */
    public void bind(final Poi poi) {
        nameTv.setText(poi.getName());
        itemLl.setOnClickListener(view -> CandidatePoiViewHolder.showPoi(poi, view));
    }
}
