/*
 * Makes the footer below a post's comments open the full comment list for that post when tapped.
 */
package com.zalletia.letsgo.views.adapter.post.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.CommentListActivity;
import com.zalletia.letsgo.pojo.proto.post.XMPost;

public class CommentSectionFooterViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.footer_ll)
    public LinearLayout footerLl;

    public CommentSectionFooterViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * Launches CommentListActivity for the post from the given activity.
     */
    public static void openComments(final XMPost post, Activity activity, View v) {
        CommentListActivity.launch(post, activity);
    }

    /**
     * The listener captures both arguments, so a recycled holder must be rebound to point at the
     * new post.
     */
    public void bind(XMPost post, Activity activity) {
        footerLl.setOnClickListener(v -> openComments(post, activity, v));
    }
}
