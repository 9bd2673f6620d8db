/*
 * Shows a post with exactly seven pictures in seven fixed image views, and opens a full-screen
 * pager when one is tapped. Post7ViewHolder_ViewBinding must first fill the seven image fields;
 * bindSpecific then loads a centre-cropped medium WebP thumbnail into each view and attaches a
 * click listener. The listeners share one list of original URLs that bindSpecific builds per bind.
 * Each listener calls a static showImageViewerN method, which opens ViewPagerDialogFragment at
 * index N-1 through the support fragment manager of the adapter's activity.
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

public class Post7ViewHolder extends BaseImagePostViewHolder {

    /**
     * Set by the view binding class from image_view1 to image_view7 in the item layout, and set
     * back to null when it unbinds.
     */
    @BindView(R.id.image_view1) public ImageView imageView1;
    @BindView(R.id.image_view2) public ImageView imageView2;
    @BindView(R.id.image_view3) public ImageView imageView3;
    @BindView(R.id.image_view4) public ImageView imageView4;
    @BindView(R.id.image_view5) public ImageView imageView5;
    @BindView(R.id.image_view6) public ImageView imageView6;
    @BindView(R.id.image_view7) public ImageView imageView7;


    public Post7ViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindSpecific(RxAppCompatActivity activity, XMPost post, RecyclerViewAppendAdapter adapter) {
        // Indexes 0 to 6 below are safe only because of this exact check. A post with any other
        // number of pictures gets only an error log, and the views keep their earlier images and
        // listeners.
        if (post.getPics().size() == 7) {
            // Unlike the five- and six-picture holders, every slot here, including the first, uses
            // the bg_upload_loading placeholder while the medium WebP URL from UrlUtils loads.
            Glide.with(adapter.getActivity()).load(UrlUtils.toMediumWebp(post.getPics().get(0).getUrl())).placeholder(R.drawable.bg_upload_loading).centerCrop().into(imageView1);
            Glide.with(adapter.getActivity()).load(UrlUtils.toMediumWebp(post.getPics().get(1).getUrl())).placeholder(R.drawable.bg_upload_loading).centerCrop().into(imageView2);
            Glide.with(adapter.getActivity()).load(UrlUtils.toMediumWebp(post.getPics().get(2).getUrl())).placeholder(R.drawable.bg_upload_loading).centerCrop().into(imageView3);
            Glide.with(adapter.getActivity()).load(UrlUtils.toMediumWebp(post.getPics().get(3).getUrl())).placeholder(R.drawable.bg_upload_loading).centerCrop().into(imageView4);
            Glide.with(adapter.getActivity()).load(UrlUtils.toMediumWebp(post.getPics().get(4).getUrl())).placeholder(R.drawable.bg_upload_loading).centerCrop().into(imageView5);
            Glide.with(adapter.getActivity()).load(UrlUtils.toMediumWebp(post.getPics().get(5).getUrl())).placeholder(R.drawable.bg_upload_loading).centerCrop().into(imageView6);
            Glide.with(adapter.getActivity()).load(UrlUtils.toMediumWebp(post.getPics().get(6).getUrl())).placeholder(R.drawable.bg_upload_loading).centerCrop().into(imageView7);
            // The viewer gets the unconverted URLs in post order, so index i in this list is the
            // picture shown in imageView(i+1).
            ArrayList<String> urls = new ArrayList<>(post.getPics().size());
            for (Cover cover : post.getPics()) {
                urls.add(cover.getUrl());
            }
            // Each new bind replaces all seven listeners, so a recycled holder does not open an
            // older post's pictures. For example, tapping imageView4 calls showImageViewer4, which
            // opens the viewer at index 3.
            imageView1.setOnClickListener(v -> showImageViewer1(urls, adapter, v));
            imageView2.setOnClickListener(v -> showImageViewer2(urls, adapter, v));
            imageView3.setOnClickListener(v -> showImageViewer3(urls, adapter, v));
            imageView4.setOnClickListener(v -> showImageViewer4(urls, adapter, v));
            imageView5.setOnClickListener(v -> showImageViewer5(urls, adapter, v));
            imageView6.setOnClickListener(v -> showImageViewer6(urls, adapter, v));
            imageView7.setOnClickListener(v -> showImageViewer7(urls, adapter, v));
        } else {
            // A count mismatch is only logged; the method returns normally.
            Logger.error("Image size error");
        }
    }

    /**
     * Opens the viewer at index 0 with fragment tag viewpager1. Each later showImageViewerN uses
     * index N-1 and tag viewpagerN.
     */
    public static void showImageViewer1(ArrayList<String> urls, RecyclerViewAppendAdapter adapter, View view) {
        ViewPagerDialogFragment fragment = ViewPagerDialogFragment.newInstance(urls, 0);
        // The adapter's activity must be an AppCompatActivity to reach getSupportFragmentManager;
        // any other activity type makes this cast throw ClassCastException.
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

    /**
     * The highest index, 6, stays in range only because bindSpecific requires seven URLs.
     */
    public static void showImageViewer7(ArrayList<String> urls, RecyclerViewAppendAdapter adapter, View view) {
        ViewPagerDialogFragment fragment = ViewPagerDialogFragment.newInstance(urls, 6);
        fragment.show(((AppCompatActivity) adapter.getActivity()).getSupportFragmentManager(), "viewpager7");
    }
 }
