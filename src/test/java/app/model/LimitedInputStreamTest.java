/*
 * Checks mark on LimitedInputStream: after mark(3), reads, available and skip together stop at
 * three bytes (2 read, 1 available, 1 skipped, then end of stream), and reset returns to the start
 * so all six bytes can be read again.
 */
package app.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import org.junit.Test;

public class LimitedInputStreamTest {
  @Test
  public void markBoundsReadsAndSkipsUntilReset() throws Exception {
    LimitedInputStream in = new LimitedInputStream(new ByteArrayInputStream(new byte[] {1, 2, 3, 4, 5, 6}));
    in.mark(3);
    byte[] buf = new byte[4096];
    assertEquals(2, in.read(buf, 0, 2));
    assertEquals(1, in.available());
    assertEquals(1, in.skip(10));
    assertEquals(-1, in.read());
    assertEquals(-1, in.read(buf, 0, buf.length));
    assertEquals(0, in.skip(1));
    in.reset();
    assertEquals(6, in.read(buf, 0, buf.length));
    assertArrayEquals(new byte[] {1, 2, 3, 4, 5, 6}, java.util.Arrays.copyOf(buf, 6));
  }
}
