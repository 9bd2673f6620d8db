/*
 * Checks that nextPageUrl takes the URL of the entry whose rel is next, among quoted and unquoted
 * rel values, and returns null when no entry is next or the header is null.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class UrlUtilsTest {
  @Test
  public void nextPageFollowsTheNextRelOfTheLinkHeader() {
    String header = "<http://127.0.0.1/v2/timeline?page=1>; rel=\"first\", "
        + "<http://127.0.0.1/v2/timeline?page=3>; rel=\"next\", "
        + "<http://127.0.0.1/v2/timeline?page=9>; rel=last";
    assertEquals("http://127.0.0.1/v2/timeline?page=3", UrlUtils.nextPageUrl(header));
    assertNull(UrlUtils.nextPageUrl("<http://127.0.0.1/v2/timeline?page=1>; rel=\"first\""));
    assertNull(UrlUtils.nextPageUrl(null));
  }
}
