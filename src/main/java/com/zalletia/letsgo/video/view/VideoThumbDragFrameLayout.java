package com.zalletia.letsgo.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The frame over the video's thumbnail strip in which the cover thumb (its last child) is dragged
 * sideways. The listener hears where the thumb is as a ratio of the way across, 0 at the left
 * and 1 at the right: while it moves, and once more where it is let go.
 */
public class VideoThumbDragFrameLayout extends FrameLayout {

    public interface OnSeekToListener {
        void onSeekToPosition(View view, double ratio);

        void onSeeking(View view, double ratio);
    }

    private OnSeekToListener onSeekToListener;

    public VideoThumbDragFrameLayout(Context context) {
        super(context);
    }

    public VideoThumbDragFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoThumbDragFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnSeekToListner(OnSeekToListener onSeekToListener) {
        this.onSeekToListener = onSeekToListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return getChildCount() > 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getChildCount() == 0) {
            return super.onTouchEvent(event);
        }
        View thumb = getChildAt(getChildCount() - 1);
        int travel = getWidth() - thumb.getWidth();
        // the thumb's centre follows the finger, within the frame
        float left = Math.max(0, Math.min(travel, event.getX() - thumb.getWidth() / 2f));
        thumb.setTranslationX(left - thumb.getLeft());
        double ratio = travel > 0 ? left / travel : 0d;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (onSeekToListener != null) {
                    onSeekToListener.onSeeking(thumb, ratio);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (onSeekToListener != null) {
                    onSeekToListener.onSeekToPosition(thumb, ratio);
                }
                return true;
            default:
                return true;
        }
    }
}
