package com.zalletia.letsgo.network.checkin;

import com.zalletia.letsgo.pojo.proto.CheckInBanner;
import com.zalletia.letsgo.pojo.proto.CheckInOperation;
import com.zalletia.letsgo.pojo.proto.CheckInSpot;

import java.util.List;

import r5.l_2;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CheckInAPI {

    /**
     * The search endpoints below share this query-plus-page signature; page selects one page of
     * results.
     */
    @GET("/v2/checkin_spots")
    l_2<List<CheckInSpot>> getCheckInSpots(@Query("query") String query,@Query("page") int page);

    /**
     * The spots around the given coordinates.
     */
    @GET("/v2/checkin_spots")
    Observable<List<CheckInSpot>> getCheckInSpots(@Query("lat") String lat, @Query("lng") String lng, @Query("page") int page);

    /**
     * The value fills the spot_id path segment and is URL-encoded by Retrofit.
     */
    @GET("/v2/checkin_spots/{spot_id}")
    l_2<CheckInSpot> getCheckInSpot(@Path("spot_id") String query);

    @GET("/v2/checkin_spots/search_city")
    l_2<List<CheckInSpot>> searchCity(@Query("query") String query,@Query("page") int page);

    @GET("/v2/checkin_spots/search_backup")
    l_2<List<CheckInSpot>> searchBackUp(@Query("query") String query,@Query("page") int page);

    @GET("/v2/checkin_spots/search_nearby")
    l_2<List<CheckInSpot>> searchNearby(@Query("query") String query,@Query("page") int page);

    @GET("/v2/checkin_banners")
    l_2<List<CheckInBanner>> getCheckInBanners();

    /**
     * The value fills the spot_id path segment, as in getCheckInSpot.
     */
    @GET("/v2/checkin_spots/{spot_id}/operation")
    l_2<CheckInOperation> getCheckInOperation(@Path("spot_id") String query);
}
