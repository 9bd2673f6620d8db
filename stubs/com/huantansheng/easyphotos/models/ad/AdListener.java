// Stand-in for EasyPhotos' ad listener (ads in the album); the stand-in album shows no ads.
package com.huantansheng.easyphotos.models.ad;

public interface AdListener {
  void onPhotosAdLoaded();

  void onAlbumItemsAdLoaded();
}
