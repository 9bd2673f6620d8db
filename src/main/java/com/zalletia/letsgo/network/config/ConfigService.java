/*
 * Wraps ConfigAPI for callers. The constructor builds the API proxy from the shared ApiClient
 * Retrofit, and each instance method forwards its arguments, often after packing them into a
 * request model, then applies RxUtils.ioToMainTransformer before handing back the Observable. The
 * two endpoints that return a raw ResponseBody pass through static flatMap parsers that substitute
 * a default when decoding fails, so subscribers get a value instead of an error.
 */
package com.zalletia.letsgo.network.config;

import com.alibaba.fastjson.JSON;
import com.zalletia.letsgo.pojo.HomePopBannerInfo;
import com.zalletia.letsgo.pojo.proto.BindAccountInfo;
import com.zalletia.letsgo.pojo.proto.ClickPushMessage;
import com.zalletia.letsgo.pojo.proto.HomeOperation;
import com.zalletia.letsgo.pojo.proto.ReportShareInfo;
import com.zalletia.letsgo.pojo.proto.RetInfo;
import com.zalletia.letsgo.pojo.proto.ShareInfo;
import com.zalletia.letsgo.pojo.proto.UnReadMessage;
import com.zalletia.letsgo.pojo.proto.config.CategoryInfo;
import com.zalletia.letsgo.pojo.proto.config.CityInfo;
import com.zalletia.letsgo.pojo.proto.config.ShortJump;
import com.zalletia.letsgo.pojo.proto.config.WxTroopRobot;
import com.zalletia.letsgo.pojo.proto.config.XmConfig;
import com.zalletia.letsgo.pojo.proto.feed.Filter;

import app.util.RxUtils;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import app.service.ApiClient;

import logging.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import retrofit2.Retrofit;
import retrofit2.http.GET;

public class ConfigService {

    /**
     * Created once per ConfigService; every instance method below goes through it.
     */
    public final ConfigAPI configApi;

    public ConfigService() {
        Retrofit retrofit = ApiClient.getInstance().getRetrofit();
        configApi = retrofit.create(ConfigAPI.class);
    }

    /**
     * Reads the whole body as bytes, which consumes it, and decodes it with fastjson; any failure
     * is logged and swallowed. The fallback matters because RxJava 2 rejects null items, so
     * Observable.just(null) would throw. Instead, a body that is not valid JSON yields a
     * HomePopBannerInfo with id -1 rather than onError.
     */
    public static ObservableSource parseHomePopBannerInfo(ResponseBody body) throws Exception {
        HomePopBannerInfo info = null;
        try {
            byte[] jsonData = body.bytes();
            info = JSON.parseObject(jsonData, HomePopBannerInfo.class);
        } catch(Exception e) {
            Logger.error("cannot parse homePopBannerInfo");
        }
        if (info == null) {
            // put a not null field.
            info = new HomePopBannerInfo()
                    .withId(-1);
        }
        return Observable.just(info);
    }

    /**
     * Decodes the body text as a JSON array of strings; on any exception it logs and emits an
     * empty list, so a body that fails to parse yields an empty list rather than an error.
     */
    public static ObservableSource parseInterestList(ResponseBody body) throws Exception {
        List<String> interests;
        try {
            interests = JSON.parseArray(body.string(), String.class);
        } catch (Exception e) {
            Logger.error("cannot parse 000");
            return Observable.just(new ArrayList<String>());
        }
        return Observable.just(interests);
    }

    /**
     * Builds the request body from the three values in the order type, value, check code; none of
     * them is validated before sending.
     */
    public Observable<RetInfo> bindAccount(String type, String value, String checkCode) {
        BindAccountInfo bindAccountInfo = new BindAccountInfo()
                .withType(type)
                .withValue(value)
                .withCheckCode(checkCode);

        return configApi.bindAccount(bindAccountInfo)
                .compose(RxUtils.ioToMainTransformer());
    }

