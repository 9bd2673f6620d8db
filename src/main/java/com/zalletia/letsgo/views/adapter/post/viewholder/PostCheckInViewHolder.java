/*
 * Fills a check-in post row from item.getCheckinSpot(). Spot name, city and post time each show
 * when present and are hidden with GONE otherwise. A map image loads from the spot's map URL, and
 * the post's first picture loads into imageView.
 */
package com.zalletia.letsgo.views.adapter.post.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.CheckInSpot;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;

import app.util.CommonUtils;
import app.util.DateUtils;

import com.bumptech.glide.Glide;

import logging.Logger;

public class PostCheckInViewHolder extends BasePostViewHolder{

    @BindView(R.id.image)
    public ImageView imageView;

    @BindView(R.id.spot_name_tv)
    public TextView spotNameTv;

    @BindView(R.id.city_tv)
    public TextView cityTv;

    @BindView(R.id.time_tv)
    public TextView timeTv;

    @BindView(R.id.map_iv)
    public ImageView mapIv;

    public PostCheckInViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindSpecific(RxAppCompatActivity activity, XMPost item, RecyclerViewAppendAdapter adapter) {

        // getCheckinSpot() must return non-null, since every branch below reads from spot.
        CheckInSpot spot = item.getCheckinSpot();

        if (CommonUtils.isPresent(spot.getCityName())) {
            cityTv.setText(spot.getCityName());
            cityTv.setVisibility(View.VISIBLE);
        } else {
            // GONE, unlike INVISIBLE, also frees the view's space. VISIBLE is set on the other
            // branch because the holder may be recycled from a row that hid it.
            cityTv.setVisibility(View.GONE);
        }

        if (CommonUtils.isPresent(item.getTime())) {
            // Presence is judged by getTime(), but the text is built from getTimestamp(), narrowed
            // to an int before formatting.
            timeTv.setText(DateUtils.formatShortDateTime(item.getTimestamp().intValue()));
            timeTv.setVisibility(View.VISIBLE);
        } else {
            timeTv.setVisibility(View.GONE);
        }

        if (CommonUtils.isPresent(spot.getName())) {
            spotNameTv.setText(spot.getName());
            spotNameTv.setVisibility(View.VISIBLE);
        } else {
            spotNameTv.setVisibility(View.GONE);
        }

        if (CommonUtils.isPresent(spot.getMapUrl())) {
            Glide.with(adapter.getActivity())
                    .load(spot.getMapUrl())
                    .placeholder(R.drawable.ic_ph_map)
                    .centerCrop()
                    .dontAnimate()
                    .into(mapIv);
        } else {
            // With no map URL nothing is loaded, so mapIv keeps any image from an earlier bind of
            // this holder.
            Logger.error("Image size error");
        }

        if (item.getPics().size() >= 1) {
            Glide.with(adapter.getActivity())
                    .load(CommonUtils.getFirstCoverUrl(item.getPics()))
                    .centerCrop()
                    .dontAnimate()
                    .into(imageView);
        } else {
            Logger.error("Image size error");
        }
    }
}
