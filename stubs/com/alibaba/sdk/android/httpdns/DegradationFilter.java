// Stand-in for Aliyun HTTPDNS's degradation filter: true sends a host to the caller's own DNS instead.
package com.alibaba.sdk.android.httpdns;

public interface DegradationFilter {
  boolean shouldDegradeHttpDNS(String hostName);
}
