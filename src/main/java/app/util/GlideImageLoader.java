/*
 * Serves as the image-loading engine for the EasyPhotos picker by passing each request to Glide. A
 * single lazily created instance is shared through getInstance. Photos and GIFs load straight into
 * an ImageView with a cross-fade, while getCacheBitmap returns a decoded Bitmap synchronously at
 * the requested size.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.huantansheng.easyphotos.engine.ImageEngine;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

/**
 * Singleton ImageEngine that loads picker images through Glide.
 */
public class GlideImageLoader implements ImageEngine {
    public static GlideImageLoader instance;

    public static GlideImageLoader getInstance() {
        // Double-checked creation: the unlocked check avoids taking the lock once the instance
        // exists, and the second check inside the lock stops two threads from both creating one.
        if (instance == null) {
            synchronized (GlideImageLoader.class) {
                if (instance == null) {
                    instance = new GlideImageLoader();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadPhoto(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView) {
        // This and loadGif cross-fade in, while loadGifAsBitmap shows the bitmap without a
        // transition.
        Glide.with(context).load(uri).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    @Override
    public void loadGif(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView) {
        Glide.with(context).asGif().load(uri).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    @Override
    public void loadGifAsBitmap(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView) {
        // asBitmap decodes only a single still frame, so the GIF does not animate.
        Glide.with(context).asBitmap().load(uri).into(imageView);
    }

    @Override
    public Bitmap getCacheBitmap(@NonNull Context context, @NonNull Uri uri, int width, int height) throws Exception {
        // submit(width, height).get() blocks the calling thread until Glide finishes, and a failed
        // load is thrown from get.
        return Glide.with(context).asBitmap().load(uri).submit(width, height).get();
    }
}
