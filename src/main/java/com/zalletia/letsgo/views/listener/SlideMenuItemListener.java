package com.zalletia.letsgo.views.listener;

import com.zalletia.letsgo.views.widget.SlideMenuItem;

/**
 * Receives the SlideMenuItem that was tapped.
 */
public interface SlideMenuItemListener {
    /**
     * when the menu item is clicked
     */
    void onClick(SlideMenuItem view);
}
