/*
 * Shows a post as a grid of four pictures, each of which opens a full-screen pager when tapped.
 * bindSpecific loads the four medium WebP images and collects the original URLs into one list. It
 * then gives each image a listener that calls the matching showViewer method. Those methods open
 * ViewPagerDialogFragment on that list, starting at the tapped picture.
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

import logging.Logger;

import java.util.ArrayList;

import com.bumptech.glide.Glide;

public class Post4ViewHolder extends BaseImagePostViewHolder {
    @BindView(R.id.post_image_view1)
    public ImageView imageView1;
    @BindView(R.id.post_image_view2)
    public ImageView imageView2;
    @BindView(R.id.post_image_view3)
    public ImageView imageView3;
    @BindView(R.id.post_image_view4)
    public ImageView imageView4;

    public Post4ViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindSpecific(RxAppCompatActivity activity, XMPost post, final RecyclerViewAppendAdapter mAdapter) {
        // Requires exactly four pictures, unlike the at-least checks of the other post holders.
        // Three or five pictures log an error and bind nothing, including the click listeners.
        if (post.getPics().size() == 4) {
            // The first slot uses img_default_placeholder, while the other three use
            // post_item_placeholder. None of these four loads calls centerCrop.
            Glide.with(mAdapter.getActivity())
                    .load(UrlUtils.toMediumWebp(post.getPics().get(0).getUrl()))
                    .placeholder(R.drawable.img_default_placeholder)
                    .fitCenter()
                    .into(imageView1);

            Glide.with(mAdapter.getActivity())
                    .load(UrlUtils.toMediumWebp(post.getPics().get(1).getUrl()))
                    .placeholder(R.drawable.post_item_placeholder)
                    .fitCenter()
                    .into(imageView2);

            Glide.with(mAdapter.getActivity())
                    .load(UrlUtils.toMediumWebp(post.getPics().get(2).getUrl()))
                    .placeholder(R.drawable.post_item_placeholder)
                    .fitCenter()
                    .into(imageView3);

            Glide.with(mAdapter.getActivity())
                    .load(UrlUtils.toMediumWebp(post.getPics().get(3).getUrl()))
                    .placeholder(R.drawable.post_item_placeholder)
                    .fitCenter()
                    .into(imageView4);
            // The viewer receives the original picture URLs, not the medium WebP forms shown in
            // the grid.
            ArrayList<String> urls = new ArrayList<>(post.getPics().size());
            for (Cover cover : post.getPics()) {
                urls.add(cover.getUrl());
            }

            // Each slot opens the viewer at its own index, from 0 to 3. For example, tapping
            // imageView3 calls showViewer3, which starts at index 2, the third URL.
            imageView1.setOnClickListener(view-> showViewer1(urls, mAdapter, view));
            imageView2.setOnClickListener(view-> showViewer2(urls, mAdapter, view));
            imageView3.setOnClickListener(view-> showViewer3(urls, mAdapter, view));
            imageView4.setOnClickListener(view-> showViewer4(urls, mAdapter, view));
        } else {
            Logger.error("Image size error");
        }
    }

    /**
     * The four showViewer methods differ only in the start index and the fragment tag, viewpager1
     * to viewpager4. Each casts the adapter's activity to AppCompatActivity to reach its support
     * fragment manager, so the adapter must hold such an activity or the cast throws.
     */
    public static void showViewer1(ArrayList<String> urls, RecyclerViewAppendAdapter mAdapter, View v) {
        ViewPagerDialogFragment.newInstance(urls, 0).show(((AppCompatActivity) mAdapter.getActivity()).getSupportFragmentManager(), "viewpager1");
    }

    public static void showViewer2(ArrayList<String> urls, RecyclerViewAppendAdapter mAdapter, View v) {
        ViewPagerDialogFragment.newInstance(urls, 1).show(((AppCompatActivity) mAdapter.getActivity()).getSupportFragmentManager(), "viewpager2");
    }

    public static void showViewer3(ArrayList<String> urls, RecyclerViewAppendAdapter mAdapter, View v) {
        ViewPagerDialogFragment.newInstance(urls, 2).show(((AppCompatActivity) mAdapter.getActivity()).getSupportFragmentManager(), "viewpager3");
    }

    public static void showViewer4(ArrayList<String> urls, RecyclerViewAppendAdapter mAdapter, View v) {
        ViewPagerDialogFragment.newInstance(urls, 3).show(((AppCompatActivity) mAdapter.getActivity()).getSupportFragmentManager(), "viewpager4");
    }
}
