/*
 * Supplies the three pages of a user's personal center to a MaterialViewPager: a post activity
 * list, a favorite feeds list and a UserZanPostsFragment list, all for the user id given at
 * construction. When the selected page changes, setPrimaryItem swaps the pager header's image and
 * color to match that page. The titles list, getItem and getCount must stay aligned on the same
 * three positions.
 */
package com.zalletia.letsgo.views.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.github.florent37.materialviewpager.MaterialViewPager;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.app.XmApplication;
import com.zalletia.letsgo.views.fragment.base.BaseFragment;
import com.zalletia.letsgo.views.fragment.feed.FavoriteFeedsFragment;
import com.zalletia.letsgo.views.fragment.post.PostActivityFragment;
import com.zalletia.letsgo.views.fragment.post.UserZanPostsFragment;

import java.util.ArrayList;
import java.util.List;

public class PersonalCenterViewPagerAdapter extends FragmentPagerAdapter {

    private int userId;

    private final MaterialViewPager viewPager;

    private final Drawable redDrawable;

    private final Drawable blackDrawable;

    private final Context appContext;

    /**
     * Title order must match getItem's positions 0 to 2, because getPageTitle indexes this list
     * directly.
     */
    private final List<String> titles = new ArrayList<String>() {{
        add(XmApplication.getInstance().getString(R.string.activity));
        add(XmApplication.getInstance().getString(R.string.favorite));
        add(XmApplication.getInstance().getString(R.string.already_zan));
    }};

    /**
     * Starts at -1 so the first setPrimaryItem call always applies a header style.
     */
    int currentPosition = -1;

    public PersonalCenterViewPagerAdapter(FragmentManager fm, MaterialViewPager viewPager, int userId) {
        super(fm);
        this.userId = userId;
        this.viewPager = viewPager;
        appContext = XmApplication.getInstance().getApplicationContext();
        // Both header drawables are loaded once here and reused on every page change.
        redDrawable = appContext.getResources().getDrawable(R.drawable.personal_red_bak);
        blackDrawable = appContext.getResources().getDrawable(R.drawable.personal_black_bak);
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment = null;
        switch (position) {
            case 0:
                fragment = PostActivityFragment.newInstance(userId);
                break;
            case 1:
                fragment = FavoriteFeedsFragment.newInstance(false, userId);
                break;
            case 2:
                fragment = UserZanPostsFragment.newInstance(userId);
                break;
            // Positions beyond 2 return null; getCount keeps the pager from asking for them.
            default:
                break;
        }

        return fragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);

        // setPrimaryItem can be called more than once for the same page, so the header is restyled
        // only when the position actually changes.
        if (position != currentPosition) {
            currentPosition = position;

            Drawable drawable = redDrawable;
            int color = 0;

            // Page 1 gets the black drawable and color, while pages 0 and 2 get the red drawable
            // with colorPrimary. For example, swiping from page 0 to page 1 fades the header from
            // red to black.
            switch (position % 3) {
                case 0:
                    drawable = redDrawable;
                    color = appContext.getResources().getColor(R.color.colorPrimary);
                    break;
                case 1:
                    drawable = blackDrawable;
                    color = appContext.getResources().getColor(R.color.personal_black_bak);
                    break;
                case 2:
                    drawable = redDrawable;
                    color = appContext.getResources().getColor(R.color.colorPrimary);
            }


            // The same 400 duration is used for the image and the color so both fade together.
            viewPager.setImageDrawable(drawable, 400);
            viewPager.setColor(color, 400);
        }
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
