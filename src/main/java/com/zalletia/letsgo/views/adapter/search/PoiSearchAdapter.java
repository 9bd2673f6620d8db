/*
 * Lists Poi search results as PoiSearchItemViewHolder rows and skips any Poi whose id is already
 * shown. appendItems adds each new Poi to pois and its id to poiIds together. Binding hands the
 * adapter's selectMode to each row, so a tap either opens the Poi or reports it as chosen.
 */
package com.zalletia.letsgo.views.adapter.search;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.post.Poi;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;
import com.zalletia.letsgo.views.adapter.search.viewholder.PoiSearchItemViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PoiSearchAdapter extends RecyclerViewAppendAdapter < RecyclerView.ViewHolder, Poi > {
    /**
     * Holds the id of every Poi in pois. The id alone decides whether a Poi is a duplicate.
     */
    public final Set < Integer > poiIds = new HashSet<>();
    public boolean selectMode = false;

    public PoiSearchAdapter(List < Poi > pois, Activity activity, boolean selectMode) {
        super(pois, activity);
        this.selectMode = selectMode;
        // Field initializers have already run at this point, so seeding through appendItems also
        // drops duplicate ids from the initial list.
        appendItems(pois);
    }

    @Override
    public void appendItems(@Nullable List < ? extends Poi > items) {
        if (CommonUtils.isEmptyList(items)) {
            return;
        }

        // poiIds grows inside the loop, so repeats within one batch are skipped too. With ids
        // {1,2} held, [2,3,3] adds one Poi, id 3. This method sends no change notification.
        for (Poi poi: items) {
            if (!containsPoi(poi)) {
                this.pois.add(poi);
                poiIds.add(poi.getId());
            }
        }
    }

    public List < Poi > pois = new ArrayList <> ();

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Poi poi = pois.get(position);
        boolean showDivisor = true;
        // Only the last row hides its divider; with 3 items that is position 2.
        if (position == (pois.size() - 1)) {
            showDivisor = false;
        }

        ((PoiSearchItemViewHolder) holder).bindPoi(poi, showDivisor, selectMode, activity);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_business, parent, false);
        return new PoiSearchItemViewHolder(root);
    }

    @Override
    public int getItemCount() {
        return pois.size();
    }

    public final boolean containsPoi(Poi poi) {
        return this.poiIds.contains(poi.getId());
    }
}
