/*
 * Shows a post with exactly eight pictures in eight fixed image views, and opens a swipeable
 * full-screen viewer on the tapped picture. The matching view binding class fills the eight image
 * fields; after that, bindSpecific loads one centre-cropped medium WebP thumbnail per view and
 * sets a click listener on each. Every listener captures the same list of original URLs from this
 * bind. It calls a static showImageViewerN method that creates ViewPagerDialogFragment at position
 * N-1 and shows it with the support fragment manager of the adapter's activity.
 */
package com.zalletia.letsgo.views.adapter.post.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.Cover;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;
import com.zalletia.letsgo.views.fragment.image.ViewPagerDialogFragment;

import app.util.UrlUtils;

import java.util.ArrayList;

import com.bumptech.glide.Glide;
import logging.Logger;

public class Post8ViewHolder extends BaseImagePostViewHolder {

    /**
     * Filled from image_view1 to image_view8 by the view binding class and set back to null by its
     * unbind; bindSpecific dereferences all eight fields.
     */
    @BindView(R.id.image_view1) public ImageView imageView1;
    @BindView(R.id.image_view2) public ImageView imageView2;
    @BindView(R.id.image_view3) public ImageView imageView3;
    @BindView(R.id.image_view4) public ImageView imageView4;
    @BindView(R.id.image_view5) public ImageView imageView5;
    @BindView(R.id.image_view6) public ImageView imageView6;
    @BindView(R.id.image_view7) public ImageView imageView7;
    @BindView(R.id.image_view8) public ImageView imageView8;


    public Post8ViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindSpecific(RxAppCompatActivity activity, XMPost post, RecyclerViewAppendAdapter adapter) {
        // The eight fixed indexes below depend on this exact-size check. With seven or nine
        // pictures, only an error is logged, and the holder keeps the images and listeners from
        // its previous bind.
        if (post.getPics().size() == 8) {
            // Every slot uses the bg_upload_loading placeholder while the medium WebP URL from
            // UrlUtils loads. The five- and six-picture holders differ here, since they use
            // bg_img1 for the first slot.
            Glide.with(adapter.getActivity()).load(UrlUtils.toMediumWebp(post.getPics().get(0).getUrl())).placeholder(R.drawable.bg_upload_loading).centerCrop().into(imageView1);
            Glide.with(adapter.getActivity()).load(UrlUtils.toMediumWebp(post.getPics().get(1).getUrl())).placeholder(R.drawable.bg_upload_loading).centerCrop().into(imageView2);
            Glide.with(adapter.getActivity()).load(UrlUtils.toMediumWebp(post.getPics().get(2).getUrl())).placeholder(R.drawable.bg_upload_loading).centerCrop().into(imageView3);
            Glide.with(adapter.getActivity()).load(UrlUtils.toMediumWebp(post.getPics().get(3).getUrl())).placeholder(R.drawable.bg_upload_loading).centerCrop().into(imageView4);
            Glide.with(adapter.getActivity()).load(UrlUtils.toMediumWebp(post.getPics().get(4).getUrl())).placeholder(R.drawable.bg_upload_loading).centerCrop().into(imageView5);
            Glide.with(adapter.getActivity()).load(UrlUtils.toMediumWebp(post.getPics().get(5).getUrl())).placeholder(R.drawable.bg_upload_loading).centerCrop().into(imageView6);
            Glide.with(adapter.getActivity()).load(UrlUtils.toMediumWebp(post.getPics().get(6).getUrl())).placeholder(R.drawable.bg_upload_loading).centerCrop().into(imageView7);
            Glide.with(adapter.getActivity()).load(UrlUtils.toMediumWebp(post.getPics().get(7).getUrl())).placeholder(R.drawable.bg_upload_loading).centerCrop().into(imageView8);
            // Holds the original URLs, not the WebP forms shown in the thumbnails, in post order.
            // For example, a post whose pictures are A to H gives the list [A..H], so imageView8
            // maps to index 7, which is H.
            ArrayList<String> urls = new ArrayList<>(post.getPics().size());
            for (Cover cover : post.getPics()) {
                urls.add(cover.getUrl());
            }
            // All eight listeners are replaced on each bind, so a recycled holder never opens a
            // previous post's URLs. For example, tapping imageView5 calls showImageViewer5, which
            // starts the viewer at index 4.
            imageView1.setOnClickListener(v -> showImageViewer1(urls, adapter, v));
            imageView2.setOnClickListener(v -> showImageViewer2(urls, adapter, v));
            imageView3.setOnClickListener(v -> showImageViewer3(urls, adapter, v));
            imageView4.setOnClickListener(v -> showImageViewer4(urls, adapter, v));
            imageView5.setOnClickListener(v -> showImageViewer5(urls, adapter, v));
            imageView6.setOnClickListener(v -> showImageViewer6(urls, adapter, v));
            imageView7.setOnClickListener(v -> showImageViewer7(urls, adapter, v));
            imageView8.setOnClickListener(v -> showImageViewer8(urls, adapter, v));
        } else {
            // This branch only logs; the caller sees a normal return, and no view is cleared.
            Logger.error("Image size error");
        }
    }

