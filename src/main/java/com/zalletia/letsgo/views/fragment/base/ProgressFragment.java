package com.zalletia.letsgo.views.fragment.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A fragment that shows a progress spinner until its content is ready. The subclass inflates its
 * own view, hands it to setContentView once the activity is created, and calls
 * setContentShown(true) when its data has loaded.
 */
public abstract class ProgressFragment extends BaseFragment {
    public View progressContainer;
    public FrameLayout contentContainer;
    public View contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        contentContainer = new FrameLayout(inflater.getContext());
        root.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressContainer = new ProgressBar(inflater.getContext());
        root.addView(progressContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        contentContainer.setVisibility(View.GONE);
        return root;
    }

    /**
     * Replaces the content; whether it shows is left to setContentShown.
     */
    public void setContentView(View view) {
        contentContainer.removeAllViews();
        contentContainer.addView(view);
        contentView = view;
    }

    /**
     * true shows the content, false the progress spinner in its place.
     */
    public void setContentShown(boolean shown) {
        contentContainer.setVisibility(shown ? View.VISIBLE : View.GONE);
        progressContainer.setVisibility(shown ? View.GONE : View.VISIBLE);
    }
}
