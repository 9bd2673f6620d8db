/*
 * Shows shop addresses as list rows, one row per Address with a cover image, the shop name and its
 * address text. Tapping a row opens the feed detail screen for that address id. Rows are recycled:
 * on first inflation a holder is built with ButterKnife and kept in the view's tag, and later
 * reuses read the holder back from the tag. The same list is given to the ArrayAdapter superclass
 * and kept here, and both the count and getView read the kept reference.
 */
package com.zalletia.letsgo.views.adapter.order;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.deeplink.FeedDetailActivity;
import app.util.CommonUtils;
import app.util.StringUtils2;
import com.bumptech.glide.Glide;
import com.zalletia.letsgo.pojo.proto.feed.Address;

import java.util.List;

public class MultipleShopAdapter extends ArrayAdapter<Address> {

    private List<Address> addresses;
    private Context context;

    @Override
    public int getCount() {
        // When CommonUtils.isNotEmptyList rejects the list, the adapter reports zero rows, so
        // getView is never asked for a position.
        return CommonUtils.isNotEmptyList(addresses) ? addresses.size() : 0;
    }


    /**
     * Passes 0 as the layout resource because getView inflates its own row layout.
     */
    protected MultipleShopAdapter(Context context, List<Address> addresses) {
        super(context, 0, addresses);
        this.context = context;
        this.addresses = addresses;
    }

    @Override
    public View getView(int position, View root, ViewGroup parent) {

        View view = root;
        // The position must be inside addresses, since the row's data is read from this list, not
        // through getItem.
        final Address shop = addresses.get(position);

        ShopViewHolder spinnerViewHolder;
        if (view == null) {
            // The context given to the constructor provides the inflater, and the row is inflated
            // without attaching it to the parent.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_multiple_shop, parent, false);

            spinnerViewHolder = new ShopViewHolder(view);
            // The holder is stored in the tag so the reuse branch below can fetch the bound views
            // without looking them up again.
            view.setTag(spinnerViewHolder);
        } else {
            spinnerViewHolder = (ShopViewHolder) view.getTag();
        }

        // No load starts for an empty cover; the icon is cleared instead.
        if (StringUtils2.isNotEmpty(shop.getCover())) {
            Glide.with(context).load(shop.getCover()).into(spinnerViewHolder.itemMultishopIcon);
        } else {
            // A recycled row may still hold, or be loading, another shop's cover, so clearing it
            // keeps the wrong image from showing.
            Glide.with(context).clear(spinnerViewHolder.itemMultishopIcon);
        }
        spinnerViewHolder.itemMultishopTitle.setText(shop.getName());
        spinnerViewHolder.itemMultishopLocation.setText(shop.getAddress());
        // The listener is replaced on every bind, so a recycled row opens the shop it now shows.
        // The context must be an Activity for this cast to succeed.
        view.setOnClickListener(v -> FeedDetailActivity.launch((Activity) context, shop.getId().intValue()));

        return view;
    }

    static class ShopViewHolder {
        @BindView(R.id.item_multishop_icon)
        ImageView itemMultishopIcon;
        @BindView(R.id.item_multishop_title)
        TextView itemMultishopTitle;
        @BindView(R.id.item_multishop_location)
        TextView itemMultishopLocation;

        ShopViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
