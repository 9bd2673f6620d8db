/*
 * Holds a boxed Boolean, so opened may be null as well as true or false.
 */
package com.zalletia.letsgo.events;

/**
 * 抽屉是否打开自定义事件
 */
public class DrawerStatusEvent {
    public DrawerStatusEvent(Boolean opened) {
        this.opened = opened;
    }

    public final Boolean opened;
}
