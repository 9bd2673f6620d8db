/*
 * Fills a grid of hot search scenes, one item_hot_scene_in_grid cell per HotSearch, each showing a
 * processed background image and a title. The image-processing chain is shared by all holders. A
 * tap opens the scene's jump URL through DeepLinkRouter, but only when that URL is present. The
 * adapter has no constructor of its own, so scenes and activity are assigned directly on the
 * public fields.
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
import com.zalletia.letsgo.pojo.proto.HotSearch;

import app.util.CommonUtils;
import app.util.CoverTransformation;
import app.util.DeepLinkRouter;
import app.util.PostActions;

import java.util.List;

import com.bumptech.glide.Glide;

import jp.wasabeef.glide.transformations.BlurTransformation;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class HotSceneGridAdapter extends RecyclerView.Adapter<HotSceneGridAdapter.HotSceneItemViewHolder> {
    /**
     * Must be set before the adapter is attached: getItemCount calls scenes.size(), and bind
     * passes activity to Glide.
     */
    public List<HotSearch> scenes;
    public Activity activity;

    @NonNull
    @Override
    public HotSceneItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);

        View sceneView = layoutInflater.inflate(R.layout.item_hot_scene_in_grid, parent, false);
        return new HotSceneItemViewHolder(sceneView);
    }

    @Override
    public void onBindViewHolder(@NonNull HotSceneItemViewHolder holder, int position) {
        holder.bind(scenes.get(position), activity);
    }

    @Override
    public int getItemCount() {
        return scenes.size();
    }

    public static class HotSceneItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * Static, so every holder reuses the same transformation instances.
         */
        public static final BitmapTransformation cropTransform = new CenterCrop();
        public static final BitmapTransformation roundedTransform =
                new RoundedCorners((int) PostActions.dpToPx(4.0F));
        public static final CoverTransformation overlayFilter = new CoverTransformation(76, 0, 0, 0);
        /**
         * Blur radius 25, since this transformation takes its radius as the first argument.
         */
        public static final BlurTransformation blurTransform = new BlurTransformation(25);


        @BindView(R.id.scene_bg)
        public ImageView sceneBgIv;

        @BindView(R.id.scene_title)
        public TextView sceneTitleTv;

        public HotSceneItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(HotSearch scene, Activity activity) {
            // The four transforms run in the listed order: crop to the view, blur, apply
            // overlayFilter, then round the corners last so the rounding is not blurred away.
            Glide.with(activity)
                    .load(scene.getBgUrl())
                    .transform(cropTransform, blurTransform, overlayFilter, roundedTransform)
                    .dontAnimate()
                    .into(sceneBgIv);

            sceneTitleTv.setText(scene.getTitle());
            // The listener is set or removed on every bind, so a recycled cell without a jump URL
            // does not open the previous scene's link.
            if (CommonUtils.isPresent(scene.getJumpUrl())) {
                itemView.setOnClickListener(v -> HotSceneItemViewHolder.openSearchLink(activity, scene, v));
            } else {
                itemView.setOnClickListener(null);
            }

        }

        public static void openSearchLink(Activity activity, HotSearch scene, View v) {
            DeepLinkRouter.handleJumpUrl(activity, scene.getJumpUrl());
        }
    }
}
