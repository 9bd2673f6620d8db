/*
 * Builds one shared Retrofit instance on first use. It points at ApiConfig.BASE_URL, uses the
 * OkHttp client from HttpClientProvider, Jackson for bodies and RxJava 2 call adapters.
 */
package app.service;

import config.ApiConfig;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class ApiClient {
    public final String baseUrl;
    public final Retrofit retrofit;
    public static volatile ApiClient instance;

    public ApiClient(String baseUrl, Retrofit retrofit) {
        this.baseUrl = baseUrl;
        this.retrofit = retrofit;
    }


    public static ApiClient getInstance() {
        // The volatile field lets later calls skip the lock. The second null check, inside the
        // lock, stops two threads that both saw null from building two clients.
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    Retrofit retrofit = new Retrofit.Builder()
                            .client(HttpClientProvider.getClient())
                            .baseUrl(ApiConfig.BASE_URL)
                            .addConverterFactory(JacksonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build();

                    instance = new ApiClient(ApiConfig.BASE_URL, retrofit);
                }
            }
        }

        return instance;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
