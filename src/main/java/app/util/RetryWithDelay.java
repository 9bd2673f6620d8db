/*
 * Turns the error stream that retryWhen supplies into delays or a final error. Each error raises a
 * counter kept on the instance. While the counter stays below maxRetries, a timer of delayMillis
 * triggers a new subscription; otherwise the error is passed on and retrying ends.
 */
package app.util;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * For retryWhen: re-subscribes delayMillis after an error while fewer than maxRetries errors have
 * occurred (RxJava 2 form of com.zalletia.letsgo.utils.RetryWithDelay).
 */
public class RetryWithDelay implements Function<Observable<? extends Throwable>, ObservableSource<?>> {

    private final int maxRetries;
    private final int delayMillis;
    /**
     * Counts errors across every apply call made on this instance.
     */
    private int retryCount;

    public RetryWithDelay(int maxRetries, int delayMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
        this.retryCount = 0;
    }

    @Override
    public ObservableSource<?> apply(Observable<? extends Throwable> attempts) {
        return attempts.flatMap(t -> {
            // Pre-increment: with maxRetries 3, the first two errors reach counts 1 and 2 and are
            // retried, and the third reaches 3 and is emitted. That gives at most two retries.
            if (++retryCount < maxRetries) {
                return Observable.timer(delayMillis, TimeUnit.MILLISECONDS);
            }
            return Observable.error(t);
        });
    }
}
