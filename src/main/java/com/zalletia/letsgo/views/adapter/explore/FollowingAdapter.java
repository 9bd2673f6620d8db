/*
 * Declares a post adapter that reports no rows, ignores appended items and returns null from
 * onCreateViewHolder.
 */
package com.zalletia.letsgo.views.adapter.explore;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;

import java.util.List;

public class FollowingAdapter extends RecyclerViewAppendAdapter<RecyclerView.ViewHolder, XMPost> {
    @Override
    public void appendItems(List<? extends XMPost> items) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    protected FollowingAdapter() {
        // Passes a null activity, so getActivity returns null and fragment stays unset.
        super((List) null, (Activity) null);
    }
}
