/*
 * Wraps another stream and, once mark(readLimit) is called, caps how many bytes read, skip and
 * available may report or consume until reset. The cap lives in limit, where Integer.MIN_VALUE
 * means unlimited. clampToLimit shrinks each request before it reaches the wrapped stream, and
 * decrementLimit subtracts what was actually consumed afterwards.
 */
package app.model;

import androidx.annotation.NonNull;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class LimitedInputStream extends FilterInputStream {

    /**
     * Integer.MIN_VALUE is the "no limit" sentinel; mark sets a real count, reads count it down,
     * and reset restores the sentinel.
     */
    public int limit = Integer.MIN_VALUE;

    public LimitedInputStream(@NonNull InputStream in) {
        super(in);
    }

    @Override
    public int available() throws IOException {
        int in = super.available();
        if (limit != Integer.MIN_VALUE) {
            in = Math.min(limit, in);
        }
        return in;
    }

    /**
     * A -1 end-of-stream result is ignored so the count never grows; the compound assignment
     * narrows the long back to int.
     */
    public final void decrementLimit(long read) {
        if (limit != Integer.MIN_VALUE && read != -1) {
            limit -= read;
        }
    }

    @Override
    public synchronized void mark(int readLimit) {
        super.mark(readLimit);
        limit = readLimit;
    }

    @Override
    public int read() throws IOException {
        // clampToLimit returns -1 only when limit is exactly 0, so this reports end of stream
        // without touching the wrapped stream.
        if (clampToLimit(1) == -1) return -1;

        int result = super.read();
        decrementLimit(1);
        return result;
    }

    @Override
    public synchronized void reset() throws IOException {
        super.reset();
        limit = Integer.MIN_VALUE;
    }

    @Override
    public long skip(long n) throws IOException {
        // Example: with limit 10 a request for 25 skips at most 10, and with limit 0 nothing is
        // skipped and 0 is returned.
        n = clampToLimit(n);
        if (n == -1) {
            return 0;
        }
        long result = super.skip(n);
        decrementLimit(result);
        return result;
    }

    @Override
    public int read(@NonNull byte[] b, int offset, int len) throws IOException {
        // Example: with limit 100 and len 4096, at most 100 bytes are requested from the wrapped
        // stream.
        if ((len = (int) clampToLimit(len)) == -1) return -1;

        int result = super.read(b, offset, len);
        decrementLimit(result);
        return result;
    }

    /**
     * Returns the number of bytes that may be read, or -1 if the limit is exhausted.
     */
    public final long clampToLimit(long byteCount) {
        long result = byteCount;
        if (limit == 0) {
            result = -1;
        } else if (limit != Integer.MIN_VALUE) {
            if (byteCount > limit) {
                result = limit;
            }
        }
        return result;
    }

}
