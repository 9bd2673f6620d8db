/*
 * Compares two XMPost lists for DiffUtil. Items match on id, and a matched item counts as changed
 * only when its title or timestamp differs.
 */
package com.zalletia.letsgo.utils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.zalletia.letsgo.pojo.proto.post.XMPost;

import java.util.List;

public class XMPostDiffCallback extends DiffUtil.Callback {

    public final List<XMPost> oldList;
    public final List<XMPost> newList;

    public XMPostDiffCallback(List<XMPost> oldList, List<XMPost> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).getId().equals(newList.get(newItemPosition).getId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        XMPost oldPost = oldList.get(oldItemPosition);
        XMPost newPost = newList.get(newItemPosition);
        // Changes to any other field do not mark an item as changed. Title and timestamp must both
        // be non-null on the old post.
        return oldPost.getTitle().equals(newPost.getTitle())
                && oldPost.getTimestamp().equals(newPost.getTimestamp());
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // Uses DiffUtil's default, which returns null, so a changed item is rebound in full
        // instead of partially.
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }
}
