/*
 * Declares one Retrofit call that asks the server to send an SMS code to a mobile number, with a
 * sign value alongside it.
 */
package com.zalletia.letsgo.network.mobile;

import com.zalletia.letsgo.pojo.proto.sms.SmscodeResp;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MobileAPI {

    @GET("/v2/sms/request_code")
    Observable<SmscodeResp> requestSms(@Query("mobile") String mobile,
                                       @Query("sign") String sign);
}
