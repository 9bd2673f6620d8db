/*
 * Supplies a video play fragment for each post, so a pager can page through posts and append more
 * as they load.
 */
package com.zalletia.letsgo.views.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.util.CommonUtils;

import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.views.fragment.VideoPlayFragment;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayFragmentPagerAdapter extends FragmentStatePagerAdapter {

    public List<XMPost> posts;

    public VideoPlayFragmentPagerAdapter(FragmentManager fm, List<XMPost> posts) {
        super(fm);
        // A null or empty input is replaced with a new list, so addPosts and getCount never see
        // null. A non-empty list is kept by reference, so appends also change the caller's list.
        if (CommonUtils.isNotEmptyList(posts)) {
            this.posts = posts;
        } else {
            this.posts = new ArrayList<>();
        }
    }

    public XMPost getPost(int position) {
        // Out-of-range positions, including negative ones, return null instead of throwing.
        if (0 <= position && position < posts.size()) {
            return posts.get(position);
        }
        return null;
    }

    public void addPosts(List<XMPost> ps) {
        // Nothing is notified here, so the pager sees the new count only after
        // notifyDataSetChanged is called on this adapter.
        posts.addAll(ps);
    }

    @Override
    public int getCount() {
        return posts.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call and given both its index and its post.
        return VideoPlayFragment.newInstance(position, posts.get(position));
    }
}
