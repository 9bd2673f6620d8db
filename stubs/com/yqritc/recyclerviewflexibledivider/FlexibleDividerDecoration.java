// Stand-in for yqritc's RecyclerView-FlexibleDivider (not served): a coloured divider of a given size after every
// item but the last, with margins; the horizontal and vertical decorations share this base.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {
  protected final Paint paint = new Paint();
  protected final int size;
  protected final int marginStart;
  protected final int marginEnd;

  protected FlexibleDividerDecoration(Builder<?> builder) {
    paint.setColor(builder.color);
    size = builder.size;
    marginStart = builder.marginStart;
    marginEnd = builder.marginEnd;
  }

  protected abstract void setOffset(Rect outRect);

  protected abstract Rect bounds(RecyclerView parent, View child);

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    int position = parent.getChildAdapterPosition(view);
    if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) setOffset(outRect);
  }

  @Override
  public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    for (int i = 0; i < parent.getChildCount(); i++) {
      View child = parent.getChildAt(i);
      int position = parent.getChildAdapterPosition(child);
      if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) continue;
      c.drawRect(bounds(parent, child), paint);
    }
  }

  @SuppressWarnings("unchecked")
  public static class Builder<T extends Builder<T>> {
    protected final Context context;
    /**
     * Without a color call this stub paints a fixed light grey, unlike the library, which by
     * default draws the theme's android:listDivider drawable.
     */
    private int color = 0xFFE0E0E0;
    private int size = 2;
    private int marginStart;
    private int marginEnd;

    public Builder(Context context) {
      this.context = context;
    }

    public T color(int color) {
      this.color = color;
      return (T) this;
    }

    public T size(int size) {
      this.size = size;
      return (T) this;
    }

    public T marginResId(int startMarginId, int endMarginId) {
      marginStart = context.getResources().getDimensionPixelSize(startMarginId);
      marginEnd = context.getResources().getDimensionPixelSize(endMarginId);
      return (T) this;
    }
  }
}
