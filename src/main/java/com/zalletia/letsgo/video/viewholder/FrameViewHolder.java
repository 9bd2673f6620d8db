/*
 * Holds one list row whose only view is an ImageView, bound by ButterKnife in the constructor, and
 * puts a frame bitmap into it when one is given.
 */
package com.zalletia.letsgo.video.viewholder;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;

/**
 * Simple ViewHolder that only contains an ImageView to display a video frame
 */
public class FrameViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.image_view)
    public ImageView imageView;

    public FrameViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void showBitmap(Bitmap bitmap) {
        // A null bitmap is ignored, so the view keeps whatever image it last showed, such as a
        // frame from an earlier binding of a recycled row.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

}
