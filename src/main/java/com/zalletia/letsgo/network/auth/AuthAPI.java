/*
 * Retrofit endpoints that exchange an AuthReq for the user's UserInfo and post a device id to log
 * out.
 */
package com.zalletia.letsgo.network.auth;

import com.zalletia.letsgo.pojo.proto.auth.AuthReq;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AuthAPI {
    @POST("/v1/access_tokens")
    Observable<UserInfo> auth(@Body AuthReq request);

    @POST("/v1/logout")
    Observable<Object> logout(@Body String deviceId);
}
