/*
 * Holds one Poi in a final field set by the constructor.
 */
package com.zalletia.letsgo.events;

import com.zalletia.letsgo.pojo.proto.post.Poi;

public class PoiEvent {
    public PoiEvent(Poi poi) {
        this.poi = poi;
    }

    public final Poi poi;
}
