package com.zalletia.letsgo.image;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import java.io.InputStream;

import okhttp3.OkHttpClient;

import com.bumptech.glide.load.model.GlideUrl;

import app.service.HttpDnsResolver;

/**
 * Registers an OkHttp-backed image loader whose client resolves hosts through the app's DNS resolver.
 */
public final class OkHttpGlideModule extends com.bumptech.glide.module.AppGlideModule {
  @Override public void registerComponents(Context context, Glide glide, Registry registry) {
    // newBuilder keeps the default client's settings; only host resolution is changed.
    OkHttpClient client = new OkHttpClient();
    OkHttpClient.Builder b = client.newBuilder();
    b.dns(HttpDnsResolver.getInstance());
    // Loaders for GlideUrl models producing InputStream all share this one client.
    registry.replace(GlideUrl.class, InputStream.class,
            new OkHttpUrlLoader.Factory(b.build()));
  }
}
