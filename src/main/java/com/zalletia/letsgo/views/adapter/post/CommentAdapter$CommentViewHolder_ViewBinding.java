/*
 * Binds CommentViewHolder's text field to the comment_tv view of a row through ButterKnife,
 * failing at construction if that view is missing or not a TextView. unbind sets both the field
 * and the stored target to null, and a second call throws IllegalStateException.
 */
package com.zalletia.letsgo.views.adapter.post;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class CommentAdapter$CommentViewHolder_ViewBinding implements Unbinder {
    public CommentAdapter.CommentViewHolder target;

    @UiThread
    public CommentAdapter$CommentViewHolder_ViewBinding(CommentAdapter.CommentViewHolder target, View source) {
        this.target = target;
        
        target.commentTv = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'commentTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentAdapter.CommentViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.commentTv = null;
    }
}
