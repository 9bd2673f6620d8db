// Stand-in for the old LeanCloud SDK's AVQuery: only its cache-policy names.
package com.avos.avoscloud;

public class AVQuery {
  public enum CachePolicy {
    IGNORE_CACHE, CACHE_ONLY, NETWORK_ONLY, CACHE_ELSE_NETWORK, NETWORK_ELSE_CACHE, CACHE_THEN_NETWORK
  }
}
