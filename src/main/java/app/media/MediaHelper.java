/*
 * Static pass-throughs to the EasyPhotos library: building album pickers, notifying the media
 * store about files, recycling bitmaps, saving a bitmap into an album directory, and setting the
 * album ad listener. Go by the delegated call rather than the method name: shareFiles only
 * notifies, saveBitmap and saveBitmaps recycle, and shareBitmap saves.
 */
package app.media;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.models.ad.AdListener;

import java.io.File;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.utils.bitmap.SaveBitmapCallBack;

/**
 * <p>Description: 处理PhotoPicker及ImageSaver联合调用逻辑 </p>
 */
public class MediaHelper {
    /**
     * @param showCameraAction 是否显示拍照
     * @param pickerListener   图片选取后的回调
     */
    public static AlbumBuilder launchPhotoPicker(Activity context, boolean showCameraAction, boolean multipleMode, @NonNull ImageEngine pickerListener) {
        // Returns the builder with only the camera option and multi-select applied, for the caller
        // to configure further.
        return EasyPhotos.createAlbum(context, showCameraAction, pickerListener).setMultipleMode(multipleMode);
    }

    /**
     * Same as launchPhotoPicker, but takes a FragmentActivity.
     */
    public static AlbumBuilder launchPhotoPickerFragment(FragmentActivity context, boolean showCameraAction, boolean multipleMode, @NonNull ImageEngine pickerListener) {
        return EasyPhotos.createAlbum(context, showCameraAction, pickerListener).setMultipleMode(multipleMode);
    }


    /**
     * @param context Context
     * @param files   本地文件
     */
    public static void shareFiles(Context context, File... files) {
        // Only passes the files to EasyPhotos.notifyMedia; nothing is copied and no share intent
        // is built.
        EasyPhotos.notifyMedia(context, files);
    }

    public static void saveBitmap(Bitmap bitmap) {
        // The bitmap is recycled, so callers must not draw or read it afterwards.
        EasyPhotos.recycle(bitmap);
    }

    public static void saveBitmaps(Bitmap... bitmaps) {
        EasyPhotos.recycle(bitmaps);
    }

    /**
     * Passes every argument straight through; the album and image names and the toast flag are
     * interpreted entirely by EasyPhotos.saveBitmapToDir.
     */
    public static void shareBitmap(Activity context, String albumName, String imageName, Bitmap bitmap, boolean showToast, SaveBitmapCallBack callback) {
        EasyPhotos.saveBitmapToDir(context, albumName, imageName, bitmap, showToast, callback);
    }

    public static void setAdListener(AdListener listener) {
        // Set through a static method on AlbumBuilder rather than on a particular builder.
        AlbumBuilder.setAdListener(listener);
    }
}
