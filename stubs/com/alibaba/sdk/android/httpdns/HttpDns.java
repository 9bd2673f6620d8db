// Stand-in for Aliyun HTTPDNS (com.aliyun.ams:alicloud-android-httpdns is not served): one service per account,
// which hands resolution on to the system resolver.
package com.alibaba.sdk.android.httpdns;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HttpDns {
  private static final Map<String, HttpDnsService> services = new ConcurrentHashMap<>();

  public static HttpDnsService getService(Context context, String accountId) {
    return services.computeIfAbsent(accountId, id -> new HttpDnsService());
  }
}
