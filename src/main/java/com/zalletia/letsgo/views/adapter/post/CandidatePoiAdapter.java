/*
 * Displays candidate points of interest, one row each, with every row inflated from the same
 * layout and filled by CandidatePoiViewHolder.bind. The list passed to the constructor is kept by
 * reference, so changes the caller makes to it appear here once the adapter is notified.
 */
package com.zalletia.letsgo.views.adapter.post;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.post.Poi;
import com.zalletia.letsgo.views.adapter.post.viewholder.CandidatePoiViewHolder;

import java.util.List;

public class CandidatePoiAdapter extends RecyclerView.Adapter {

    public List<Poi> pois;
    public Activity activity;
    /**
     * Taken once from the activity's layout inflater service and reused for every row the
     * RecyclerView asks for.
     */
    public final LayoutInflater inflater;

    public CandidatePoiAdapter(Activity activity, List<Poi> pois) {
        this.pois = pois;
        this.activity = activity;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Poi poi = pois.get(position);
        // The cast holds because onCreateViewHolder returns only CandidatePoiViewHolder instances.
        CandidatePoiViewHolder poiViewHolder = (CandidatePoiViewHolder) holder;
        poiViewHolder.bind(poi);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_candidate_poi, parent, false);
        return new CandidatePoiViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return pois.size();
    }
}
