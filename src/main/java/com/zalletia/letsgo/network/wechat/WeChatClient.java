/*
 * Lazily builds one shared Retrofit for the WeChat API base, reusing HttpClient's client with
 * Jackson conversion and RxJava 2 call adapters.
 */
package com.zalletia.letsgo.network.wechat;

import com.zalletia.letsgo.network.HttpClient;

import config.ApiConfig;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class WeChatClient {

  /**
   * volatile lets the unlocked first check see only a fully built instance.
   */
  private static volatile Retrofit retrofit;

  private WeChatClient(){}

  public static Retrofit getRetrofit() {
    if (retrofit == null) {
      synchronized (WeChatClient.class){
        // Rechecked inside the lock so that two threads which both saw null build only one
        // instance.
        if(retrofit == null){
          retrofit = new Retrofit.Builder()
                  .client(HttpClient.getClient())
                  .baseUrl(ApiConfig.WECHAT_API_BASE)
                  .addConverterFactory(JacksonConverterFactory.create())
                  .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                  .build();
        }
      }
    }
    return retrofit;
  }
}
