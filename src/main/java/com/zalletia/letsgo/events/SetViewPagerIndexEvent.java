/*
 * Holds one final int index with no range check.
 */
package com.zalletia.letsgo.events;

/**
 * 用于设置当前 ViewPager 状态
 */
public class SetViewPagerIndexEvent {
    public SetViewPagerIndexEvent(int index) {
        this.index = index;
    }

    public final int index;
}
