/*
 * Shows one point of interest in a list row and makes parts of the row tappable. bindPoi fills the
 * images and text from a Poi and attaches click listeners. Those listeners call the three static
 * helpers, which dial the number, open a map, or open the business web page. The telephone and
 * address rows are hidden when their text is empty.
 */
package com.zalletia.letsgo.views.adapter.post.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.MapViewActivity;
import com.zalletia.letsgo.activities.WebBrowserActivity;
import com.zalletia.letsgo.pojo.proto.post.Poi;

import app.util.KeyboardUtils;
import app.util.StringUtils2;

import com.bumptech.glide.Glide;

public class PoiDetailViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.poi_cover)
    public ImageView poiCoverIV;
    @BindView(R.id.poi_title)
    public TextView poiTitleTV;
    @BindView(R.id.poi_price_avg_title)
    public TextView poiPriceTV;
    @BindView(R.id.poi_telephone)
    public TextView poiTelephoneTV;
    @BindView(R.id.poi_address)
    public TextView poiAddressTV;
    @BindView(R.id.star_rating)
    public ImageView rateIV;

    @BindView(R.id.poi_address_layout)
    public RelativeLayout addressLayout;
    @BindView(R.id.telephone_layout)
    public RelativeLayout telephoneLayout;
    @BindView(R.id.poi_intro)
    public RelativeLayout poiIntroLL;

    public PoiDetailViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Launches the map only when both latitude and longitude are non-null; otherwise the tap does
     * nothing. Each coordinate goes through Double.valueOf and is passed along with the name and
     * address.
     */
    public static void openMap(Poi poi, Activity activity, View view) {
        if(poi.getLat() != null && poi.getLng() != null) {
            MapViewActivity.launch(activity, Double.valueOf(poi.getLat()), Double.valueOf(poi.getLng()), poi.getName(), poi.getAddress());
        }
    }

    /**
     * Passes the telephone string straight to KeyboardUtils.dial. bindPoi attaches this only when
     * the number is non-empty.
     */
    public static void dialTelephone(Activity activity, Poi poi, View view) {
        KeyboardUtils.dial(activity, poi.getTelephone());
    }

    /**
     * Opens the in-app browser only for a non-empty business URL, so tapping the intro area of a
     * Poi without one does nothing.
     */
    public static void openBusinessUrl(Poi poi, Activity activity, View view) {
        if(!StringUtils2.isEmpty(poi.getBusinessUrl())) {
            WebBrowserActivity.launch(activity, poi.getBusinessUrl());
        }
    }

    /**
     * Must run on every rebind, because a recycled row keeps the text, visibility and listeners
     * set for the previous Poi. Both visibility branches below set the visibility explicitly.
     */
    public void bindPoi(final Activity activity, final Poi poi) {
        // The loads are tied to the activity through Glide.with, so they follow its lifecycle.
        Glide.with(activity)
                .load(poi.getPhotoUrl())
                .into(poiCoverIV);

        Glide.with(activity)
                .load(poi.getRateImgUrl())
                .into(rateIV);

        poiTitleTV.setText(poi.getName());
        // When the average price is null, poiPriceTV is cleared.
        if (poi.getAvgPrice() != null) {
            poiPriceTV.setText(String.format(activity.getString(R.string.price_avg_title), poi.getAvgPrice()));
        } else {
            poiPriceTV.setText("");
        }

        poiTitleTV.setText(poi.getName());
        if (poi.getAvgPrice() != null) {
            poiPriceTV.setText(String.format(activity.getString(R.string.price_avg_title), poi.getAvgPrice()));
        }

        // An empty number hides the whole telephone row, so its old text and listener can be
        // neither seen nor tapped.
        if(StringUtils2.isEmpty(poi.getTelephone())) {
            telephoneLayout.setVisibility(View.GONE);
        } else {
            telephoneLayout.setVisibility(View.VISIBLE);
            poiTelephoneTV.setText(poi.getTelephone());
            telephoneLayout.setOnClickListener(view -> dialTelephone(activity, poi,  view));
        }
        // The address row follows the same rule, and a shown address opens the map when tapped.
        if(StringUtils2.isEmpty(poi.getAddress())) {
            addressLayout.setVisibility(View.GONE);
        } else {
            addressLayout.setVisibility(View.VISIBLE);
            poiAddressTV.setText(poi.getAddress());
            addressLayout.setOnClickListener(view -> openMap(poi, activity, view));
        }

        // Attached on every bind, because openBusinessUrl itself ignores a Poi without a business
        // URL.
        poiIntroLL.setOnClickListener(view -> openBusinessUrl(poi, activity, view));
    }
}
