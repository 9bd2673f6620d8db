/*
 * Converts between three scales: values between absoluteMin and absoluteMax, handle positions
 * normalized from 0 to 1, and screen x coordinates inset by one handle width on each side. thumbAt
 * picks the handle under a touch, and moveThumb moves it while keeping the handles at least
 * minCutTime apart. notifyListener reports on press and release, and during drags only when
 * setNotifyWhileDragging(true) is set. onDraw draws from the same normalized positions.
 */
package com.zalletia.letsgo.video.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Picks a range [min, max] of a video between absoluteMin and absoluteMax (in ms) with two
 * handles over the thumbnail strip. The handles sit outside the range, so the range spans the
 * width less one handle on each side; they never come closer than min_cut_time.
 */
public class RangeSeekBar extends View {
    public enum Thumb {MIN, MAX}

    public interface OnRangeSeekBarChangeListener {
        /**
         * action is the MotionEvent code ACTION_DOWN, ACTION_MOVE or ACTION_UP, and isMin is true
         * when the MIN handle is the one being moved.
         */
        void onRangeChanged(RangeSeekBar rangeSeekBar, long minValue, long maxValue, int action, boolean isMin, Thumb pressedThumb);
    }

    private final long absoluteMin;
    private final long absoluteMax;
    private final float thumbWidth;
    private final float defaultHeight;
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    // normalized positions of the handles, 0..1 over the range
    private double normalizedMin = 0d;
    private double normalizedMax = 1d;
    private long minCutTime = 0;
    private boolean notifyWhileDragging = false;
    private Thumb pressedThumb;
    private OnRangeSeekBarChangeListener listener;

