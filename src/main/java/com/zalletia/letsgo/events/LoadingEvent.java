/*
 * Holds a boxed Boolean loading flag, which may also be null.
 */
package com.zalletia.letsgo.events;

public class LoadingEvent {
    public LoadingEvent(Boolean loading) {
        this.loading = loading;
    }

    public final Boolean loading;
}
