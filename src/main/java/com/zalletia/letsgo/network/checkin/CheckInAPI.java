/*
 * Retrofit endpoints for check-in spots, banners and per-spot operations; the spot searches take a
 * page parameter for paging.
 */
package com.zalletia.letsgo.network.checkin;

import com.zalletia.letsgo.pojo.proto.CheckInBanner;
import com.zalletia.letsgo.pojo.proto.CheckInOperation;
import com.zalletia.letsgo.pojo.proto.CheckInSpot;

import java.util.List;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CheckInAPI {

    /**
     * This overload and the coordinate one below share the same path and differ only in which
     * query parameters they send: a text query here, latitude and longitude there.
     */
    @GET("/v2/checkin_spots")
    Observable<List<CheckInSpot>> getCheckInSpots(@Query("query") String query,@Query("page") int page);

    /**
     * The spots around the given coordinates.
     */
    @GET("/v2/checkin_spots")
    Observable<List<CheckInSpot>> getCheckInSpots(@Query("lat") String lat, @Query("lng") String lng, @Query("page") int page);

    /**
     * The parameter named query fills the spot_id path segment, not a query string.
     */
    @GET("/v2/checkin_spots/{spot_id}")
    Observable<CheckInSpot> getCheckInSpot(@Path("spot_id") String query);

    @GET("/v2/checkin_spots/search_city")
    Observable<List<CheckInSpot>> searchCity(@Query("query") String query,@Query("page") int page);

    @GET("/v2/checkin_spots/search_backup")
    Observable<List<CheckInSpot>> searchBackUp(@Query("query") String query,@Query("page") int page);

    @GET("/v2/checkin_spots/search_nearby")
    Observable<List<CheckInSpot>> searchNearby(@Query("query") String query,@Query("page") int page);

    @GET("/v2/checkin_banners")
    Observable<List<CheckInBanner>> getCheckInBanners();

    /**
     * Same spot_id path substitution as getCheckInSpot, applied to the operation subresource.
     */
    @GET("/v2/checkin_spots/{spot_id}/operation")
    Observable<CheckInOperation> getCheckInOperation(@Path("spot_id") String query);
}
