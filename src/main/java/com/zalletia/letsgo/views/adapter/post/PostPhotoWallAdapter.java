/*
 * Shows a list of covers as rows of up to three images, cycling through equal, wide-first and
 * narrow-first row layouts, and opens a swipeable viewer at the tapped image. getItemCount and
 * onBindViewHolder both split the shared covers list into consecutive groups of three.
 * getItemViewType picks the row layout from the row index, and onCreateViewHolder sizes the first
 * image for that layout. A tap passes the full URL list from collectUrls and the tapped cover's
 * index to ViewPagerDialogFragment.
 */
package com.zalletia.letsgo.views.adapter.post;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.Cover;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;
import com.zalletia.letsgo.views.fragment.image.ViewPagerDialogFragment;

import app.util.CommonUtils;
import app.util.CoverUrlUtils;
import app.util.PostActions;

import com.bumptech.glide.Glide;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class PostPhotoWallAdapter extends RecyclerViewAppendAdapter<PostPhotoWallAdapter.PostPhotoWallItemViewHolder, Cover> {
    public List<Cover> covers;
    /**
     * Computed once, when the class is first loaded: the screen width minus 8dp, divided by three.
     * On a 1080-pixel screen where 8dp is 24 pixels, each narrow image is (1080 - 24) / 3 = 352
     * pixels wide.
     */
    public static int imageWidth = (PostActions.getScreenWidth() - (int) PostActions.dpToPx(8)) / 3;

    /**
     * The given list is also kept in covers, which appendItems grows and which every count, slice
     * and URL list reads.
     */
    public PostPhotoWallAdapter(List<Cover> covers, Activity activity) {
        super(covers, activity);
        this.covers = covers;
    }

    @Override
    public void appendItems(List<? extends Cover> pageItems) {
        // A null or empty page is skipped; no change notification is sent from here.
        if (CommonUtils.isNotEmptyList(pageItems)) {
            covers.addAll(pageItems);
        }
    }

    // View types cycle every four rows: 0 and 2 equal, 1 and 3 mixed-width layouts
    @Override
    public int getItemViewType(int position) {
        // Example: row 5 gives 5 % 4 = 1 and type -1001, and row 7 gives 3 and type -1002. The
        // debug log runs on every call.
        int mod = position % 4;
        Logger.debug("getItemViewType --> " + position + " --- > " + mod);
        if (mod == 0 || mod == 2) {
            return -1000;
        } else if (mod == 1) {
            return -1001;
        } else {
            return -1002;
        }
    }

    @Override
    public int getItemCount() {
        // Rounds up: 7 covers give 7 / 3 = 2 full rows plus 1 for the remainder, so 3 rows, the
        // last holding a single cover; an empty list gives 0 rows.
        return covers.size() / 3 + ((covers.size() % 3 == 0) ? 0 : 1);
    }

    @NonNull
    @Override
    public PostPhotoWallItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        // Wide-first row: the first image takes the screen width minus one narrow width minus 4dp;
        // with the numbers above, 1080 - 352 - 12 = 716 pixels.
        if (viewType == -1001) {
            view = inflater.inflate(R.layout.post_photo_wall_horizontal_three_item, parent, false);
            ImageView imageView1 = view.findViewById(R.id.post_photo_wall_image_1);
            ViewGroup.LayoutParams p = imageView1.getLayoutParams();
            p.width = PostActions.getScreenWidth() - imageWidth - (int) PostActions.dpToPx(4);
        } else if (viewType == -1002) {
            // Narrow-first row: the first image gets exactly one narrow width, while the equal row
            // keeps its layout's own sizes.
            view = inflater.inflate(R.layout.post_photo_wall_vertical_three_item, parent, false);
            ImageView imageView1 = view.findViewById(R.id.post_photo_wall_image_1);
            ViewGroup.LayoutParams p = imageView1.getLayoutParams();
            p.width = imageWidth;
        } else {
            view = inflater.inflate(R.layout.post_photo_wall_equal_three_item, parent, false);
        }
        return new PostPhotoWallItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PostPhotoWallItemViewHolder holder, int position) {
        // Row p shows covers from p * 3 up to but not including min(p * 3 + 3, size); with 7
        // covers, row 2 gets the slice 6 to 7. For every row below getItemCount the slice holds at
        // least one cover, and it is backed by covers.
        holder.bindImages(covers.subList(position * 3, Math.min(position * 3 + 3, covers.size())), this, position, activity);
    }

    /**
     * Rebuilt on every tap, in the same order as covers, so the index position * 3 + slot used by
     * the click handlers points at the tapped cover. Covers appended after the row was bound are
     * included. It uses the raw getUrl, not the size-500 URL shown in the row.
     */
    public final ArrayList<String> collectUrls() {
        ArrayList<String> urls = new ArrayList<>(covers.size());
        for (Cover c : covers) {
            urls.add(c.getUrl());
        }
        return urls;
    }

    @Override
    public void addPage(List<? extends Cover> items, int start) {
        // Only delegates to the base implementation.
        super.addPage(items, start);
    }

    public static class PostPhotoWallItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.post_photo_wall_image_1)
        public ImageView imageView1;
        @BindView(R.id.post_photo_wall_image_2)
        public ImageView imageView2;
        @BindView(R.id.post_photo_wall_image_3)
        public ImageView imageView3;

        public PostPhotoWallItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Slots beyond covers.size() are cleared here. The activity must be an
         * AppCompatActivity for the cast in the click handlers.
         */
        public void bindImages(List<Cover> covers, PostPhotoWallAdapter adapter, int position, Activity activity) {
            // Slots are filled from the third down to the first. An empty slot has its pending
            // Glide load cancelled, its image removed and its listener dropped, because a recycled
            // holder would otherwise keep the previous row's picture and tap target.
            if (covers.size() >= 3) {
                Glide.with(activity)
                        .load(CoverUrlUtils.getCoverUrl(covers.get(2), 500))
                        .placeholder(R.drawable.rounded_white_fill)
                        .centerCrop()
                        .dontAnimate()
                        .into(imageView3);
                imageView3.setOnClickListener(view -> {
                    // Slot 3 of row p is entry p * 3 + 2 of collectUrls, so a tap in row 2 opens
                    // the viewer at index 8; position is the value passed at bind time.
                    ViewPagerDialogFragment.newInstanceWithStyle(adapter.collectUrls(), position * 3 + 2, 1)
                            .show(((AppCompatActivity) activity).getSupportFragmentManager(), "viewpager1");
                });
            } else {
                Glide.with(activity).clear(imageView3);
                imageView3.setImageDrawable(null);
                imageView3.setOnClickListener(null);
            }

            if (covers.size() >= 2) {
                Glide.with(activity)
                        .load(CoverUrlUtils.getCoverUrl(covers.get(1), 500))
                        .placeholder(R.drawable.rounded_white_fill)
                        .centerCrop()
                        .dontAnimate()
                        .into(imageView2);
                imageView2.setOnClickListener(view -> {
                    ViewPagerDialogFragment.newInstanceWithStyle(adapter.collectUrls(), position * 3 + 1, 1)
                            .show(((AppCompatActivity) activity).getSupportFragmentManager(), "viewpager1");
                });
            } else {
                Glide.with(activity).clear(imageView2);
                imageView2.setImageDrawable(null);
                imageView2.setOnClickListener(null);
            }

            // The first slot has no clearing branch; onBindViewHolder never passes an empty slice,
            // so this slot is loaded on every bind.
            if (covers.size() >= 1) {
                Glide.with(activity)
                        .load(CoverUrlUtils.getCoverUrl(covers.get(0), 500))
                        .placeholder(R.drawable.rounded_white_fill)
                        .centerCrop()
                        .dontAnimate()
                        .into(imageView1);
                imageView1.setOnClickListener(view -> {
                    ViewPagerDialogFragment.newInstanceWithStyle(adapter.collectUrls(), position * 3, 1)
                            .show(((AppCompatActivity) activity).getSupportFragmentManager(), "viewpager1");
                });
            }
        }
    }
}
