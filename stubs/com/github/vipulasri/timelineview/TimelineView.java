// Stand-in for vipulasri's TimelineView (not served): a marker dot on a vertical line; the first row has no line
// above the dot, the last none below, a single row neither.
package com.github.vipulasri.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class TimelineView extends View {
  public static final class LineType {
    public static final int NORMAL = 0;
    public static final int BEGIN = 1;
    public static final int END = 2;
    public static final int ONLYONE = 3;
  }

  private final Paint marker = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint line = new Paint();
  private boolean startLine = true;
  private boolean endLine = true;

  public TimelineView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // This stub fixes the colours and line width and ignores the attributes, unlike the library,
    // which reads its marker and line settings from XML.
    marker.setColor(0xFF9E9E9E);
    line.setColor(0xFFBDBDBD);
    line.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
  }

  public static int getTimeLineViewType(int position, int totalSize) {
    if (totalSize == 1) return LineType.ONLYONE;
    if (position == 0) return LineType.BEGIN;
    if (position == totalSize - 1) return LineType.END;
    return LineType.NORMAL;
  }

  public void initLine(int viewType) {
    startLine = viewType != LineType.BEGIN && viewType != LineType.ONLYONE;
    endLine = viewType != LineType.END && viewType != LineType.ONLYONE;
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    float cx = getWidth() / 2f;
    float cy = getHeight() / 2f;
    float r = Math.min(getWidth(), getHeight()) / 4f;
    if (startLine) canvas.drawLine(cx, 0, cx, cy - r, line);
    if (endLine) canvas.drawLine(cx, cy + r, cx, getHeight(), line);
    canvas.drawCircle(cx, cy, r, marker);
  }
}
