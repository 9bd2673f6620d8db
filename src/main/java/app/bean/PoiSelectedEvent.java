package app.bean;

import com.zalletia.letsgo.pojo.proto.post.Poi;

public class PoiHolderG {
    public final Poi poi;

    /**
     * Stores the given Poi reference unchanged; null is not rejected.
     */
    public PoiHolderG(Poi poi) {
        this.poi = poi;
    }
}
