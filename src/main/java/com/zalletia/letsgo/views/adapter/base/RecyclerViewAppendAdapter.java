/*
 * Base adapter for lists that grow page by page. The page counter starts at 1 when the adapter is
 * created with data and at 0 otherwise. addPage appends a loaded page through the subclass's
 * appendItems, moves the counter only when pages arrive in order, and tells the RecyclerView which
 * rows were inserted. noMoreData is set when a page is empty or adds nothing, and hasMore reports
 * its inverse.
 */
package com.zalletia.letsgo.views.adapter.base;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.letsgo.views.fragment.base.BaseFragment;

import app.util.CommonUtils;

import java.util.List;

import logging.Logger;

public abstract class RecyclerViewAppendAdapter<T extends RecyclerView.ViewHolder, P> extends RecyclerView.Adapter<T> {
    public int currentPage;
    public final Activity activity;
    public boolean noMoreData;
    public BaseFragment fragment;

    public RecyclerViewAppendAdapter(List<? extends P> items, Activity activity) {
        this.activity = activity;

        // 初始数据非空时视为已加载第一页
        if (CommonUtils.isNotEmptyList(items)) {
            this.currentPage = 1;
        } else {
            this.currentPage = 0;
        }

        this.noMoreData = false;
    }

    public RecyclerViewAppendAdapter(List<? extends P> items, BaseFragment fragment) {
        // fragment must be non-null; activity is read from it once here and is not changed by
        // setFragment.
        this.activity = fragment.getActivity();
        this.fragment = fragment;

        if (CommonUtils.isNotEmptyList(items)) {
            this.currentPage = 1;
        } else {
            this.currentPage = 0;
        }

        this.noMoreData = false;
    }

    public boolean hasMore() {
        return !this.noMoreData;
    }

    public Activity getActivity() {
        return activity;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public BaseFragment getFragment() {
        return fragment;
    }

    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    public void addPage(final List<? extends P> items, int loadedPage) {
        // An empty page only marks the end; currentPage and the rows stay as they were.
        if (CommonUtils.isEmptyList(items)) {
            this.noMoreData = true;
            return;
        }

        // Rows are counted before and after appendItems so the change is known even when the
        // subclass drops duplicates; e.g. 10 rows then 15 gives an insert of 5 rows at position
        // 10.
        int fromIdx = getItemCount();
        appendItems(items);

        int toIdx = getItemCount();

        // An out-of-order page is still appended but leaves currentPage unchanged and only logs a
        // warning; e.g. with currentPage 2, page 3 moves it to 3 while page 5 keeps it at 2.
        if (loadedPage == currentPage + 1) {
            currentPage = loadedPage;
        } else {
            Logger.warn("the loaded page error current page:%d loadedPage: %d", currentPage, loadedPage);
        }

        if (toIdx > fromIdx) {
            if (fromIdx - 1 >= 0) {
                // 刷新原来的最后一项
                notifyItemChanged(fromIdx - 1);
            }
            notifyItemRangeInserted(fromIdx, toIdx - fromIdx);
        } else {
            // 虽然传入了非空的items但是由于和adapter中数据重复，所以数据量不增加
            this.noMoreData = true;
        }
    }

    public abstract void appendItems(List<? extends P> items);

    /**
     * Defaults for subclasses: no row spans the full width and no divider shows unless overridden.
     */
    public boolean isFullSpan(int position) {
        return false;
    }

    public boolean isDividerVisible(int position) {
        return false;
    }
}
