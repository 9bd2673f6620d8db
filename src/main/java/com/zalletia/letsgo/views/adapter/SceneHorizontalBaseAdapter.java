/*
 * Base for the horizontal scene lists: subclasses supply a holder and fill it from one item. The
 * first position and the last position get their own view types, and the footer type inflates a
 * different layout. Subclasses must set activity and items before the RecyclerView asks for counts
 * or binds.
 */
package com.zalletia.letsgo.views.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.letsgo.R;

import java.util.List;

public abstract class SceneHorizontalBaseAdapter<T,P extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<P> {
  public static int headType = -1;
  public static int normalType = -2;
  public static int footerType = -3;

  public Activity activity;
  public List<T> items;

  public abstract void bindItem(T item, P holder, Activity activity);

  public abstract P createHolder(View view);

  @Override
  public int getItemViewType(int position) {
    // The head check runs first, so a list of one item gives that item the head type and never the
    // footer type.
    if (position == 0) {
      return headType;
    } else if (position == items.size() - 1) {
      return footerType;
    } else {
      return normalType;
    }
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(P holder, int position) {
    T item = items.get(position);
    bindItem(item, holder, activity);
  }

  @NonNull
  @Override
  public P onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View v;
    if (viewType == headType) {
      v = inflater.inflate(R.layout.scene_head, parent, false);
    } else if (viewType == footerType) {
      v = inflater.inflate(R.layout.scene_foot, parent, false);
    } else {
      // Normal rows inflate the same layout as the head, so only the footer looks different.
      v = inflater.inflate(R.layout.scene_head, parent, false);
    }
    return createHolder(v);
  }
}
