// Stand-in for LeanCloud's LCQuery: only its cache-policy names, which the IM conversation query takes.
package cn.leancloud;

public class LCQuery {
  public enum CachePolicy {
    IGNORE_CACHE, CACHE_ONLY, NETWORK_ONLY, CACHE_ELSE_NETWORK, NETWORK_ELSE_CACHE, CACHE_THEN_NETWORK
  }
}
