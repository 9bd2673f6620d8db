// Stand-in for yqritc's VerticalDividerItemDecoration: a line right of each item of a horizontal list, inset by the
// top and bottom margins.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VerticalDividerItemDecoration extends FlexibleDividerDecoration {
  VerticalDividerItemDecoration(Builder builder) {
    super(builder);
  }

  @Override
  protected void setOffset(Rect outRect) {
    outRect.set(0, 0, size, 0);
  }

  @Override
  protected Rect bounds(RecyclerView parent, View child) {
    // Always right of the child here; yqritc's class draws it left of the child in a reversed
    // layout.
    int left = child.getRight() + ((RecyclerView.LayoutParams) child.getLayoutParams()).rightMargin + (int) child.getTranslationX();
    return new Rect(left, parent.getPaddingTop() + marginStart, left + size, parent.getHeight() - parent.getPaddingBottom() - marginEnd);
  }

  public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {
    public Builder(Context context) {
      super(context);
    }

    public VerticalDividerItemDecoration build() {
      return new VerticalDividerItemDecoration(this);
    }
  }
}