    /**
     * Opens the viewer at index 0 with tag viewpager1. Each later showImageViewerN keeps this
     * shape, with index N-1 and tag viewpagerN.
     */
    public static void showImageViewer1(ArrayList<String> urls, RecyclerViewAppendAdapter adapter, View view) {
        ViewPagerDialogFragment fragment = ViewPagerDialogFragment.newInstance(urls, 0);
        // The adapter's activity must be an AppCompatActivity, because only then can the support
        // fragment manager be reached; any other activity type makes this cast throw
        // ClassCastException.
        fragment.show(((AppCompatActivity) adapter.getActivity()).getSupportFragmentManager(), "viewpager1");
    }

    public static void showImageViewer2(ArrayList<String> urls, RecyclerViewAppendAdapter adapter, View view) {
        ViewPagerDialogFragment fragment = ViewPagerDialogFragment.newInstance(urls, 1);
        fragment.show(((AppCompatActivity) adapter.getActivity()).getSupportFragmentManager(), "viewpager2");
    }

    public static void showImageViewer3(ArrayList<String> urls, RecyclerViewAppendAdapter adapter, View view) {
        ViewPagerDialogFragment fragment = ViewPagerDialogFragment.newInstance(urls, 2);
        fragment.show(((AppCompatActivity) adapter.getActivity()).getSupportFragmentManager(), "viewpager3");
    }

    public static void showImageViewer4(ArrayList<String> urls, RecyclerViewAppendAdapter adapter, View view) {
        ViewPagerDialogFragment fragment = ViewPagerDialogFragment.newInstance(urls, 3);
        fragment.show(((AppCompatActivity) adapter.getActivity()).getSupportFragmentManager(), "viewpager4");
    }

    public static void showImageViewer5(ArrayList<String> urls, RecyclerViewAppendAdapter adapter, View view) {
        ViewPagerDialogFragment fragment = ViewPagerDialogFragment.newInstance(urls, 4);
        fragment.show(((AppCompatActivity) adapter.getActivity()).getSupportFragmentManager(), "viewpager5");
    }

    public static void showImageViewer6(ArrayList<String> urls, RecyclerViewAppendAdapter adapter, View view) {
        ViewPagerDialogFragment fragment = ViewPagerDialogFragment.newInstance(urls, 5);
        fragment.show(((AppCompatActivity) adapter.getActivity()).getSupportFragmentManager(), "viewpager6");
    }

    public static void showImageViewer7(ArrayList<String> urls, RecyclerViewAppendAdapter adapter, View view) {
        ViewPagerDialogFragment fragment = ViewPagerDialogFragment.newInstance(urls, 6);
        fragment.show(((AppCompatActivity) adapter.getActivity()).getSupportFragmentManager(), "viewpager7");
    }

    /**
     * Index 7 is the last valid position, and it holds only because bindSpecific accepts exactly
     * eight URLs.
     */
    public static void showImageViewer8(ArrayList<String> urls, RecyclerViewAppendAdapter adapter, View view) {
        ViewPagerDialogFragment fragment = ViewPagerDialogFragment.newInstance(urls, 7);
        // Shown under tag viewpager8, so the fragment manager can tell this dialog apart from the
        // ones opened by the other slots.
        fragment.show(((AppCompatActivity) adapter.getActivity()).getSupportFragmentManager(), "viewpager8");
    }
 }
