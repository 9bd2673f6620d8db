/*
 * Builds Retrofit clients for the app's API interfaces over its own Backend instance and runs SMS
 * log-in and commenting in order, since each step needs the previous one's output. The SMS request
 * yields a code read back from the server's sent messages. The auth call turns that code into a
 * user whose key signs later requests, and the comment is then posted and listed with that
 * signature. The server is stopped in finally, so a failing assertion does not leave it running.
 */
package com.zalletia.letsgo.network;

import static org.junit.Assert.assertEquals;

import backend.Backend;
import com.zalletia.letsgo.network.auth.AuthAPI;
import com.zalletia.letsgo.network.mobile.MobileAPI;
import com.zalletia.letsgo.network.post.PostAPI;
import com.zalletia.letsgo.pojo.proto.auth.AuthReq;
import com.zalletia.letsgo.pojo.proto.post.Comment;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import okhttp3.OkHttpClient;
import org.junit.Test;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

/** The app's Retrofit interfaces against the backend stand-in: SMS log-in, then a comment made and listed. */
public class BackendRoundTripTest {
  @Test
  public void commentPostedAfterSmsLoginIsListed() throws Exception {
    Backend server = new Backend();
    try {
      String mobile = "13900000001";
      // The request is signed with the MD5 hex of "mobile=" plus the number plus a fixed suffix,
      // and no Authorization header is sent yet.
      api(server, null, "dev-1", MobileAPI.class).requestSms(mobile, md5("mobile=" + mobile + "YOUR_APP_SECRET")).blockingFirst();
      List<String> sms = server.smsSentTo(mobile);
      // The latest message to that number holds the code; the regex skips leading non-digits and
      // keeps the first six digits, so "code 482913, valid" gives "482913".
      String code = sms.get(sms.size() - 1).replaceAll("\\D*(\\d{6}).*", "$1");
      UserInfo me = api(server, null, "dev-1", AuthAPI.class)
          .auth(new AuthReq().withType("mobile").withMobile(mobile).withCode(code).withIdentifier("dev-1")).blockingFirst();

      // Later calls carry a token made by MD5 over the user's key string followed by the device
      // id, the same device id given at auth.
      PostAPI posts = api(server, md5(me.getKeyString() + "dev-1"), "dev-1", PostAPI.class);
      posts.postComment(4, new Comment().withPostId(4).withContent("一起去吃")).blockingFirst();
      List<Comment> comments = posts.getComments(4, 1, 0).blockingFirst();
      // The new comment is expected last on the first page, and its author must be the logged-in
      // user.
      Comment last = comments.get(comments.size() - 1);
      assertEquals("一起去吃", last.getContent());
      assertEquals(me.getId(), last.getFromUser().getId());

    } finally {
      server.stop();
    }
  }

  /** Adds the Device-Id and Authorization headers as app.service.HttpClientProvider does. */
  private static <T> T api(Backend server, String token, String device, Class<T> type) {
    // The interceptor sets Device-Id on every request and Authorization only when a token is
    // given.
    OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
      okhttp3.Request.Builder request = chain.request().newBuilder().header("Device-Id", device);
      if (token != null) request.header("Authorization", "Token token=" + token);
      return chain.proceed(request.build());
    }).build();
    // Retrofit needs the base URL to end with a slash for relative endpoint paths to resolve under
    // it.
    return new Retrofit.Builder().baseUrl(server.url() + "/").client(client)
        .addConverterFactory(JacksonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(type);
  }

  private static String md5(String s) throws Exception {
    byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
    // BigInteger with signum 1 reads the digest as positive, and %032x pads to 32 hex digits, so a
    // digest starting with byte 0x0a keeps its leading zero.
    return String.format("%032x", new BigInteger(1, d));
  }
}
