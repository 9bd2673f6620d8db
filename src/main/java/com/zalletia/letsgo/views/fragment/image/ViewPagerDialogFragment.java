/*
 * Shows a list of image URLs in a full-screen dialog as a swipeable pager that opens at a given
 * index. An argument chooses between two layouts: one with a dot indicator and one with an
 * "n/total" text counter. While its view exists, the fragment is registered on the default
 * EventBus. A DialogDismissEvent closes the dialog, and a SaveImageEvent downloads the image at
 * its URL and saves it with a suffix chosen from the URL's ending. onDestroyView unregisters and
 * releases the bindings.
 */
package com.zalletia.letsgo.views.fragment.image;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalletia.letsgo.events.DialogDismissEvent;
import app.bean.SaveImageEvent;
import app.notification.PushSender;
import app.util.BitmapCompressor;
import app.util.CommonUtils;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.views.adapter.image.ImageViewPagerAdapter;
import com.zalletia.letsgo.views.widget.HackyViewPager;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

import com.bumptech.glide.Glide;

public class ViewPagerDialogFragment extends DialogFragment {

    @BindView(R.id.view_pager) public HackyViewPager viewPager;
    @Nullable @BindView(R.id.indicator) public CircleIndicator indicator;
    @Nullable @BindView(R.id.number_indicator) public TextView numberIndicator;

    /**
     * 0 selects the dot layout and any other value selects the number layout. The value is read
     * from the arguments in onCreateView.
     */
    public int indicatorStyle;

    public Unbinder unbinder;

    public static ViewPagerDialogFragment newInstance(ArrayList<String> imageUrls, int imageIndex) {
        Bundle args = new Bundle();
        ViewPagerDialogFragment fragment = new ViewPagerDialogFragment();
        // setStyle runs before the dialog exists, so the full-screen theme applies when the dialog
        // is created.
        fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogActiviy);
        args.putStringArrayList("ViewPagerDialogFragment:imageUrls", imageUrls);
        // No indicatorStyle is stored here, so onCreateView reads the default 0 and shows dots.
        args.putInt("ViewPagerDialogFragment:imageIndex", imageIndex);
        fragment.setArguments(args);
        return fragment;
    }

    // indicatorStyle 为 0 时使用圆点指示器，否则使用数字指示器
    public static ViewPagerDialogFragment newInstanceWithStyle(ArrayList<String> imageUrls, int imageIndex, int indicatorStyle) {
        Bundle args = new Bundle();
        ViewPagerDialogFragment fragment = new ViewPagerDialogFragment();
        fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogActiviy);
        args.putStringArrayList("ViewPagerDialogFragment:imageUrls", imageUrls);
        args.putInt("ViewPagerDialogFragment:imageIndex", imageIndex);
        args.putInt("ViewPagerDialogFragment:indicatorStyle", indicatorStyle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;

        // A missing value means 0, the dot indicator. Any other value selects the layout with the
        // number indicator.
        indicatorStyle = getArguments().getInt("ViewPagerDialogFragment:indicatorStyle", 0);
        if (indicatorStyle != 0){
            view = inflater.inflate(R.layout.view_pager_dialog_number_indicator, container);
        } else {
            view = inflater.inflate(R.layout.view_pager_dialog, container);
        }

        unbinder = ButterKnife.bind(this, view);

        final ArrayList<String> imageUrls = getArguments().getStringArrayList("ViewPagerDialogFragment:imageUrls");
        final int imageIndex = getArguments().getInt("ViewPagerDialogFragment:imageIndex");

        // Pages are created through the child fragment manager, so their fragments belong to this
        // dialog.
        ImageViewPagerAdapter pagerAdapter = new ImageViewPagerAdapter(getChildFragmentManager(), imageUrls);

        viewPager.setAdapter(pagerAdapter);

        // Only the indicator in the chosen layout is bound and the other is null, so each branch
        // touches only the matching view. The dot indicator then follows the pager by itself.
        if (indicatorStyle == 0) {
            indicator.setViewPager(viewPager);
        } else {
            // Counts from 1 for display: with five images and index 2 it reads "3/5". The listener
            // rewrites the text on each page selection, and setCurrentItem below also triggers it
            // when the index differs from the current item.
            numberIndicator.setText(String.format("%d/%d", imageIndex + 1, imageUrls.size()));
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

                @Override
                public void onPageSelected(int position) {
                    numberIndicator.setText(String.format("%d/%d", position + 1, imageUrls.size()));
                }

                @Override
                public void onPageScrollStateChanged(int state) {}
            });
        }

        // Comes after the adapter and indicators are set up, so the indicator reflects the
        // starting page.
        viewPager.setCurrentItem(imageIndex);

        // Registered here and unregistered in onDestroyView, so both @Subscribe handlers receive
        // events only while the view exists.
        EventBus.getDefault().register(ViewPagerDialogFragment.this);
        return view;
    }

    @Subscribe
    public void onEvent(DialogDismissEvent event) {
        // getDialog can be null, for instance once the dialog is gone; the event is then ignored.
        if (getDialog() != null) {
            getDialog().dismiss();
        }
    }

    @Subscribe
    public void onEvent(final SaveImageEvent event) {
        String imageUrl = event.url;
        if (CommonUtils.isPresent(imageUrl)) {
            // The ending is tested ignoring case, but replace is case-sensitive and removes every
            // occurrence. For example, ".../a.jpg-owebp" becomes ".../a.jpg" and later gets the
            // jpg suffix.
            imageUrl = imageUrl.toLowerCase().endsWith("-owebp")
                    ? imageUrl.replace("-owebp", "")
                    : imageUrl;
            // Checks the lowercased ending in order: jpg or jpeg, then webp, then gif, with jpg as
            // the fallback. For example, "x.PNG" is saved as jpg. No dot is required, so "xgif"
            // counts as gif.
            String suffix = imageUrl.toLowerCase().endsWith("jpg") || imageUrl.toLowerCase().endsWith("jpeg")
                    ? "jpg"
                    : imageUrl.toLowerCase().endsWith("webp")
                    ? "webp"
                    : imageUrl.toLowerCase().endsWith("gif")
                    ? "gif"
                    : "jpg";

            // Captures the context now, while the handler runs, so the download callback does not
            // call getContext later.
            final Context context = getContext();
            final String filenameSuffix = suffix;
            // Glide.with(this) ties the download to this fragment's lifecycle, so the download can
            // be cleared if the fragment is destroyed before it completes.
            Glide.with(ViewPagerDialogFragment.this).download(imageUrl).into(
                new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        BitmapCompressor.saveImage(context, resource, filenameSuffix);
                        // Sent only after saveImage returns without throwing.
                        PushSender.sendDebug("保存图片成功");
                    }
                }
            );
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Ends the registration made in onCreateView, so the next onCreateView can register again
        // without EventBus rejecting a duplicate subscriber.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
