// Stand-in for the EasyPhotos facade (com.github.HuanTanSheng:EasyPhotos is not served): opens the album, recycles
// bitmaps, saves a bitmap as a JPEG file in a directory and tells the media scanner about files.
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;

import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.utils.bitmap.SaveBitmapCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class EasyPhotos {
  public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, ImageEngine imageEngine) {
    return new AlbumBuilder(activity, isShowCamera, imageEngine);
  }

  public static AlbumBuilder createAlbum(FragmentActivity activity, boolean isShowCamera, ImageEngine imageEngine) {
    return new AlbumBuilder(activity, isShowCamera, imageEngine);
  }

  /** isCompressCamera: camera shots are handed on as taken. */
  public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, boolean isCompressCamera, ImageEngine imageEngine) {
    return new AlbumBuilder(activity, isShowCamera, imageEngine);
  }

  public static void recycle(Bitmap bitmap) {
    if (bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
  }

  public static void recycle(Bitmap... bitmaps) {
    for (Bitmap b : bitmaps) recycle(b);
  }

  public static void saveBitmapToDir(Activity act, String dirPath, String namePrefix, Bitmap bitmap, boolean notifyMedia,
                                     SaveBitmapCallBack callBack) {
    // Here the file is written on the caller's thread and the callback runs there too, whereas the
    // library saves on a background thread and answers on the activity's UI thread.
    File dir = new File(dirPath);
    if (!dir.isDirectory() && !dir.mkdirs()) {
      callBack.onCreateDirFailed();
      return;
    }
    File file = new File(dir, namePrefix + "_" + System.currentTimeMillis() + ".jpg");
    try (OutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
    } catch (IOException e) {
      callBack.onIOFailed(e);
      return;
    }
    if (notifyMedia) notifyMedia(act, file);
    callBack.onSuccess(file);
  }

  public static void notifyMedia(Context context, File... files) {
    String[] paths = new String[files.length];
    for (int i = 0; i < files.length; i++) paths[i] = files[i].getAbsolutePath();
    MediaScannerConnection.scanFile(context, paths, null, null);
  }
}
