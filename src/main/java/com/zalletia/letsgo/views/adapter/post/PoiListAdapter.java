/*
 * Feeds a RecyclerView with places led by two fixed rows, both backed by default-constructed Poi
 * placeholders in the adapter's own list: position 0 is a "don't know the place" choice and
 * position 1 a plain header. Every row from position 2 on shows one Poi's name and address.
 * Tapping the first row or a place row posts a PoiSelectedEvent on the default EventBus; the first
 * row's event carries its placeholder. getItemViewType picks the row kind, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder binds by that same kind.
 */
package com.zalletia.letsgo.views.adapter.post;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.post.Poi;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;

import app.util.CommonUtils;

import app.bean.PoiSelectedEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PoiListAdapter extends RecyclerViewAppendAdapter<RecyclerView.ViewHolder, Poi> {
    public final Activity activity;
    public List<Poi> pois;
    /**
     * Ids of the real places held in pois, used by appendItems to skip repeats; the two
     * placeholders are never added.
     */
    public final Set<Integer> poiIds;

    public PoiListAdapter(Activity activity, List<Poi> pois) {
        super(pois, activity);
        this.activity = activity;
        // A separate list lets the placeholders sit in front of the caller's items; with three
        // items given, pois holds five entries and the places sit at positions 2 to 4.
        this.pois = new ArrayList<>();
        // Placeholder entries for the two header rows
        this.pois.add(new Poi());
        this.pois.add(new Poi());

        if (CommonUtils.isNotEmptyList(pois)) {
            this.pois.addAll(pois);
            this.poiIds = new HashSet<>(pois.size());
            for (Poi poi : pois) {
                this.poiIds.add(poi.getId());
            }
        } else {
            this.poiIds = new HashSet<>();
        }
    }

    @Override
    public void appendItems(List<? extends Poi> items) {
        // An item whose id is already in poiIds is dropped, so appending the same page twice adds
        // nothing; ids are recorded as items are added, which also drops repeats within one batch.
        for (Poi poi : items) {
            if (!poiIds.contains(poi.getId())) {
                poiIds.add(poi.getId());
                this.pois.add(poi);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            // Row 0 is bound with its placeholder so a tap can send it in the event.
            case Integer.MIN_VALUE: {
                Poi poi = pois.get(position);
                ((NoPoiViewHolder)holder).bind(poi);
                break;
            }
            case 0: {
                Poi poi = pois.get(position);
                ((ViewHolder)holder).bind(poi);
                break;
            }
            // The position 1 header type lands here and is left as inflated.
            default:
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        switch (viewType) {
            case Integer.MIN_VALUE:
                view = layoutInflater.inflate(R.layout.poi_item_no_poi, parent, false);
                return new NoPoiViewHolder(view);
            case 0:
                view = layoutInflater.inflate(R.layout.poi_item, parent, false);
                return new ViewHolder(view);
            // Integer.MIN_VALUE + 1, the type returned for position 1; its holder is an anonymous
            // subclass with no fields.
            case -2147483647:
                view = layoutInflater.inflate(R.layout.poi_item_no_poi_header, parent, false);
                return new RecyclerView.ViewHolder(view){};
            default:
                view = layoutInflater.inflate(R.layout.poi_item, parent, false);
                return new ViewHolder(view);
        }
    }


    @Override
    public int getItemCount() {
        return pois.size();
    }

    /**
     * Positions 0 and 1 always get the two extreme negative types, apart from the place rows' type
     * 0, whatever the list size.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return Integer.MIN_VALUE;
        } else if (position == 1) {
            return -2147483647;
        } else {
            return 0;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.place_name)
        public TextView placeName;
        @BindView(R.id.address)
        public TextView address;

        @BindView(R.id.item_area)
        public LinearLayout itemArea;

        public Poi poi;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemArea.setOnClickListener(this::onItemClick);
        }

        public void bind(Poi poi) {
            this.poi = poi;
            placeName.setText(poi.getName());
            address.setText(poi.getAddress());
        }

        private void onItemClick(View view) {
            EventBus.getDefault().post(new PoiSelectedEvent(poi));
        }

    }

    public static class NoPoiViewHolder extends RecyclerView.ViewHolder {

        public Poi poi;
        @BindView(R.id.place_name)
        public TextView placeName;

        @BindView(R.id.item_area)
        public LinearLayout itemArea;

        public NoPoiViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemArea.setOnClickListener(this::onItemClick);
        }

        public void bind(Poi poi) {
            this.poi = poi;

            placeName.setText(R.string.dont_know_place);
        }

        private void onItemClick(View view) {
            EventBus.getDefault().post(new PoiSelectedEvent(poi));
        }

    }
}
