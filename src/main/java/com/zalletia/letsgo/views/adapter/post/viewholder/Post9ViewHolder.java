/*
 * Shows a post's pictures as a grid of nine and opens a full pager on tap. bindSpecific loads
 * pictures 0 to 8 of item.getPics() into imageView1 to imageView9 as medium WebP images. It copies
 * every original URL into one list and gives each image a listener that calls the matching
 * showPicN. Each showPicN opens a ViewPagerDialogFragment over that list, starting at index N-1.
 * The nine fields are filled by Post9ViewHolder_ViewBinding.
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

/**
 * Grid holder for posts with nine or more pictures; it shows the first nine. image_1 shows index 0
 * of item.getPics(), and so on up to image_9, which shows index 8.
 */
public class Post9ViewHolder extends BaseImagePostViewHolder {
    /**
     * Post9ViewHolder_ViewBinding writes these fields directly, so making them private would break
     * it.
     */
    @BindView(R.id.image_1)
    public ImageView imageView1;
    @BindView(R.id.image_2)
    public ImageView imageView2;
    @BindView(R.id.image_3)
    public ImageView imageView3;
    @BindView(R.id.image_4)
    public ImageView imageView4;
    @BindView(R.id.image_5)
    public ImageView imageView5;
    @BindView(R.id.image_6)
    public ImageView imageView6;
    @BindView(R.id.image_7)
    public ImageView imageView7;
    @BindView(R.id.image_8)
    public ImageView imageView8;
    @BindView(R.id.image_9)
    public ImageView imageView9;

    /**
     * Opens the pager at index 5, the sixth picture, under the fragment tag "viewpager6", and
     * every showPicN follows the same pattern. adapter.getActivity() must be an AppCompatActivity,
     * since the cast is needed to reach its support FragmentManager.
     */
    public static void showPic6(ArrayList<String> picArrayList, RecyclerViewAppendAdapter adapter, View view) {
        ViewPagerDialogFragment dialogFragment = ViewPagerDialogFragment.newInstance(picArrayList, 5);
        dialogFragment.show(((AppCompatActivity) adapter.getActivity()).getSupportFragmentManager(), "viewpager6");
    }

    /**
     * Index 6 with tag "viewpager7"; each call creates and shows a new dialog instance.
     */
    public static void showPic7(ArrayList<String> picArrayList, RecyclerViewAppendAdapter adapter, View view) {
        ViewPagerDialogFragment dialogFragment = ViewPagerDialogFragment.newInstance(picArrayList, 6);
        dialogFragment.show(((AppCompatActivity) adapter.getActivity()).getSupportFragmentManager(), "viewpager7");
    }

    /**
     * Index 7 with tag "viewpager8".
     */
    public static void showPic8(ArrayList<String> picArrayList, RecyclerViewAppendAdapter adapter, View view) {
        ViewPagerDialogFragment dialogFragment = ViewPagerDialogFragment.newInstance(picArrayList, 7);
        dialogFragment.show(((AppCompatActivity) adapter.getActivity()).getSupportFragmentManager(), "viewpager8");
    }

    /**
     * Index 8 with tag "viewpager9", matching imageView9 and the last grid picture.
     */
    public static void showPic9(ArrayList<String> picArrayList, RecyclerViewAppendAdapter adapter, View view) {
        ViewPagerDialogFragment dialogFragment = ViewPagerDialogFragment.newInstance(picArrayList, 8);
        dialogFragment.show(((AppCompatActivity) adapter.getActivity()).getSupportFragmentManager(), "viewpager9");
    }



    /**
     * Starts at index 0, so a tap on the first grid image opens the pager at the first picture.
     */
    public static void showPic1(ArrayList<String> picArrayList, RecyclerViewAppendAdapter adapter, View view) {
        ViewPagerDialogFragment dialogFragment = ViewPagerDialogFragment.newInstance(picArrayList, 0);
        dialogFragment.show(((AppCompatActivity) adapter.getActivity()).getSupportFragmentManager(), "viewpager1");
    }

    public static void showPic2(ArrayList<String> picArrayList, RecyclerViewAppendAdapter adapter, View view) {
        ViewPagerDialogFragment dialogFragment = ViewPagerDialogFragment.newInstance(picArrayList, 1);
        dialogFragment.show(((AppCompatActivity) adapter.getActivity()).getSupportFragmentManager(), "viewpager2");
    }

    public static void showPic3(ArrayList<String> picArrayList, RecyclerViewAppendAdapter adapter, View view) {
        ViewPagerDialogFragment dialogFragment = ViewPagerDialogFragment.newInstance(picArrayList, 2);
        dialogFragment.show(((AppCompatActivity) adapter.getActivity()).getSupportFragmentManager(), "viewpager3");
    }

    public static void showPic4(ArrayList<String> picArrayList, RecyclerViewAppendAdapter adapter, View view) {
        ViewPagerDialogFragment dialogFragment = ViewPagerDialogFragment.newInstance(picArrayList, 3);
        dialogFragment.show(((AppCompatActivity) adapter.getActivity()).getSupportFragmentManager(), "viewpager4");
    }

