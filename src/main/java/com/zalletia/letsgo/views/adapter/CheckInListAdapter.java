/*
 * Lists check-in posts, appending each new page while dropping any post whose id was already seen.
 * Each post is bound to a PostCheckInViewHolder, which also receives this adapter and the hosting
 * activity.
 */
package com.zalletia.letsgo.views.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;
import com.zalletia.letsgo.views.adapter.post.viewholder.PostCheckInViewHolder;

import app.util.CommonUtils;

import java.util.List;
import java.util.Set;

public class CheckInListAdapter extends RecyclerViewAppendAdapter<PostCheckInViewHolder, XMPost> {
  public Set<Integer> spotIds;
  public List<XMPost> posts;

  @Override
  public void appendItems(List<? extends XMPost> posts) {
    if (CommonUtils.isEmptyList(posts)) return;
    for (XMPost p : posts) {
      addPostIfAbsent(p);
    }
  }

  /**
   * spotIds records every id added to posts, so adding the same id a second time, whether across
   * pages or within one page, does nothing.
   */
  public final void addPostIfAbsent(XMPost post) {
    if (!spotIds.contains(post.getId())) {
      spotIds.add(post.getId());
      posts.add(post);
    }
  }

  @Override
  public void onBindViewHolder(PostCheckInViewHolder holder, int position) {
    XMPost post = posts.get(position);
    // getActivity() must return an RxAppCompatActivity, or this cast fails.
    holder.bindPost((RxAppCompatActivity) getActivity(), post, this);
  }

  @Override
  public PostCheckInViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post_check_in, parent, false);
    return new PostCheckInViewHolder(view);
  }

  @Override
  public int getItemCount() {
    return posts.size();
  }

  protected CheckInListAdapter() {
    // The base adapter receives a null list and a null activity; the items are kept in posts
    // instead.
    super((List<XMPost>) null, (Activity) null);
  }
}
