/*
 * Feeds a view pager one ImageViewFragment per image string, taken from a copy of the given list;
 * as a FragmentPagerAdapter it keeps each built fragment in the manager instead of discarding it
 * when off screen.
 */
package com.zalletia.letsgo.views.adapter.image;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.util.CommonUtils;

import com.zalletia.letsgo.views.fragment.image.ImageViewFragment;

import java.util.ArrayList;
import java.util.List;

public class ImageViewPagerAdapter extends FragmentPagerAdapter {

    public final List<String> images;

    public ImageViewPagerAdapter(FragmentManager fm, ArrayList<String> images) {

        super(fm);
        // A null list throws here, since the copy reads it.
        this.images = new ArrayList<>(images);
    }

    @Override
    public int getCount() {

        if (CommonUtils.isNotEmptyList(images)) {
            return images.size();
        }
        return 0;
    }

    @Override
    public Fragment getItem(int position) {
        return ImageViewFragment.newInstance(images.get(position));
    }
}