    public RangeSeekBar(Context context, long absoluteMin, long absoluteMax) {
        super(context);
        this.absoluteMin = absoluteMin;
        this.absoluteMax = absoluteMax;
        float density = getResources().getDisplayMetrics().density;
        // Sizes are given in dp and scaled to pixels: at density 2 a handle is 40 px wide and the
        // default height is 124 px.
        thumbWidth = 20 * density;
        defaultHeight = 62 * density;
        thumbPaint.setColor(Color.WHITE);
        shadePaint.setColor(0x99000000);
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setNotifyWhileDragging(boolean notifyWhileDragging) {
        this.notifyWhileDragging = notifyWhileDragging;
    }

    public void setMin_cut_time(long minCutTime) {
        this.minCutTime = minCutTime;
    }

    public long getSelectedMinValue() {
        return toValue(normalizedMin);
    }

    public long getSelectedMaxValue() {
        return toValue(normalizedMax);
    }

    public void setSelectedMinValue(long value) {
        // Clamped so the minimum cannot pass the current maximum; minCutTime is not applied to
        // values set this way.
        normalizedMin = Math.min(toNormalized(value), normalizedMax);
        invalidate();
    }

    public void setSelectedMaxValue(long value) {
        normalizedMax = Math.max(toNormalized(value), normalizedMin);
        invalidate();
    }

    private long toValue(double normalized) {
        // Linear interpolation, truncated to a long: with bounds 0 and 10000, 0.25 gives 2500.
        return (long) (absoluteMin + normalized * (absoluteMax - absoluteMin));
    }

    private double toNormalized(long value) {
        // A zero-width range would divide by zero, so in that case every value maps to 0.
        if (absoluteMax == absoluteMin) {
            return 0d;
        }
        // Out-of-range values are clamped: with bounds 0 and 10000, 12000 gives 1 and -500 gives
        // 0.
        return Math.max(0d, Math.min(1d, (double) (value - absoluteMin) / (absoluteMax - absoluteMin)));
    }

    private float toScreen(double normalized) {
        // With a width of 1000 px and a 40 px handle, 0.5 lands at 40 + 0.5 times 920 = 500.
        return (float) (thumbWidth + normalized * (getWidth() - 2 * thumbWidth));
    }

    private double toNormalizedFromScreen(float x) {
        float range = getWidth() - 2 * thumbWidth;
        // Before layout the width is 0, which leaves no track, so every x reads as position 0.
        if (range <= 0) {
            return 0d;
        }
        return Math.max(0d, Math.min(1d, (x - thumbWidth) / range));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An unspecified width falls back to the screen width; any height that is not exact,
        // including an AT_MOST limit, becomes defaultHeight.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? getResources().getDisplayMetrics().widthPixels : MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : (int) defaultHeight;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float minX = toScreen(normalizedMin);
        float maxX = toScreen(normalizedMax);
        int height = getHeight();
        // shade what lies outside the range, then the two handles and the frame between them
        canvas.drawRect(thumbWidth, 0, minX, height, shadePaint);
        canvas.drawRect(maxX, 0, getWidth() - thumbWidth, height, shadePaint);
        // The min handle is drawn to the left of minX and the max handle to the right of maxX,
        // outside the selected span.
        canvas.drawRect(minX - thumbWidth, 0, minX, height, thumbPaint);
        canvas.drawRect(maxX, 0, maxX + thumbWidth, height, thumbPaint);
        float line = thumbWidth / 6;
        canvas.drawRect(minX, 0, maxX, line, thumbPaint);
        canvas.drawRect(minX, height - line, maxX, height, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressedThumb = thumbAt(x);
                if (pressedThumb == null) {
                    // A press on neither handle goes to View's default handling, so this view does
                    // not take over the gesture.
                    return super.onTouchEvent(event);
                }
                setPressed(true);
                notifyListener(MotionEvent.ACTION_DOWN);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != null) {
                    moveThumb(x);
                    if (notifyWhileDragging) {
                        notifyListener(MotionEvent.ACTION_MOVE);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            // A cancel is handled like a release: the handle moves to the last x and the listener
            // gets ACTION_UP.
            case MotionEvent.ACTION_CANCEL:
                if (pressedThumb != null) {
                    moveThumb(x);
                    setPressed(false);
                    notifyListener(MotionEvent.ACTION_UP);
                    // Cleared only after notifying, so the listener still sees which handle was
                    // released.
                    pressedThumb = null;
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * The handle under x, the nearer one where both are; null when x hits neither.
     */
    private Thumb thumbAt(float x) {
        float minX = toScreen(normalizedMin);
        float maxX = toScreen(normalizedMax);
        // Each hit zone covers the drawn handle plus one handle width on either side: with a 40 px
        // handle and minX at 200, the drawn min handle spans 160 to 200 and its zone spans 120 to
        // 240.
        boolean onMin = x >= minX - thumbWidth * 2 && x <= minX + thumbWidth;
        boolean onMax = x >= maxX - thumbWidth && x <= maxX + thumbWidth * 2;
        if (onMin && onMax) {
            // When the zones overlap, as they do when the handles are close, the handle whose
            // inner edge is nearer to x wins; a tie goes to MIN.
            return Math.abs(x - minX) <= Math.abs(x - maxX) ? Thumb.MIN : Thumb.MAX;
        }
        return onMin ? Thumb.MIN : onMax ? Thumb.MAX : null;
    }

    private void moveThumb(float x) {
        // The minimum gap in normalized units: a minCutTime of 3000 over a 0 to 10000 range gives
        // 0.3, so with the max at 0.5 the min stops at 0.2.
        double minGap = absoluteMax == absoluteMin ? 0d : (double) minCutTime / (absoluteMax - absoluteMin);
        double position = toNormalizedFromScreen(x);
        if (pressedThumb == Thumb.MIN) {
            normalizedMin = Math.max(0d, Math.min(position, normalizedMax - minGap));
        } else {
            normalizedMax = Math.min(1d, Math.max(position, normalizedMin + minGap));
        }
        invalidate();
    }

    private void notifyListener(int action) {
        if (listener != null) {
            listener.onRangeChanged(this, getSelectedMinValue(), getSelectedMaxValue(), action, pressedThumb == Thumb.MIN, pressedThumb);
        }
    }
}
