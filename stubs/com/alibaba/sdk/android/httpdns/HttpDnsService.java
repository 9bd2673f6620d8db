// Stand-in for Aliyun HTTPDNS's service: resolves through the system resolver on a background thread and answers
// getIpByHostAsync from what it has resolved so far (null until then, or for a degraded host), as the SDK does.
package com.alibaba.sdk.android.httpdns;

import android.util.Log;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpDnsService {
  private final Map<String, String> resolved = new ConcurrentHashMap<>();
  private final Map<String, Boolean> pending = new ConcurrentHashMap<>();
  private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
    Thread t = new Thread(r, "httpdns");
    t.setDaemon(true);
    return t;
  });
  private volatile DegradationFilter degradationFilter;
  private volatile boolean logEnabled;

  HttpDnsService() {
  }

  public void setDegradationFilter(DegradationFilter filter) {
    this.degradationFilter = filter;
  }

  public void setPreResolveHosts(ArrayList<String> hosts) {
    for (String host : hosts) resolveLater(host);
  }

  public void setLogEnabled(boolean enabled) {
    this.logEnabled = enabled;
  }

  public String getIpByHostAsync(String host) {
    DegradationFilter filter = degradationFilter;
    if (filter != null && filter.shouldDegradeHttpDNS(host)) return null;
    String ip = resolved.get(host);
    if (ip == null) resolveLater(host);
    return ip;
  }

  private void resolveLater(String host) {
    if (pending.putIfAbsent(host, Boolean.TRUE) != null) return;
    executor.execute(() -> {
      try {
        resolved.put(host, InetAddress.getByName(host).getHostAddress());
      } catch (UnknownHostException e) {
        if (logEnabled) Log.w("HttpDns", "resolve " + host + ": " + e);
      } finally {
        pending.remove(host);
      }
    });
  }
}
