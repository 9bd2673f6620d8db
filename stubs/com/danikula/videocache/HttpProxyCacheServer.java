// Stand-in for AndroidVideoCache's proxy (com.danikula:videocache is not served): there is no caching proxy here,
// so getProxyUrl answers a file url for a video already in the cache directory (video-cache, under the app's cache
// dir, named by the url's hash) and otherwise the original url, as the library does when its proxy is down.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class HttpProxyCacheServer {
  private final File cacheRoot;

  public HttpProxyCacheServer(Context context) {
    cacheRoot = new File(context.getCacheDir(), "video-cache");
  }

  public String getProxyUrl(String url) {
    File cached = new File(cacheRoot, Integer.toHexString(url.hashCode()));
    return cached.isFile() ? Uri.fromFile(cached).toString() : url;
  }
}