    public static void showPic5(ArrayList<String> picArrayList, RecyclerViewAppendAdapter adapter, View view) {
        ViewPagerDialogFragment dialogFragment = ViewPagerDialogFragment.newInstance(picArrayList, 4);
        dialogFragment.show(((AppCompatActivity) adapter.getActivity()).getSupportFragmentManager(), "viewpager5");
    }

    public Post9ViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * item.getPics() must be non-null, because its size is read first. Every Glide request is tied
     * to adapter.getActivity(), not to the activity argument, so loads follow that activity's
     * lifecycle.
     */
    @Override
    public void bindSpecific(RxAppCompatActivity activity, XMPost item, RecyclerViewAppendAdapter adapter) {
        // Nine or more pictures bind the first nine. With fewer, nothing is loaded and no
        // listeners are set, so the views keep whatever an earlier bind of this recycled holder
        // left.
        if (item.getPics().size() >= 9) {
            // Each grid image goes through UrlUtils.toMediumWebp. ic_ph_square shows until the
            // load finishes, and dontAnimate skips the fade-in.
            Glide.with(adapter.getActivity())
                    .load(UrlUtils.toMediumWebp(item.getPics().get(0).getUrl()))
                    .placeholder(R.drawable.ic_ph_square)
                    .dontAnimate()
                    .into(imageView1);
            Glide.with(adapter.getActivity())
                    .load(UrlUtils.toMediumWebp(item.getPics().get(1).getUrl()))
                    .placeholder(R.drawable.ic_ph_square)
                    .dontAnimate()
                    .into(imageView2);
            Glide.with(adapter.getActivity())
                    .load(UrlUtils.toMediumWebp(item.getPics().get(2).getUrl()))
                    .placeholder(R.drawable.ic_ph_square)
                    .dontAnimate()
                    .into(imageView3);

            Glide.with(adapter.getActivity())
                    .load(UrlUtils.toMediumWebp(item.getPics().get(3).getUrl()))
                    .placeholder(R.drawable.ic_ph_square)
                    .dontAnimate()
                    .into(imageView4);
            Glide.with(adapter.getActivity())
                    .load(UrlUtils.toMediumWebp(item.getPics().get(4).getUrl()))
                    .placeholder(R.drawable.ic_ph_square)
                    .dontAnimate()
                    .into(imageView5);
            Glide.with(adapter.getActivity())
                    .load(UrlUtils.toMediumWebp(item.getPics().get(5).getUrl()))
                    .placeholder(R.drawable.ic_ph_square)
                    .dontAnimate()
                    .into(imageView6);

            Glide.with(adapter.getActivity())
                    .load(UrlUtils.toMediumWebp(item.getPics().get(6).getUrl()))
                    .placeholder(R.drawable.ic_ph_square)
                    .dontAnimate()
                    .into(imageView7);
            Glide.with(adapter.getActivity())
                    .load(UrlUtils.toMediumWebp(item.getPics().get(7).getUrl()))
                    .placeholder(R.drawable.ic_ph_square)
                    .dontAnimate()
                    .into(imageView8);
            // Index 8 is the last picture shown: for a post with 12 pictures, indices 9 to 11
            // appear only in the pager list built below.
            Glide.with(adapter.getActivity())
                    .load(UrlUtils.toMediumWebp(item.getPics().get(8).getUrl()))
                    .placeholder(R.drawable.ic_ph_square)
                    .dontAnimate()
                    .into(imageView9);

            // The pager gets the unmodified URLs, not the WebP variants shown in the grid. The
            // list is sized to the picture count, and all nine listeners capture this
            // same list.
            final ArrayList<String> picArrayList = new ArrayList<>(item.getPics().size());
            // Copying in order keeps list index i equal to picture i, so the start index passed by
            // showPicN points at the tapped picture.
            for(Cover pic: item.getPics()) {
                picArrayList.add(pic.getUrl());
            }

            // setOnClickListener replaces the listener from any earlier bind, so taps always use
            // this post's list and adapter. The lambdas capture picArrayList and adapter, so the
            // list lives as long as the listeners.
            imageView1.setOnClickListener(view -> {
                showPic1(picArrayList, adapter, view);
            });

            imageView2.setOnClickListener(view -> {
                showPic2(picArrayList, adapter, view);
            });

            imageView3.setOnClickListener(view -> {
                showPic3(picArrayList, adapter, view);
            });

            imageView4.setOnClickListener(view -> {
                showPic4(picArrayList, adapter, view);
            });

            imageView5.setOnClickListener(view -> {
                showPic5(picArrayList, adapter, view);
            });

            imageView6.setOnClickListener(view -> {
                showPic6(picArrayList, adapter, view);
            });

            imageView7.setOnClickListener(view -> {
                showPic7(picArrayList, adapter, view);
            });

            imageView8.setOnClickListener(view -> {
                showPic8(picArrayList, adapter, view);
            });

            // Tapping imageView9 on a 12-picture post opens the pager at index 8 over all 12 URLs.
            imageView9.setOnClickListener(view -> {
                showPic9(picArrayList, adapter, view);
            });


        } else {
            // A post with 8 pictures lands here, since the check needs at least 9.
            Logger.error("Image size error");
        }
    }
}
