/*
 * Requests an SMS code for a mobile number through a MobileAPI built from RestClient's shared
 * Retrofit instance.
 */
package com.zalletia.letsgo.network.mobile;

import com.zalletia.letsgo.network.RestClient;
import com.zalletia.letsgo.pojo.proto.sms.SmscodeResp;
import app.util.RxUtils;
import com.zalletia.letsgo.utils.Utils;

import java.util.HashMap;

import io.reactivex.Observable;

public class MobileService {
  private final MobileAPI mobileApi;

  public MobileService() {
    mobileApi = RestClient.getRetrofit().create(MobileAPI.class);
  }

  public Observable<SmscodeResp> requestSmsCode(String mobile) {
    HashMap<String, String> requestParams = new HashMap<>(1);
    requestParams.put("mobile", mobile);
    // The key comes from a one-entry map holding only the number, so the number is sent both as-is
    // and through this key.
    String key = Utils.buildSignedQuery(requestParams);

    return mobileApi.requestSms(mobile, key).compose(RxUtils.ioToMainTransformer());
  }
}
