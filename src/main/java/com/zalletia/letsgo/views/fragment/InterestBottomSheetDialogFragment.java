/*
 * A bottom sheet that fetches a list of interest names from the config service, shows them in a
 * three-column grid, and saves the user's picks through the cache store. onCreateDialog inflates
 * and binds the layout, stretches the sheet to full height, keeps its behavior and calls
 * initViews; onStart then expands the sheet. Both requests are tied to the host activity's
 * lifecycle through a cast, so the host must be an RxAppCompatActivity. Until the list arrives,
 * adapter is null and the write button does nothing.
 */
package com.zalletia.letsgo.views.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.RetInfo;
import com.zalletia.letsgo.pojo.proto.UserInterests;
import com.zalletia.letsgo.views.adapter.InterestAdapter;
import com.zalletia.letsgo.views.widget.SpaceGridDividerItemDecoration;

import app.util.CommonUtils;
import app.util.PostActions;
import app.util.RxUtils;

import java.util.List;

import app.service.ServiceLocator;
import logging.Logger;

public class InterestBottomSheetDialogFragment extends BottomSheetDialogFragment {


    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    @BindView(R.id.write_interest_tv)
    public TextView writeInterestTv;

    @BindView(R.id.skip_tv)
    public TextView skipTv;

    /**
     * Set in onCreateDialog and used in onStart, which relies on the dialog having been created
     * first.
     */
    public BottomSheetBehavior behavior;

    /**
     * Stays null until the interest list loads; onWriteInterestClick checks for this.
     */
    public InterestAdapter adapter;

    public final void initViews() {
        recyclerView.setHasFixedSize(true);
        // The grid has three columns.
        final RecyclerView.LayoutManager layoutManager = new GridLayoutManager(recyclerView.getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        // 22 dp between columns and 30 dp between rows, converted to pixels and truncated to int.
        final int horizontalSpacingInPx = (int) PostActions.dpToPx(22);
        final int verticalSpacingInPx = (int) PostActions.dpToPx(30);
        final RecyclerView.ItemDecoration itemDecoration = new SpaceGridDividerItemDecoration(horizontalSpacingInPx, verticalSpacingInPx);
        recyclerView.addItemDecoration(itemDecoration);

        // On success the list becomes the adapter; on failure the error is passed to
        // RxUtils.handleError and the grid stays empty.
        ServiceLocator
                .getConfigService()
                .getInterestList()
                .compose(((RxAppCompatActivity) getActivity()).bindToLifecycle())
                .subscribe(this::initAdapter, this::onLoadError);

        writeInterestTv.setOnClickListener(this::onWriteInterestClick);
        skipTv.setOnClickListener(this::onSkipClick);
    }

    private void onSkipClick(View view) {
        dismiss();
    }

    private void onLoadError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, getContext());
    }

    private void onWriteInterestClick(View view) {
        if (adapter == null) {
            return;
        }

        List<String> selectedItems = adapter.getSelectedItems();
        // An empty or missing selection closes the sheet without calling the cache store.
        if (!CommonUtils.isNotEmptyList(selectedItems)) {
            dismiss();
            return;
        }

        UserInterests userInterests = new UserInterests().withInterests(selectedItems);
        ServiceLocator.getCacheStore().updateInterests(userInterests)
                .compose(((RxAppCompatActivity) getActivity()).bindToLifecycle())
                .subscribe(this::onInterestsSaved, this::onSaveError);
    }

    private void onSaveError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, getContext());
    }

    /**
     * Closes the sheet only after the save succeeds; on failure onSaveError runs and the sheet
     * stays open.
     */
    private void onInterestsSaved(RetInfo ret) throws Exception {
        Logger.log(ret.toString());
        dismiss();
    }

    private void initAdapter(List<String> strings) throws Exception {
        adapter = new InterestAdapter(strings, getActivity());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The superclass builds a BottomSheetDialog, which makes this cast valid.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_picture_popup_selector, null);
        // Fields must be bound before initViews uses recyclerView and the two text views.
        ButterKnife.bind(this, view);
        dialog.setContentView(view);

        // design_bottom_sheet is the Material container that wraps the content; setting its height
        // to MATCH_PARENT lets the sheet fill the screen.
        View childView = dialog.findViewById(R.id.design_bottom_sheet);
        childView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;

        // After setContentView, the content view's parent is that container, which carries the
        // BottomSheetBehavior.
        behavior = BottomSheetBehavior.from((View) view.getParent());
        initViews();
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Expands the sheet fully instead of leaving it at its collapsed peek height.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
