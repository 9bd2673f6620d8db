// Stand-in for RxCache's DynamicKey (com.github.VictorAlbertos.RxCache is not served): the key that keeps one
// cached entry per value (e.g. per user id) under one provider method.
package io.rx_cache;

public class DynamicKey {
  private final Object dynamicKey;

  public DynamicKey(Object dynamicKey) {
    this.dynamicKey = dynamicKey;
  }

  public Object getDynamicKey() {
    return dynamicKey;
  }
}
