/*
 * Wraps one CityInfo in a public final field that cannot be reassigned.
 */
package app.bean;

import com.zalletia.letsgo.pojo.proto.config.CityInfo;

public class CityUpdatedEvent {
    public final CityInfo cityInfo;

    public CityUpdatedEvent(CityInfo cityInfo) {
        this.cityInfo = cityInfo;
    }
}
