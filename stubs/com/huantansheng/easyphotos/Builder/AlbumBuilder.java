// Stand-in for EasyPhotos' AlbumBuilder: the album's settings (count, image or video filter, shortest video,
// single or multiple choice); start opens the album (EasyPhotosActivity) for a result, handed back to the activity's
// onActivityResult (by request code) or to a SelectCallback.
package com.huantansheng.easyphotos.Builder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.ad.AdListener;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

import java.util.ArrayList;

public class AlbumBuilder {
  private static final int CALLBACK_REQUEST = 0x4e50;
  private static volatile AdListener adListener;

  private final Activity activity;
  private final Intent intent;

  public AlbumBuilder(Activity activity, boolean isShowCamera, ImageEngine imageEngine) {
    this.activity = activity;
    EasyPhotosActivity.imageEngine = imageEngine;
    intent = new Intent(activity, EasyPhotosActivity.class)
        .putExtra(EasyPhotosActivity.EXTRA_SHOW_CAMERA, isShowCamera)
        .putExtra(EasyPhotosActivity.EXTRA_COUNT, 1);
  }

  public static void setAdListener(AdListener listener) {
    // This stub only keeps the listener and never calls it, whereas the library reports to it when
    // its album ads have loaded.
    adListener = listener;
  }

  public AlbumBuilder setCount(int selectorMaxCount) {
    intent.putExtra(EasyPhotosActivity.EXTRA_COUNT, selectorMaxCount);
    return this;
  }

  public AlbumBuilder setMultipleMode(boolean multiple) {
    intent.putExtra(EasyPhotosActivity.EXTRA_MULTIPLE, multiple);
    return this;
  }

  public AlbumBuilder filter(String... types) {
    intent.putExtra(EasyPhotosActivity.EXTRA_FILTER, types);
    return this;
  }

  public AlbumBuilder setVideoMinSecond(int minSecond) {
    intent.putExtra(EasyPhotosActivity.EXTRA_VIDEO_MIN_MS, minSecond * 1000L);
    return this;
  }

  public void start(int requestCode) {
    activity.startActivityForResult(intent, requestCode);
  }

  public void start(SelectCallback callback) {
    ResultFragment f = new ResultFragment();
    f.callback = callback;
    f.intent = intent;
    ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(f, "EasyPhotos").commitNow();
  }

  /** A view-less fragment that opens the album and hands its result to the callback. */
  public static class ResultFragment extends Fragment {
    SelectCallback callback;
    Intent intent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (intent != null) startActivityForResult(intent, CALLBACK_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      if (requestCode != CALLBACK_REQUEST || callback == null) return;
      ArrayList<Photo> photos = data == null ? null : data.getParcelableArrayListExtra(EasyPhotosActivity.RESULT_PHOTOS);
      if (resultCode == Activity.RESULT_OK && photos != null) {
        callback.onResult(photos, data.getBooleanExtra(EasyPhotosActivity.RESULT_ORIGINAL, false));
      } else {
        callback.onCancel();
      }
      getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
  }
}
