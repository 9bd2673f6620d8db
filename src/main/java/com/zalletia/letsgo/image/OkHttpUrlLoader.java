/*
 * Lets Glide fetch GlideUrl models through an OkHttp Call.Factory. The Glide module registers a
 * Factory built with its DNS-configured client. Each build hands that same call factory to a new
 * loader, and each load wraps the url in an OkHttpStreamFetcher that yields the response as an
 * InputStream.
 */
package com.zalletia.letsgo.image;

import java.io.InputStream;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.integration.okhttp3.OkHttpStreamFetcher;

import okhttp3.Call;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public class OkHttpUrlLoader implements ModelLoader<GlideUrl, InputStream> {

  public final Call.Factory callFactory;

  public OkHttpUrlLoader(Call.Factory client) {
    this.callFactory = client;
  }

  @Override public ModelLoader.LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height,
                                                    Options options) {
    // The GlideUrl is passed as the source key; width, height and options are not used here.
    return new ModelLoader.LoadData<>(model, new OkHttpStreamFetcher(callFactory, model));
  }

  /**
   * Accepts every GlideUrl model unconditionally.
   */
  @Override public boolean handles(GlideUrl model) {
    return true;
  }

  /** Factory for {@link OkHttpUrlLoader}s. */
  public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
    public Call.Factory callFactory;

    /** Creates a factory whose loaders run requests on the given client. */
    public Factory(Call.Factory client) {
      this.callFactory = client;
    }

    @Override public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
      // Loaders are thin wrappers, and every one built here shares the single call factory.
      return new OkHttpUrlLoader(callFactory);
    }

    @Override public void teardown() {
      // Do nothing, this instance doesn't own the client.
    }
  }
}
