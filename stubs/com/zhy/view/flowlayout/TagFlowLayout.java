// Stand-in for hongyang's TagFlowLayout: a FlowLayout of one view per adapter item; a tap on one goes to the tag
// click listener with its position.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TagFlowLayout extends FlowLayout {
  public interface OnTagClickListener {
    boolean onTagClick(View view, int position, FlowLayout parent);
  }

  private TagAdapter<?> adapter;
  private OnTagClickListener onTagClickListener;

  public TagFlowLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public void setAdapter(TagAdapter adapter) {
    this.adapter = adapter;
    removeAllViews();
    for (int i = 0; i < adapter.getCount(); i++) {
      View tag = adapter.getView(this, i, adapter.getItem(i));
      final int position = i;
      tag.setOnClickListener(v -> {
        if (onTagClickListener != null) onTagClickListener.onTagClick(v, position, this);
      });
      addView(tag);
    }
  }

  public TagAdapter getAdapter() {
    return adapter;
  }

  public void setOnTagClickListener(OnTagClickListener listener) {
    this.onTagClickListener = listener;
  }
}
