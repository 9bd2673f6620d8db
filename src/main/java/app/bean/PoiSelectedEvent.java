/*
 * Carries one Poi in a public final field fixed at construction.
 */
package app.bean;

import com.zalletia.letsgo.pojo.proto.post.Poi;

public class PoiSelectedEvent {
    public final Poi poi;

    public PoiSelectedEvent(Poi poi) {
        this.poi = poi;
    }
}
