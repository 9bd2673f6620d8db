/*
 * Lists ranked points of interest from RankItem data, one item_hot_poi row per item. Each row
 * shows the item's title and description plus up to two of its children, in a left and a right
 * slot, each with a rounded medium-size cover and a caption. Taps on a slot, and on the row
 * itself, go to DeepLinkRouter.handleJumpUrl with the jump URL of the child or of the row's own
 * item. Slots with no matching child are emptied, so a recycled row shows nothing stale.
 */
package com.zalletia.letsgo.views.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.RankItem;

import app.util.CommonUtils;
import app.util.CoverUrlUtils;
import app.util.DeepLinkRouter;
import app.util.PostActions;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class HotPoisAdapter extends RecyclerView.Adapter<HotPoisAdapter.PoiInSceneViewHolder> {

    public List<RankItem> pois;
    public Activity activity;


    public HotPoisAdapter(List<RankItem> pois, Activity activity) {
        // A non-empty list is kept by reference. Otherwise the adapter starts from its own empty
        // ArrayList.
        if (CommonUtils.isNotEmptyList(pois)) {
            this.pois = pois;
        } else {
            this.pois = new ArrayList<>();
        }
        this.activity = activity;
    }

    @NonNull
    @Override
    public PoiInSceneViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);

        View postView = layoutInflater.inflate(R.layout.item_hot_poi, parent, false);
        return new PoiInSceneViewHolder(postView);
    }

    @Override
    public void onBindViewHolder(@NonNull PoiInSceneViewHolder holder, int position) {
        holder.bind(pois.get(position), activity);
    }

    @Override
    public int getItemCount() {
        return pois.size();
    }

    public static class PoiInSceneViewHolder extends RecyclerView.ViewHolder {

        /**
         * Static so all holders share the same instances. The crop runs before the rounding
         * because transform() applies them in the order passed, so the corners are cut on the
         * final cropped image. The corner radius is PostActions.dpToPx(4.0F) cast to int.
         */
        public static final BitmapTransformation cropTransform = new CenterCrop();
        public static final BitmapTransformation roundedTransform =
                new RoundedCorners((int) PostActions.dpToPx(4.0F));

        @BindView(R.id.left_item)
        public View leftItemLl;

        @BindView(R.id.right_item)
        public View rightItemLl;

        @BindView(R.id.image_1)
        public ImageView image1Iv;

        @BindView(R.id.image_2)
        public ImageView image2Iv;

        @BindView(R.id.title_1)
        public TextView title1Tv;

        @BindView(R.id.title_2)
        public TextView title2Tv;

        @BindView(R.id.title)
        public TextView titleTv;

        @BindView(R.id.desc)
        public TextView descTv;

        public PoiInSceneViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Assumes getChildren() is non-null. Children beyond the second are not shown.
         */
        public void bind(RankItem rankItem, Activity activity) {
            titleTv.setText(rankItem.getTitle());
            descTv.setText(rankItem.getDesc());
            // Example: with one child, the left slot is filled and the right slot goes through its
            // clearing branch; with no children, both slots are cleared.
            if (rankItem.getChildren().size() >= 1) {
                RankItem leftItem = rankItem.getChildren().get(0);
                Glide.with(activity)
                        .load(CoverUrlUtils.toMediumUrl(leftItem.getCoverUrl()))
                        .transform(cropTransform, roundedTransform)
                        .dontAnimate()
                        .into(image1Iv);
                title1Tv.setText(leftItem.getTitle());
                leftItemLl.setOnClickListener(v -> PoiInSceneViewHolder.openLeftItem(activity, leftItem, v));
            } else {
                // Clearing cancels any pending load and empties the image. The caption and
                // listener are reset too, so a reused row does not show the previous item's child.
                Glide.with(activity).clear(image1Iv);
                title1Tv.setText(null);
                leftItemLl.setOnClickListener(null);
                // Needed besides removing the listener, because setOnClickListener in the other
                // branch makes the view clickable, and a recycled slot would otherwise stay
                // clickable.
                leftItemLl.setClickable(false);
            }
            if (rankItem.getChildren().size() >= 2) {
                RankItem rightItem = rankItem.getChildren().get(1);
                Glide.with(activity)
                        .load(CoverUrlUtils.toMediumUrl(rightItem.getCoverUrl()))
                        .transform(cropTransform, roundedTransform)
                        .dontAnimate()
                        .into(image2Iv);
                title2Tv.setText(rightItem.getTitle());
                // Setting a listener here also makes the slot clickable again after an earlier
                // bind disabled it.
                rightItemLl.setOnClickListener(v -> PoiInSceneViewHolder.openRightItem(activity, rightItem, v));
            } else {
                Glide.with(activity).clear(image2Iv);
                title2Tv.setText(null);
                rightItemLl.setOnClickListener(null);
                rightItemLl.setClickable(false);
            }
            // A row-level tap uses the parent item's jump URL. Taps on a slot that has a listener
            // are consumed by that slot instead.
            itemView.setOnClickListener(v -> PoiInSceneViewHolder.openPoi(activity, rankItem, v));
        }

        /**
         * openLeftItem and openRightItem behave the same: each routes the given child's jump URL
         * and ignores v.
         */
        public static void openLeftItem(Activity activity, RankItem rankItem, View v) {
            DeepLinkRouter.handleJumpUrl(activity, rankItem.getJumpUrl());

        }

        public static void openRightItem(Activity activity, RankItem rankItem, View v) {
            DeepLinkRouter.handleJumpUrl(activity, rankItem.getJumpUrl());

        }

        public static void openPoi(Activity activity, RankItem rankItem, View v) {
            DeepLinkRouter.handleJumpUrl(activity, rankItem.getJumpUrl());
        }
    }
}
