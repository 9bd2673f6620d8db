/*
 * Builds one Retrofit instance, lazily and under double-checked locking, on HttpClient's
 * OkHttpClient. It uses ApiConfig.BASE_URL, Jackson for bodies and RxJava 2 call adapters, so
 * service interfaces can return Observables.
 */
package com.zalletia.letsgo.network;

import config.ApiConfig;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class RestClient {

    /**
     * Volatile so the unlocked null check sees a fully built instance.
     */
    private static volatile Retrofit retrofit;

    private RestClient() {

    }

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            synchronized (RestClient.class) {
                if (retrofit == null) {
                    retrofit = new Retrofit.Builder()
                            .client(HttpClient.getClient())
                            .baseUrl(ApiConfig.BASE_URL)
                            .addConverterFactory(JacksonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build();
                }
            }
        }
        return retrofit;
    }
}
