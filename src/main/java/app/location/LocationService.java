package app.location;

import com.zalletia.letsgo.network.checkin.CheckInAPI;
import com.zalletia.letsgo.pojo.proto.CheckInOperation;
import com.zalletia.letsgo.pojo.proto.CheckInSpot;

import app.service.ApiClient;
import app.util.RxUtils;

import java.util.List;

import io.reactivex.Observable;

/**
 * Check-in spots (ServiceLocator.getLocationService()), on CheckInAPI. Every request is passed
 * through RxUtils.ioToMainTransformer.
 */
public class LocationService {
    public final CheckInAPI api;

    public LocationService() {
        api = ApiClient.getInstance().getRetrofit().create(CheckInAPI.class);
    }

    public Observable<CheckInSpot> getSpot(String spotId) {
        return api.getCheckInSpot(spotId).compose(RxUtils.ioToMainTransformer());
    }

    /**
     * Whether the user has checked in at the spot, and the post if so.
     */
    public Observable<CheckInOperation> getOperation(String spotId) {
        return api.getCheckInOperation(spotId).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<List<CheckInSpot>> getCheckInSpots(String lat, String lng, int page) {
        return api.getCheckInSpots(lat, lng, page).compose(RxUtils.ioToMainTransformer());
    }

    /**
     * Spots in the user's city that match the query.
     */
    public Observable<List<CheckInSpot>> getSpotsByQuery(String query, int page) {
        return api.searchCity(query, page).compose(RxUtils.ioToMainTransformer());
    }

    /**
     * Spots near the user that match the query.
     */
    public Observable<List<CheckInSpot>> getSpotsByNearby(String query, int page) {
        return api.searchNearby(query, page).compose(RxUtils.ioToMainTransformer());
    }

    /**
     * The wider search, used for category words.
     */
    public Observable<List<CheckInSpot>> getSpotsByCategory(String query, int page) {
        return api.searchBackUp(query, page).compose(RxUtils.ioToMainTransformer());
    }
}
