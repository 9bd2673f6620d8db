/*
 * Shows a post with exactly five pictures in five fixed image views, and opens a swipeable
 * full-screen viewer when one of them is tapped. The companion view binding class fills the five
 * image fields before bindSpecific can use them. bindSpecific loads a thumbnail into each view and
 * gives each view a click listener. Each listener passes the full list of original picture URLs to
 * one static showImageViewerN method, which opens the viewer at the tapped picture's position.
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

public class Post5ViewHolder extends BaseImagePostViewHolder {

    /**
     * Set from the item layout by Post5ViewHolder_ViewBinding and set back to null by its unbind,
     * so bindSpecific works only between those two calls.
     */
    @BindView(R.id.image_view1) public ImageView imageView1;
    @BindView(R.id.image_view2) public ImageView imageView2;
    @BindView(R.id.image_view3) public ImageView imageView3;
    @BindView(R.id.image_view4) public ImageView imageView4;
    @BindView(R.id.image_view5) public ImageView imageView5;

    public Post5ViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindSpecific(RxAppCompatActivity activity, XMPost post, RecyclerViewAppendAdapter adapter) {
        // Only a post with exactly five pictures is drawn. For any other count nothing is loaded
        // and no listener changes, so the views keep whatever an earlier bind gave them.
        if (post.getPics().size() == 5) {
            // Thumbnails load the medium WebP form of each URL from UrlUtils, centre-cropped. Only
            // the first slot uses the bg_img1 placeholder; the other four use bg_upload_loading.
            Glide.with(adapter.getActivity()).load(UrlUtils.toMediumWebp(post.getPics().get(0).getUrl())).placeholder(R.drawable.bg_img1).centerCrop().into(imageView1);
            Glide.with(adapter.getActivity()).load(UrlUtils.toMediumWebp(post.getPics().get(1).getUrl())).placeholder(R.drawable.bg_upload_loading).centerCrop().into(imageView2);
            Glide.with(adapter.getActivity()).load(UrlUtils.toMediumWebp(post.getPics().get(2).getUrl())).placeholder(R.drawable.bg_upload_loading).centerCrop().into(imageView3);
            Glide.with(adapter.getActivity()).load(UrlUtils.toMediumWebp(post.getPics().get(3).getUrl())).placeholder(R.drawable.bg_upload_loading).centerCrop().into(imageView4);
            Glide.with(adapter.getActivity()).load(UrlUtils.toMediumWebp(post.getPics().get(4).getUrl())).placeholder(R.drawable.bg_upload_loading).centerCrop().into(imageView5);
            // Keeps the original URLs, not the WebP forms, in post order, so list index i matches
            // imageView(i+1) and the viewer pages through the pictures in the same order.
            ArrayList<String> urls = new ArrayList<>(post.getPics().size());
            for (Cover cover : post.getPics()) {
                urls.add(cover.getUrl());
            }
            // Each view opens the viewer at its own index; for example, tapping imageView3 calls
            // showImageViewer3, which starts at index 2. Every bind replaces all five listeners,
            // so a recycled holder never keeps the previous post's URL list.
            imageView1.setOnClickListener(v -> showImageViewer1(urls, adapter, v));
            imageView2.setOnClickListener(v -> showImageViewer2(urls, adapter, v));
            imageView3.setOnClickListener(v -> showImageViewer3(urls, adapter, v));
            imageView4.setOnClickListener(v -> showImageViewer4(urls, adapter, v));
            imageView5.setOnClickListener(v -> showImageViewer5(urls, adapter, v));
        } else {
            Logger.error("Image size error");
        }
    }
    
    /**
     * Opens the viewer on the first picture, at index 0, under fragment tag viewpager1. The other
     * showImageViewerN methods differ only in the index (N-1) and the tag suffix (N).
     */
    public static void showImageViewer1(ArrayList<String> urls, RecyclerViewAppendAdapter adapter, View view) {
        ViewPagerDialogFragment fragment = ViewPagerDialogFragment.newInstance(urls, 0);
        // The adapter's activity must be an AppCompatActivity; otherwise the cast throws
        // ClassCastException before the dialog is shown.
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
}
