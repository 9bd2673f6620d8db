package com.zalletia.letsgo.views.fragment;

import dialog.BaseDialogFragment;

/**
 * Declares no members; all behaviour comes from BaseDialogFragment.
 */
public class CheckInDetailDialogFragment extends BaseDialogFragment {
}
