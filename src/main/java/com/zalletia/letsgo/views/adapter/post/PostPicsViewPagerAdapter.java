/*
 * Pages through a list of covers, one page per cover, where each page inflates review_item and
 * loads the cover's URL into its image with Glide. The inflated view itself is returned as the
 * page key, so isViewFromObject compares by identity and destroyItem removes that same view.
 * covers, context and inflater are read directly and must be set before the first page is created.
 */
package com.zalletia.letsgo.views.adapter.post;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.Cover;

import app.util.CommonUtils;

import java.util.List;

import com.bumptech.glide.Glide;

public class PostPicsViewPagerAdapter extends PagerAdapter {
    public List<Cover> covers;
    public Context context;
    public LayoutInflater inflater;

    @Override
    public int getCount() {
        // A null or empty list yields zero pages rather than an exception.
        if (CommonUtils.isNotEmptyList(covers)) {
            return covers.size();
        } else {
            return 0;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.review_item, container, false);
        ImageView imageView = view.findViewById(R.id.update_review_image);
        Glide.with(context).load(covers.get(position).getUrl()).into(imageView);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull View container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}
