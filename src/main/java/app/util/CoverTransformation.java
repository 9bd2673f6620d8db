/*
 * Tints an image with a fixed ARGB color for Glide. transform fills a new bitmap with the color
 * and draws the source behind it, so the color's alpha decides how much of the image shows
 * through. updateDiskCacheKey, equals and hashCode are all built from the same four channel
 * values, so Glide's caches treat instances with equal colors as one transformation.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

public class CoverTransformation extends BitmapTransformation {
    /**
     * Prefix for the disk cache key, which keeps this transformation's output apart from other
     * transformations whose color bytes happen to match.
     */
    public static final byte[] ID_BYTES = "com.bumptech.glide.transformations.TopCoverTransformation".getBytes(Charset.forName("UTF-8"));
    public final int alpha;
    public final int red;
    public final int green;
    public final int blue;

    public CoverTransformation(int a, int r, int g, int b) {
        this.alpha = a;
        this.red = r;
        this.green = g;
        this.blue = b;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Packs the four ints at byte offsets 0, 4, 8 and 12 into one 16-byte array, so a change
        // in any single channel changes the digest.
        ByteBuffer alphaBytes = ByteBuffer.allocate(4 * 4);
        alphaBytes.putInt(0, alpha);
        alphaBytes.putInt(4, red);
        alphaBytes.putInt(8, green);
        alphaBytes.putInt(12, blue);
        messageDigest.update(alphaBytes.array());
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {


        Bitmap result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawARGB(alpha, red, green, blue);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // With DST_OVER the painted color stays on top and the source fills in only beneath it. At
        // alpha 255 the image is hidden, at alpha 0 it shows unchanged, and at about 128 it is
        // roughly half tinted.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
        // The source is drawn at the origin at its own size and is not scaled to outWidth by
        // outHeight.
        canvas.drawBitmap(toTransform, 0, 0, paint);
        paint.setXfermode(null);


        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof CoverTransformation) {
            CoverTransformation that = (CoverTransformation) o;
            return alpha == that.alpha && red == that.red && green == that.green && blue == that.blue;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the same four channels that equals compares, keeping hashCode consistent with
        // equals for Glide's memory cache.
        return Util.hashCode(
                -321450323,
                Util.hashCode(
                        Util.hashCode(
                                Util.hashCode(alpha, red), green), blue));
    }

}
