/*
 * Shows cover images as full-width rows, sizing each row from the cover's width and height and
 * loading its URL with Glide. Tapping a row opens a paged viewer over the URLs of every cover in
 * the adapter, starting at the tapped one. The holder is an inner class, so it reads the adapter's
 * covers list directly.
 */
package com.zalletia.letsgo.views.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.Cover;
import com.zalletia.letsgo.views.fragment.image.ViewPagerDialogFragment;

import app.util.PostActions;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;

public class CheckInImageListAdapter extends RecyclerView.Adapter<CheckInImageListAdapter.ImageViewHolder> {
  public List<Cover> covers;
  public Activity activity;

  public CheckInImageListAdapter(List<Cover> covers, Activity activity) {
    // When isEmptyList reports the list empty, a new ArrayList is used; otherwise the caller's
    // list is kept without copying.
    this.covers = CommonUtils.isEmptyList(covers) ? new ArrayList<>() : covers;
    this.activity = activity;
  }

  @Override
  public CheckInImageListAdapter.ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_image, parent, false);
    return new ImageViewHolder(view);
  }

  @Override
  public void onBindViewHolder(CheckInImageListAdapter.ImageViewHolder holder, int position) {
    holder.bindCover(covers.get(position), activity);
  }

  @Override
  public int getItemCount() {
    return covers.size();
  }

  public class ImageViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.image)
    public ImageView imageView;

    public ImageViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }

    /**
     * idx ends as the last position whose URL matches the tapped cover's URL ignoring case, or 0
     * if none matches; for example, URLs a, b, A with A tapped give 2. The cast below needs
     * activity to be an AppCompatActivity.
     */
    private void showImageViewer(Cover cover, Activity activity, View view) {
      int idx = 0;
      ArrayList<String> imgPaths = new ArrayList<>(covers.size());
      for (int i = 0; i < covers.size(); i++) {
        Cover c = covers.get(i);
        imgPaths.add(c.getUrl());
        if (cover.getUrl().equalsIgnoreCase(c.getUrl())) {
          idx = i;
        }
      }
      ViewPagerDialogFragment.newInstanceWithStyle(imgPaths, idx, 1)
          .show(((AppCompatActivity) activity).getSupportFragmentManager(), "viewpager");
    }

    public void bindCover(Cover cover, Activity activity) {
      int errorRes = R.drawable.placeholder_image;
      int width, height;
      // A missing or non-positive size falls back to a fixed 200 dp height, which also avoids the
      // division by zero below.
      if (cover.getWidth() <= 0 || cover.getHeight() <= 0) {
        width = ((int) (PostActions.getScreenWidth() - PostActions.dpToPx(8.0F) * 2.0F));
        height = (int) PostActions.dpToPx(200.0F);
      } else {
        // full width minus margins, height scaled to the cover's aspect ratio
        width = (int) (PostActions.getScreenWidth() - PostActions.dpToPx(8.0F) * 2.0F);
        // For example, if width comes to 1032 px, an 800x1200 cover gives 1200*1032/800 = 1548,
        // which is taller than wide, so the vertical placeholder is used.
        height = (int) (cover.getHeight() * width * 1.0 / cover.getWidth());
        if (width < height) {
          errorRes = R.drawable.placeholder_image_vertical;
        }
      }
      // This cast requires the image view's parent to be a LinearLayout.
      LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
      layoutParams.width = width;
      layoutParams.height = height;
      imageView.setLayoutParams(layoutParams);
      Glide.with(activity)
          .load(cover.getUrl())
          .error(errorRes)
          .centerCrop()
          .into(imageView);

      imageView.setOnClickListener(view -> showImageViewer(cover, activity, view));
    }
  }
}
