package app.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.zalletia.letsgo.R;

/**
 * A label drawn in front of a post title (the post's remark): its text in textColor at textSizeSp
 * on a rounded box of the app's main colour with corners of radiusDp.
 */
public class RoundedBackgroundSpan extends ReplacementSpan {

    private final int textColor;
    private final int backgroundColor;
    private final float textSize;
    private final float radius;
    private final float padding;

    public RoundedBackgroundSpan(Context context, int textColor, int textSizeSp, int radiusDp) {
        this.textColor = textColor;
        this.backgroundColor = ContextCompat.getColor(context, R.color.app_main_color);
        this.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                context.getResources().getDisplayMetrics());
        this.radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radiusDp,
                context.getResources().getDisplayMetrics());
        this.padding = radius;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Paint labelPaint = labelPaint(paint);
        // the label's width plus its padding, and as much again as a gap before the title
        return Math.round(labelPaint.measureText(text, start, end) + padding * 3);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        Paint labelPaint = labelPaint(paint);
        float width = labelPaint.measureText(text, start, end) + padding * 2;
        Paint.FontMetrics metrics = labelPaint.getFontMetrics();
        // the box is centred on the line's text and holds the smaller label text
        float centerY = y + (paint.descent() + paint.ascent()) / 2;
        float halfHeight = (metrics.descent - metrics.ascent) / 2 + padding / 2;
        RectF box = new RectF(x, centerY - halfHeight, x + width, centerY + halfHeight);
        labelPaint.setColor(backgroundColor);
        canvas.drawRoundRect(box, radius, radius, labelPaint);
        labelPaint.setColor(textColor);
        float baseline = centerY - (metrics.descent + metrics.ascent) / 2;
        canvas.drawText(text, start, end, x + padding, baseline, labelPaint);
    }

    private Paint labelPaint(Paint paint) {
        Paint labelPaint = new Paint(paint);
        labelPaint.setTextSize(textSize);
        return labelPaint;
    }
}
