/*
 * Shows one gallery item, with its image in a zoomable view and its title in a text view, both
 * taken from the GroupItem in the arguments. onCreateView binds the views, downloads the image as
 * a file and hands the file's path to the zoomable view when the download finishes. onDestroyView
 * releases the bindings.
 */
package com.zalletia.letsgo.views.fragment.image;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.feed.GroupItem;
import com.zalletia.letsgo.views.fragment.base.BaseFragment;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import java.io.File;

import com.bumptech.glide.Glide;

public class GalleryFragment extends BaseFragment {

  @BindView(R.id.gallery_view_pager_item) public SubsamplingScaleImageView galleryViewPagerItem;
  @BindView(R.id.gallery_view_pager_text) public TextView galleryViewPagerText;

  public static GalleryFragment newInstance(GroupItem item) {
    GalleryFragment fragment = new GalleryFragment();
    Bundle args = new Bundle();
    args.putParcelable("GalleryFragment:imageItem", item);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.gallery_view_pager_item, container, false);

    unbinder = ButterKnife.bind(this, view);
    // Gives the image view a fixed transition name so a shared-element transition can match it.
    // The other side of the transition must use the same string.
    ViewCompat.setTransitionName(galleryViewPagerItem, "GalleryViewPagerAcitivty:image");

    final GroupItem item = getArguments().getParcelable("GalleryFragment:imageItem");
    if (null != item) {
      // Downloads to a file rather than decoding a bitmap, because the zoomable view loads from a
      // path and decodes the image itself.
      Glide.with(getActivity()).download(item.getImageUrl()).into(
          new SimpleTarget<File>() {
            @Override
            public void onResourceReady(File resource, Transition<? super File> transition) {
              // The download can finish after onDestroyView has unbound the views and nulled this
              // field; this check then skips the image.
              if (galleryViewPagerItem != null) {
                galleryViewPagerItem.setImage(ImageSource.uri(resource.getAbsolutePath()));
              }
            }
          }
      );
      galleryViewPagerText.setText(item.getTitle());
    }
    // Caps zoom at 3x. This runs even when the arguments carried no item.
    galleryViewPagerItem.setMaxScale(3f);

    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }
}
