/*
 * Carries one CityInfo in a public final field fixed at construction.
 */
package app.bean;

import com.zalletia.letsgo.pojo.proto.config.CityInfo;

public class CityChangedEvent {
    public final CityInfo cityInfo;

    public CityChangedEvent(CityInfo cityInfo) {
        this.cityInfo = cityInfo;
    }
}
