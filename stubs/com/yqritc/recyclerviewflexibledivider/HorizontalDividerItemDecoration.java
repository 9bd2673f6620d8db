// Stand-in for yqritc's HorizontalDividerItemDecoration: a line under each item of a vertical list, inset by the
// left and right margins.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {
  HorizontalDividerItemDecoration(Builder builder) {
    super(builder);
  }

  @Override
  protected void setOffset(Rect outRect) {
    outRect.set(0, 0, 0, size);
  }

  @Override
  protected Rect bounds(RecyclerView parent, View child) {
    // Always below the child here; yqritc's class draws it above the child in a reversed layout.
    int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin + (int) child.getTranslationY();
    return new Rect(parent.getPaddingLeft() + marginStart, top, parent.getWidth() - parent.getPaddingRight() - marginEnd, top + size);
  }

  public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {
    public Builder(Context context) {
      super(context);
    }

    public HorizontalDividerItemDecoration build() {
      return new HorizontalDividerItemDecoration(this);
    }
  }
}
