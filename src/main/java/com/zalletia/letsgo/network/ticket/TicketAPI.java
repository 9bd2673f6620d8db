/*
 * Declares the Retrofit contract for ticket orders and payment, province, city and district
 * lookup, prices, coupons and order extras. Each method returns an RxJava Observable that makes
 * its request when subscribed. Paths that start with "/" resolve against the host of the base URL,
 * so any path in that base URL is dropped. Form-encoded methods send their @Field values as a
 * urlencoded body; @Body methods hand their object to the Retrofit converter.
 */
package com.zalletia.letsgo.network.ticket;

import com.zalletia.letsgo.pojo.proto.RecGoLifeProduct;
import com.zalletia.letsgo.pojo.proto.RetInfo;
import com.zalletia.letsgo.pojo.proto.advertisement.Banner;
import com.zalletia.letsgo.pojo.proto.coupon.FeedCoupon;
import com.zalletia.letsgo.pojo.proto.ticket.AdministrativeUnit;
import com.zalletia.letsgo.pojo.proto.ticket.DataProxy;
import com.zalletia.letsgo.pojo.proto.ticket.GetPriceInfoResp;
import com.zalletia.letsgo.pojo.proto.ticket.GoOrderItem;
import com.zalletia.letsgo.pojo.proto.ticket.OrderBody;
import com.zalletia.letsgo.pojo.proto.ticket.OrderPatchBody;
import com.zalletia.letsgo.pojo.proto.ticket.OrderRet;
import com.zalletia.letsgo.pojo.proto.ticket.Promotion;
import com.zalletia.letsgo.pojo.proto.ticket.RedPackageShareInfo;
import com.zalletia.letsgo.pojo.proto.ticket.TicketInfo;
import com.zalletia.letsgo.pojo.proto.user.Express;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface TicketAPI {

    /**
     * Sends channel, amount, order_no and subject as form fields; the reply is a raw Map, so
     * callers read the charge by key rather than through a typed model.
     */
    @FormUrlEncoded
    @POST("/v1/pay")
    Observable<Map> createPayCharge(@Field("channel")String channel, @Field("amount")int amount, @Field("order_no")String orderNo, @Field("subject")String subject);

    @POST("/v1/data_proxy")
    Observable<Object> postDataProxy(@Body DataProxy data_proxy);

    /**
     * The order id fills the path segment; getOrderDetail uses the same /v2/orders/{order_id} path
     * with GET.
     */
    @DELETE("/v2/orders/{order_id}")
    Observable<RetInfo> deleteOrder(@Path("order_id") String orderId);

    @GET("/v1/provinces/{province_id}/cities")
    Observable<List<AdministrativeUnit>> getCityList(@Path("province_id") String provinceId);

    /**
     * Region lookup takes three steps: getProvinceList, then getCityList with a province id, then
     * this call with both ids in the path.
     */
    @GET("/v1/provinces/{province_id}/cities/{city_id}/districts")
    Observable<List<AdministrativeUnit>> getDistrictList(@Path("province_id") String provinceId, @Path("city_id") String cityId);

    @GET("/v1/feeds/{feedId}/tickets")
    Observable<TicketInfo> getTicketsInfo(@Path("feedId") int feedId);

    /**
     * getPriceList and getShippingList take the same play_id and provider_type queries and decode
     * into the same GetPriceInfoResp type; only their paths differ.
     */
    @GET("/v1/price")
    Observable<GetPriceInfoResp> getPriceList(@Query("play_id") int playId, @Query("provider_type") String providerType);

    @GET("/v1/shipping_list")
    Observable<GetPriceInfoResp> getShippingList(@Query("play_id") int playId, @Query("provider_type") String providerType);

    @GET("/v1/provinces")
    Observable<List<AdministrativeUnit>> getProvinceList();

    @GET("/v1/bonus")
    Observable<RedPackageShareInfo> getRedPackageShareInfo(@Query("order_id") String orderId, @Query("type") int type);

    @GET("/v1/incentive_fund_share")
    Observable<RedPackageShareInfo> getIncentiveShareInfo(@Query("order_id") String orderId, @Query("type") int type);

    @POST("/v2/orders")
    Observable<OrderRet> postOrder(@Body OrderBody orderBody);

    /**
     * Unlike patchOrder, which form-encodes a single order_state for /v1/orders/{order_no}, this
     * sends a whole OrderPatchBody to /v2/orders with no id in the path.
     */
    @PATCH("/v2/orders")
    Observable<OrderRet> patchOrderV2(@Body OrderPatchBody orderPatchBody);

    @POST("/v1/seat_orders")
    Observable<OrderRet> postSeatOrder(@Body OrderBody orderBody);

    @POST
    Observable<Response<OrderRet>> postThirdParyOrder(@Url String url, @Body RequestBody content);

    @FormUrlEncoded
    @PATCH("/v1/orders/{order_no}")
    Observable<RetInfo> patchOrder(@Path("order_no") String orderNo, @Field("order_state") String orderState);

    @GET("/v1/promotion/{promotionId}")
    Observable<Promotion> getPromotion(@Path("promotionId") int promotionId);

    /**
     * Paging uses the start query, which receives the caller's offset.
     */
    @GET("/v2/go_orders")
    Observable<List<GoOrderItem>> getOrders(@Query("start") int offset);

    @GET("/v2/orders/{order_id}")
    Observable<OrderRet> getOrderDetail(@Path("order_id") String orderId);

    @GET("/v2/orders/{orderNo}/rec_go_life_products")
    Observable<List<RecGoLifeProduct>> getOrderRecLifeProducts(@Path("orderNo") String orderNo);

    @GET("/v2/order_banners")
    Observable<List<Banner>> getOrderBanners(@Query("order_id") String orderId);

    @PUT("/v2/go_orders/{orderNo}/cancel")
    Observable<RetInfo> cancelOrder(@Path("orderNo") String orderNo);

    @POST("/v2/fetch_coupon")
    Observable<FeedCoupon> fetchGoLifeCoupon(@Body FeedCoupon feedCoupon);

    @FormUrlEncoded
    @POST("/v1/user/expresses")
    Observable<Express> saveExpressAddressV1(@Field("name") String name, @Field("mobile") String mobile, @Field("province") String province, @Field("city") String city, @Field("district") String district, @Field("address") String address);

    /**
     * Sends the same six form fields as saveExpressAddressV1, with the address id added to the
     * path.
     */
    @FormUrlEncoded
    @PATCH("/v1/user/expresses/{express_id}")
    Observable<Express> patchExpressAddressV1(@Path("express_id") int expressId, @Field("name") String name, @Field("mobile") String mobile, @Field("province") String province, @Field("city") String city, @Field("district") String district, @Field("address") String address);

}
