// Stand-in for RxCache's PolicyHeapCache: the share of the heap its memory layer may take.
package io.rx_cache;

public enum PolicyHeapCache {
  CONSERVATIVE(.40), MODERATE(.60), AGGRESSIVE(.80);

  private final double percentageReserved;

  PolicyHeapCache(double percentageReserved) {
    this.percentageReserved = percentageReserved;
  }

  public double getPercentageReserved() {
    return percentageReserved;
  }
}
