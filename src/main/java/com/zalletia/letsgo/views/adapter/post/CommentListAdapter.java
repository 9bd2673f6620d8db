/*
 * Lists Comment objects, one row each, and supports paged appends as well as single inserts and
 * removals that send item-level change notices. A non-empty list given to the constructor is kept
 * by reference; otherwise an empty list is created, so the count starts at zero.
 */
package com.zalletia.letsgo.views.adapter.post;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.post.Comment;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;
import com.zalletia.letsgo.views.adapter.post.viewholder.CommentViewHolder;

import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentListAdapter extends RecyclerViewAppendAdapter<CommentViewHolder, Comment> {
    public List<Comment> comments;

    public CommentListAdapter(List<Comment> comments, Activity activity) {
        super(comments, activity);
        if (CommonUtils.isNotEmptyList(comments)) {
            this.comments = comments;
        } else {
            this.comments = new ArrayList<>();
        }
    }

    @Override
    public void appendItems(List<? extends Comment> items) {
        for (Comment c : items) {
            this.comments.add(c);
        }
    }

    /**
     * Finds the first comment with an equal id and removes it; nothing changes when no id matches.
     * Example: with 5 comments and a match at index 1, 4 remain; row 1 is reported removed and
     * rows 1 to 3 are reported changed so their bound positions refresh.
     */
    public void removeComment(Comment comment) {
        int pos = -1;
        for (int i = 0; i < comments.size(); i++) {
            if (comments.get(i).getId().equals(comment.getId())) {
                pos = i;
                break;
            }
        }
        if (pos >= 0) {
            comments.remove(pos);
        }
        if (pos >= 0) {
            this.notifyItemRemoved(pos);
            this.notifyItemRangeChanged(pos, comments.size() - pos);
        }
    }

    public void addComment(Comment comment) {
        comments.add(comment);
        // The new comment is last, so its index is the size minus one.
        this.notifyItemInserted(comments.size() - 1);
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.item_comment,
                parent, false);
        return new CommentViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        holder.bind(getActivity(), comments.get(position), false);
    }
}
