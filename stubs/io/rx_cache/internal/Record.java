// Stand-in for RxCache's Record: a cached value with the time it was stored and its life (0 = no expiry).
package io.rx_cache.internal;

public class Record<T> {
  private final T data;
  private final long timeAtWhichWasPersisted;
  private final long lifeTimeMillis;

  public Record(T data, long timeAtWhichWasPersisted, long lifeTimeMillis) {
    this.data = data;
    this.timeAtWhichWasPersisted = timeAtWhichWasPersisted;
    this.lifeTimeMillis = lifeTimeMillis;
  }

  public T getData() {
    return data;
  }

  public long getTimeAtWhichWasPersisted() {
    return timeAtWhichWasPersisted;
  }

  public long getLifeTimeMillis() {
    return lifeTimeMillis;
  }

  boolean isExpired(long now) {
    return lifeTimeMillis > 0 && now - timeAtWhichWasPersisted >= lifeTimeMillis;
  }
}
