package com.zalletia.letsgo.views.fragment;

import android.widget.TextView;

import butterknife.BindView;

import com.zalletia.letsgo.R;

import dialog.BaseDialogFragment;

/**
 * Adds the product hint view to BaseDialogFragment.
 */
public class GoodsQueryDialogFragment extends BaseDialogFragment {
    @BindView(R.id.product_hint_tv)
    public TextView productHintTv;
}
