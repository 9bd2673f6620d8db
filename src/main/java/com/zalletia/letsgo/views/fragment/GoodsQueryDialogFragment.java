package com.zalletia.letsgo.views.fragment;

import dialog.BaseDialogFragment;

/**
 * Adds nothing to BaseDialogFragment.
 */
public class GoodsQueryDialogFragment extends BaseDialogFragment {
}
