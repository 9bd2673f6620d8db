package com.zalletia.letsgo.image;

import java.io.InputStream;

import k0.i_2;

import app.net.OkHttpFetcher;

import okhttp3.Call;

import app.uri.g_2;
import app.uri.n_2;
import app.uri.o_2;
import app.uri.r_2;

public class OkHttpUrlLoader implements n_2<g_2, InputStream> {

  public final Call.Factory callFactory;

  public OkHttpUrlLoader(Call.Factory client) {
    this.callFactory = client;
  }

  /**
   * Width, height and options are ignored; the fetch depends only on the model and the shared call
   * factory.
   */
  @Override public n_2.a_2<InputStream> b(g_2 model, int width, int height,
                                                    i_2 options) {
    return new n_2.a_2<>(model, new OkHttpFetcher(callFactory, model));
  }

  /**
   * Accepts every g_2 model unconditionally.
   */
  @Override public boolean a(g_2 model) {
    return true;
  }

  /** Factory for {@link OkHttpUrlLoader}s. */
  public static class Factory implements o_2<g_2, InputStream> {
    public Call.Factory callFactory;

    /** Creates a factory whose loaders run requests on the given client. */
    public Factory(Call.Factory client) {
      this.callFactory = client;
    }

    /**
     * Every loader built here reuses the same call factory rather than creating its own client.
     */
    @Override public n_2<g_2, InputStream> c(r_2 multiFactory) {
      return new OkHttpUrlLoader(callFactory);
    }

    @Override public void a() {
      // Do nothing, this instance doesn't own the client.
    }
  }
}