    /**
     * The userId argument is sent as the endpoint's type query parameter, and flatMap decodes the
     * raw body before the transformer is applied.
     */
    public Observable<HomePopBannerInfo> getHomePopBanner(int userId) {
        return configApi.getHomePopBannerInfo(userId)
                .flatMap(ConfigService::parseHomePopBannerInfo)
                .compose(RxUtils.ioToMainTransformer());
    }

    public Observable<List<String>> getInterestList() {
        return configApi.getInterestList()
                .flatMap(ConfigService::parseInterestList)
                .compose(RxUtils.ioToMainTransformer());
    }

    /**
     * Each key is added only when CommonUtils.isPresent accepts its value; if both are rejected,
     * the request still goes out with an empty map.
     */
    public Observable<RetInfo> reportDeviceInfo(String deviceId, String
            deviceToken){
        Map<String, String> params = new HashMap<>();
        if (CommonUtils.isPresent(deviceId))
            params.put("device_id", deviceId);
        if (CommonUtils.isPresent(deviceToken))
            params.put("device_token", deviceToken);
        return configApi.reportDeviceInfo(params)
                .compose(RxUtils.ioToMainTransformer());
    }

    public Observable<RetInfo> reportPushClick(String pushId,
                                               String title) {
        // Integer.parseInt runs when this method is called, not on subscription, so a null or
        // non-numeric pushId throws NumberFormatException to the caller instead of reaching
        // onError.
        ClickPushMessage clickPushMessage = new ClickPushMessage()
                .withPushId(Integer.parseInt(pushId)).withTitle(title);
        return configApi.reportPushClick(clickPushMessage)
                .compose(RxUtils.ioToMainTransformer());
    }

    public Observable<RetInfo> reportShare(int type,
                                           String identifier) {
        ReportShareInfo reportShareInfo = new ReportShareInfo()
                .withType(type).withIdentifier(identifier);
        return configApi.reportShare(reportShareInfo)
                .compose(RxUtils.ioToMainTransformer());
    }

    public Observable<RetInfo> getBindState(String type, String value) {
        return configApi.getBindState(type, value)
                .compose(RxUtils.ioToMainTransformer());
    }


    public Observable<CityInfo> getRegeo(String lat, String lng) {
        return configApi.getRegeo(lat, lng)
                .compose(RxUtils.ioToMainTransformer());
    }

    public Observable<CityInfo> getCurrentCity() {
        return configApi.getCurrentCity()
                .compose(RxUtils.ioToMainTransformer());
    }

    public Observable<List<CategoryInfo>> getFeedCategories() {
        return configApi.getFeedCategories()
                .compose(RxUtils.ioToMainTransformer());
    }

    @GET("v2/h5_share_info")
    public Observable<ShareInfo> getH5ShareInfo(String url) {
        return configApi.getH5ShareInfo(url)
                .compose(RxUtils.ioToMainTransformer());
    }

    public Observable<List<Filter>> getFilterListByType(int type){
        return configApi.getFilterListByType(type)
                .compose(RxUtils.ioToMainTransformer());
    }

    public Observable<XmConfig> getGlobalConfig() {
        return configApi.getGlobalConfig()
                .compose(RxUtils.ioToMainTransformer());
    }

    public Observable<List<HomeOperation>> getHomeOperations() {
        return configApi.getHomeOperations()
                .compose(RxUtils.ioToMainTransformer());
    }

    public Observable<ShortJump> getShortHostJumpUrl(String code) {
        return configApi.getShortHostJumpUrl(code)
                .compose(RxUtils.ioToMainTransformer());
    }

    /**
     * The type and timestamp go out unchanged as query parameters.
     */
    public Observable<List<UnReadMessage>> getUnreadMessageCount(int type,
                                                                 long timestamp) {
        return configApi.getUnreadMessageCount(type, timestamp)
                .compose(RxUtils.ioToMainTransformer());
    }

    /**
     * feedId is unboxed to the int path parameter, so a null value throws NullPointerException
     * here.
     */
    public Observable<WxTroopRobot> getWxTroopRobots(Integer feedId) {
        return configApi.getWxTroopRobots(feedId)
                .compose(RxUtils.ioToMainTransformer());
    }
}
