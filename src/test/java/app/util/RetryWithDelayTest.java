/*
 * Checks RetryWithDelay as a retryWhen handler on a source that always throws an IOException: the
 * subscriber sees the error after three subscriptions in all, and fromCallable runs its callable
 * once per subscription, so the counter counts attempts.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;

import org.junit.Test;

public class RetryWithDelayTest {

    @Test
    public void aFailingSendIsTriedThreeTimesInAllThenFails() {
        AtomicInteger attempts = new AtomicInteger();
        Observable<String> send = Observable.fromCallable(() -> {
            attempts.incrementAndGet();
            throw new IOException("offline");
        });

        send.retryWhen(new RetryWithDelay(3, 1)).test().awaitDone(5, java.util.concurrent.TimeUnit.SECONDS)
                .assertError(IOException.class);
        assertEquals(3, attempts.get());
    }
}
