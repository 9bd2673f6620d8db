/*
 * Holds one final int index; no range check is made, so any value passes.
 */
package com.zalletia.letsgo.events;

public class OnViewPagerIndexChangeEvent {
    public OnViewPagerIndexChangeEvent(int index) {
        this.index = index;
    }

    public final int index;
}
