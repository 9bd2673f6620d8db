/*
 * Feeds a RecyclerView one image cell per extracted frame. Callers hand frames to addFrame as they
 * arrive, the adapter appends each one and announces the insert, and each bind decodes that
 * frame's image file into the holder.
 */
package com.zalletia.letsgo.video.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.video.viewholder.FrameViewHolder;

import app.entity.FrameInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The video's thumbnail strip: one frame image per cell, itemWidth wide, added as the frames are
 * extracted.
 */
public class TrimVideoAdapter extends RecyclerView.Adapter<FrameViewHolder> {
    private final Context context;
    private final int itemWidth;
    private final List<FrameInfo> frames = new ArrayList<>();

    public TrimVideoAdapter(Context context, int itemWidth) {
        this.context = context;
        this.itemWidth = itemWidth;
    }

    public void addFrame(FrameInfo frameInfo) {
        frames.add(frameInfo);
        // Only the new last position is announced, so existing cells are not rebound.
        notifyItemInserted(frames.size() - 1);
    }

    @Override
    public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        imageView.setId(R.id.image_view);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Each cell is itemWidth wide and takes the full parent height; CENTER_CROP fills the cell
        // and trims whatever overflows.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        return new FrameViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(FrameViewHolder holder, int position) {
        // decodeFile returns null when the file is missing or cannot be decoded, and that null is
        // passed to showBitmap unchanged.
        holder.showBitmap(BitmapFactory.decodeFile(frames.get(position).path));
    }

    @Override
    public int getItemCount() {
        return frames.size();
    }
}
