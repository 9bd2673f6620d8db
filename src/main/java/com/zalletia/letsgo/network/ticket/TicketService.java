/*
 * Wraps TicketAPI so that ticket, order, address and payment calls go through one object. Each
 * public method forwards its arguments to the Retrofit proxy in ticketApi and composes the result
 * with RxUtils.ioToMainTransformer, so every call passes through the same transformer. Only
 * postThirdPartyOrder prepares data first, turning a string into a request body. As with the
 * Retrofit Observables underneath, no request is sent until the returned Observable is subscribed.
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
import com.zalletia.letsgo.pojo.proto.ticket.TicketInfo;
import com.zalletia.letsgo.pojo.proto.user.Express;

import app.util.RxUtils;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.service.ApiClient;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;

public class TicketService {

    /**
     * The proxy is created whenever a TicketService is constructed, from the Retrofit instance of
     * the ApiClient singleton. Because the field is public, callers can also reach TicketAPI
     * methods that have no wrapper here, such as getPromotion, getRedPackageShareInfo and
     * getIncentiveShareInfo.
     */
    public TicketAPI ticketApi = ApiClient.getInstance().getRetrofit().create(TicketAPI.class);

    public TicketService() { }

    public Observable<Object> postDataProxy(DataProxy param) {
        return ticketApi.postDataProxy(param).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<RetInfo> patchOrder(String orderNo, String orderState) {
        return ticketApi.patchOrder(orderNo, orderState).compose(RxUtils.ioToMainTransformer());
    }

    /**
     * The feedId argument is sent as the play_id query and platoform as provider_type;
     * getPriceList maps its arguments the same way.
     */
    public Observable<GetPriceInfoResp> getShippingList(int feedId, String platoform) {
        return ticketApi.getShippingList(feedId, platoform).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<TicketInfo> getTicketsInfo(int feedId) {
        return ticketApi.getTicketsInfo(feedId).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<Express> saveExpressAddress(String name, String mobile, String province, String city, String district, String address) {
        return ticketApi.saveExpressAddressV1(name, mobile, province, city, district, address)
                .compose(RxUtils.ioToMainTransformer());
    }

    /**
     * addressId fills the express_id path segment; the other six values go out as form fields in
     * the same order as in saveExpressAddress.
     */
    public Observable<Express> updateExpressAddress(int addressId, String name, String mobile, String province, String city, String district, String address) {
        return ticketApi.patchExpressAddressV1(addressId, name, mobile, province, city, district, address)
                .compose(RxUtils.ioToMainTransformer());
    }

    public Observable<OrderRet> postOrder(OrderBody body) {
        return ticketApi.postOrder(body)
                .compose(RxUtils.ioToMainTransformer());
    }

    public Observable<OrderRet> patchOrderV2(OrderPatchBody body) {
        return ticketApi.patchOrderV2(body)
                .compose(RxUtils.ioToMainTransformer());
    }

    public Observable<OrderRet> postSeatOrder(OrderBody body) {
        return ticketApi.postSeatOrder(body)
                .compose(RxUtils.ioToMainTransformer());
    }

    /**
     * amount is passed through unchanged as an int, so any unit conversion must happen before this
     * call.
     */
    public Observable<Map> createPayCharge(final String channel, final int amount, final String orderNo, final String subject) {
        return ticketApi.createPayCharge(channel, amount, orderNo, subject).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<RetInfo> cancelOrder(String orderNo) {
        return ticketApi.cancelOrder(orderNo).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<RetInfo> deleteOrder(String orderId) {
        return ticketApi.deleteOrder(orderId).compose(RxUtils.ioToMainTransformer());
    }

    /**
     * Fetches one order by id; deleteOrder uses the same path with DELETE.
     */
    public Observable<OrderRet> getOrderDetail(String orderId) {
        return ticketApi.getOrderDetail(orderId).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<List<AdministrativeUnit>> getCityList(String provinceId) {
        return ticketApi.getCityList(provinceId).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<List<AdministrativeUnit>> getDistrictList(String provinceId, String cityId) {
        return ticketApi.getDistrictList(provinceId, cityId).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<GetPriceInfoResp> getPriceList(int feedId, String platform) {
        return ticketApi.getPriceList(feedId, platform).compose(RxUtils.ioToMainTransformer());
    }

    /**
     * The string is wrapped as a text/plain body and posted to url, which Retrofit uses in place
     * of the base URL when the url is absolute. Because the result is a Response, a non-2xx reply
     * still arrives through onNext with its status code rather than as an error.
     */
    public Observable<Response<OrderRet>> postThirdPartyOrder(String url, String body) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), body);
        return ticketApi.postThirdParyOrder(url, requestBody).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<List<Banner>> getOrderBanners(String orderId) {
        return ticketApi.getOrderBanners(orderId).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<FeedCoupon> fetchGoLifeCoupon(@Body FeedCoupon feedCoupon) {
        return ticketApi.fetchGoLifeCoupon(feedCoupon).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<List<RecGoLifeProduct>> getOrderRecLifeProducts(String orderNo) {
        return ticketApi.getOrderRecLifeProducts(orderNo).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<List<AdministrativeUnit>> getProvinceList() {
        return ticketApi.getProvinceList().compose(RxUtils.ioToMainTransformer());
    }

    /**
     * offset is forwarded as the start query of /v2/go_orders.
     */
    public Observable<List<GoOrderItem>> getOrders(int offset) {
        return ticketApi.getOrders(offset).compose(RxUtils.ioToMainTransformer());
    }


}
