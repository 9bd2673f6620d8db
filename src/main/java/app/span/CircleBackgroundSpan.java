package app.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

public class CircleBackgroundSpan implements LineBackgroundSpan {

    /**
     * Radius of the circle; the center is placed this far below the bottom of the line.
     */
    public final float radius;

    /**
     * Color of the circle; 0 keeps the paint's current color.
     */
    public final int color;

    public CircleBackgroundSpan(float radius, int color) {
        this.radius = radius;
        this.color = color;
    }

    @Override
    public void drawBackground(Canvas c, Paint p, int left, int right, int top, int baseline, int bottom,
                               CharSequence text, int start, int end, int lineNumber) {
        // The paint is passed in by the caller, so its color is saved here and put back once the
        // circle is drawn.
        int paintColor = p.getColor();

        if (color != 0) {
            p.setColor(color);
        }

        // The sum is divided as an int before widening, so left 0 and right 5 give a center of
        // 2.0, not 2.5.
        float cx = (left + right) / 2;
        float cy = bottom + radius;
        c.drawCircle(cx, cy, radius, p);
        p.setColor(paintColor);
    }
}
