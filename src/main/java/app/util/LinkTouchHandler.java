/*
 * Decides, when a finger lifts over a text view, whether the touch hit a clickable span and runs
 * that span, or else passes the tap as a click to the nearest clickable ancestor. onTouch finds
 * the span through linkAt, which maps the touch point into layout coordinates, and falls back to
 * performAncestorClick. getInstance hands out one shared instance.
 */
package app.util;

import android.text.Layout;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

/**
 * Touch handling of a text with links inside a clickable list item: a tap on a link runs the
 * link; a tap anywhere else is the nearest clickable ancestor's click (the text view itself
 * would otherwise take it, as a LinkMovementMethod makes it clickable).
 */
public class LinkTouchHandler extends LinkMovementMethod implements View.OnTouchListener {

    /**
     * Created on the first getInstance call and returned to every later caller.
     */
    private static LinkTouchHandler instance;

    public static LinkTouchHandler getInstance() {
        if (instance == null) {
            instance = new LinkTouchHandler();
        }
        return instance;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only a text view has the layout and spans the lookup needs, so other views get false and
        // keep their own touch handling.
        if (!(v instanceof TextView)) {
            return false;
        }
        TextView widget = (TextView) v;
        ClickableSpan link = linkAt(widget, event);
        // Acting only on the lift means one tap gives one click, not one on down and another on
        // up.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (link != null) {
                link.onClick(widget);
            } else {
                performAncestorClick(widget);
            }
        }
        // Returning true for every event of a text view consumes the whole gesture, so the view's
        // own onTouchEvent never runs.
        return true;
    }

    private static ClickableSpan linkAt(TextView widget, MotionEvent event) {
        CharSequence text = widget.getText();
        Layout layout = widget.getLayout();
        if (!(text instanceof Spanned) || layout == null) {
            return null;
        }
        // Moves the view-relative point into layout space by removing the total padding and adding
        // the scroll. A touch at x=50 with 16 px left padding and no scroll lands at x=34.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int line = layout.getLineForVertical(y);
        // Without this bounds check, getOffsetForHorizontal would snap to the nearest character,
        // so a tap in the blank space after a line ending in a link would open the link.
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return null;
        }
        int offset = layout.getOffsetForHorizontal(line, x);
        // The empty range at the offset finds the spans that cover that character. When several
        // overlap, only the first returned runs.
        ClickableSpan[] links = ((Spanned) text).getSpans(offset, offset, ClickableSpan.class);
        return links.length > 0 ? links[0] : null;
    }

    private static void performAncestorClick(View view) {
        ViewParent parent = view.getParent();
        // The walk stops at the view root, whose parent is not a View. If no ancestor is
        // clickable, the tap does nothing.
        while (parent instanceof View) {
            View ancestor = (View) parent;
            if (ancestor.isClickable()) {
                ancestor.performClick();
                return;
            }
            parent = ancestor.getParent();
        }
    }
}
