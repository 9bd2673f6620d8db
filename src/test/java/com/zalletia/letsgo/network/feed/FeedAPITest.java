/*
 * Builds a Retrofit client with Jackson and the RxJava 2 call adapter over a fresh Backend,
 * fetches feed 1's detail by blocking on the observable, and checks its id and title. The server
 * is stopped in finally whether or not the check passes.
 */
package com.zalletia.letsgo.network.feed;

import static org.junit.Assert.assertEquals;

import backend.Backend;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import org.junit.Test;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

/** The feed API through the RxJava 2 adapter that app.service.ApiClient installs: a feed's detail. */
public class FeedAPITest {
  @Test
  public void feedDetailComesThroughTheRxJava2Adapter() throws Exception {
    Backend server = new Backend();
    try {
      FeedAPI api = new Retrofit.Builder().baseUrl(server.url() + "/")
          .addConverterFactory(JacksonConverterFactory.create())
          .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(FeedAPI.class);
      // blockingFirst waits on the calling thread for the first emitted response, so the
      // assertions see the parsed body.
      FeedDetail feed = api.getFeedDetail(1, "go_android").blockingFirst();
      assertEquals(Integer.valueOf(1), feed.getId());
      assertEquals("城市夜光音乐节", feed.getTitle());
    } finally {
      server.stop();
    }
  }
}
