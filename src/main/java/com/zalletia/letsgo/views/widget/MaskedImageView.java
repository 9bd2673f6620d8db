package com.zalletia.letsgo.views.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view whose picture takes the shape of its background, e.g. a chat bubble: the image
 * shows only where the background drawable is opaque. Without a background it draws as a plain
 * image view.
 */
public class MaskedImageView extends AppCompatImageView {
    private final Paint maskPaint = new Paint();

    public MaskedImageView(Context context) {
        super(context);
    }

    public MaskedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaskedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void draw(Canvas canvas) {
        Drawable mask = getBackground();
        if (mask == null) {
            super.draw(canvas);
            return;
        }
        // the background is the mask: draw it, then only the image pixels inside it
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        mask.setBounds(0, 0, getWidth(), getHeight());
        mask.draw(canvas);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.saveLayer(0, 0, getWidth(), getHeight(), maskPaint);
        onDraw(canvas);
        canvas.restoreToCount(layer);
    }
}
