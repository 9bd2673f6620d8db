package com.zalletia.letsgo.utils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

/**
 * Retry handler that re-subscribes after delayMillis while fewer than maxRetries errors have occurred.
 */
public class RetryWithDelay implements Func1 {

    private final int maxRetries;
    private final int delayMillis;
    /**
     * The count lives in the instance and is never reset, so it carries across every subscription
     * using this instance.
     */
    private int retryCount;

    public RetryWithDelay(int maxRetries, int delayMillis) {

        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
        this.retryCount = 0;
    }

    public Observable<?> retryAfterDelay(Observable<? extends Throwable> attempts) {

        return attempts.flatMap(new Func1<Throwable, Observable<?>>() {

            @Override
            public Observable<?> call(Throwable t) {

                // With maxRetries 3, the first and second errors are retried and the third is
                // propagated. That is at most three attempts in total.
                if (++retryCount < maxRetries) {
                    // When this Observable calls onNext, the original
                    // Observable will be retried (i.e. re-subscribed).
                    return Observable.timer(delayMillis, TimeUnit.MILLISECONDS);
                }

                // Propagate error
                return Observable.error(t);
            }
        });
    }

    @Override
    public Object call(Object attempts) {
        return retryAfterDelay((Observable<? extends Throwable>) attempts);
    }
}
