/*
 * Wraps AdAPI's banner endpoint, created from the shared Retrofit, and applies
 * RxUtils.ioToMainTransformer to each banner request.
 */
package com.zalletia.letsgo.network.ad;

import com.zalletia.letsgo.network.RestClient;
import com.zalletia.letsgo.pojo.proto.advertisement.Banner;
import app.util.RxUtils;

import java.util.List;

import io.reactivex.Observable;

public class AdService {

    private final AdAPI adApi;

    public AdService() {
        adApi = RestClient.getRetrofit().create(AdAPI.class);
    }

    public Observable<List<Banner>> loadBanners(int channel,int ad,int page) {
        return adApi.getBanner(channel,ad,page).compose(RxUtils.ioToMainTransformer());
    }
}
