/*
 * Represents one row of a slide menu as an inflated view that acts as its own touch listener.
 * Touches recolor the background through press, cancel and release. A release marks the item
 * selected and passes it to the SlideMenuItemListener, and select and deselect set the same states
 * from code. Text takes highlightColor only after setHighlightColor sets colorSet, while icons are
 * tinted with it either way.
 */
package com.zalletia.letsgo.views.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.views.listener.SlideMenuItemListener;

public class SlideMenuItem implements View.OnTouchListener {

    private int index;
    private String text;
    private int state;
    private View view;
    private TextView textView;
    private ImageView iconView;
    private TextView notificationView;

    private int pressedColor;
    private int unpressedColor;
    private int unselectedColor;
    private int highlightColor;

    private SlideMenuItemListener listener;
    private boolean selected;
    private boolean colorSet;

    /**
     * With icon false, no icon view is looked up and iconView stays null, so setIcon must only be
     * called on items built with icon true.
     */
    public SlideMenuItem(Context context, boolean icon) {
        if (!icon) {
            view = LayoutInflater.from(context).inflate(R.layout.slide_item_no_icon, null);
            textView = (TextView) view.findViewById(R.id.section_text);
            notificationView = (TextView) view.findViewById(R.id.section_notification);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.slide_item_icon, null);
            textView = (TextView) view.findViewById(R.id.section_text);
            iconView = (ImageView) view.findViewById(R.id.section_icon);
            notificationView = (TextView) view.findViewById(R.id.section_notification);
        }

        view.setOnTouchListener(this);

        pressedColor = context.getResources().getColor(R.color.pressed);
        unpressedColor = context.getResources().getColor(R.color.unpressed);
        unselectedColor = context.getResources().getColor(R.color.unselected);
        // Until setHighlightColor runs, this grey tints icons, but text keeps its layout color
        // because colorSet is false.
        highlightColor = Color.rgb(98, 98, 98);

        selected = false;
        colorSet = false;
        state = 0;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean success;

        // Down, cancel and up return true. Any other action, such as a move, returns false and
        // leaves the colors unchanged.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            view.setBackgroundColor(pressedColor);
            success = true;

        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            // A cancelled press returns to the background for the current selection state, the
            // same one select or deselect would set.
            if (selected) {
                view.setBackgroundColor(unselectedColor);
            } else {
                view.setBackgroundColor(unpressedColor);
            }
            success = true;

        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Only this item is marked selected; nothing here deselects any other item.
            selected = true;
            view.setBackgroundColor(unselectedColor);

            if (colorSet) {
                textView.setTextColor(highlightColor);
            }

            // The listener receives this item, so its index and text can identify which row was
            // released.
            if (listener != null) {
                listener.onClick(this);
            }

            success = true;

        } else {
            success = false;
        }

        return success;
    }

    public void select() {
        selected = true;
        view.setBackgroundColor(unselectedColor);
        if (colorSet) {
            textView.setTextColor(highlightColor);
        }
    }

    public void deselect() {
        selected = false;
        view.setBackgroundColor(unpressedColor);
        if (colorSet) {
            // Without a highlight color the text color is left as it is, so deselect never forces
            // black onto an item that was never highlighted.
            textView.setTextColor(Color.BLACK);
        }
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setListener(SlideMenuItemListener listener) {
        this.listener = listener;
    }

    public View getView() {
        return view;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        textView.setText(text);
    }

    public void setIcon(Drawable icon) {
        iconView.setImageDrawable(icon);
        iconView.setColorFilter(highlightColor);
    }

    /**
     * Returns this so calls can be chained. A shown icon is re-tinted at once, but the text only
     * takes the color on its next select or release.
     */
    public SlideMenuItem setHighlightColor(int color) {
        colorSet = true;
        highlightColor = color;
        if (iconView != null) {
            iconView.setColorFilter(color);
        }
        return this;
    }

    public boolean isColorSet() {
        return colorSet;
    }

    public int getHighlightColor() {
        return highlightColor;
    }
}
