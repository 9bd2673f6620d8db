/*
 * Declares one bound TextView, timeTv, found by the time_tv id, on top of BaseDialogFragment.
 */
package com.zalletia.letsgo.views.fragment;

import android.widget.TextView;

import butterknife.BindView;

import com.zalletia.letsgo.R;

import dialog.BaseDialogFragment;

/**
 * Adds the time view to BaseDialogFragment.
 */
public class CheckInDetailDialogFragment extends BaseDialogFragment {
    @BindView(R.id.time_tv)
    public TextView timeTv;
}
