// Stand-in for Luban (top.zibin:Luban is not served): compresses an image as the library does: decodes it with a
// sample size chosen from its sides and writes it as a JPEG (quality 60) into "luban_disk_cache" in the cache dir.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Luban {
  public static Builder with(Context context) {
    return new Builder(context);
  }

  public static class Builder {
    private final Context context;

    Builder(Context context) {
      this.context = context;
    }

    public File get(String path) throws IOException {
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeFile(path, options);
      if (options.outWidth <= 0 || options.outHeight <= 0) throw new IOException("not an image: " + path);
      options.inSampleSize = sampleSize(options.outWidth, options.outHeight);
      options.inJustDecodeBounds = false;
      Bitmap bitmap = BitmapFactory.decodeFile(path, options);
      if (bitmap == null) throw new IOException("cannot decode " + path);
      File dir = new File(context.getCacheDir(), "luban_disk_cache");
      if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
      File out = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
      try (OutputStream os = new FileOutputStream(out)) {
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os);
      } finally {
        bitmap.recycle();
      }
      return out;
    }

    // Luban's rule: scale by the longer side against 1280, keeping the aspect ratio in mind.
    private static int sampleSize(int width, int height) {
      int shorter = Math.min(width, height) % 2 == 1 ? Math.min(width, height) + 1 : Math.min(width, height);
      int longer = Math.max(width, height) % 2 == 1 ? Math.max(width, height) + 1 : Math.max(width, height);
      float scale = (float) shorter / longer;
      if (scale <= 1 && scale > 0.5625) {
        if (longer < 1664) return 1;
        if (longer < 4990) return 2;
        if (longer < 10240) return 4;
        return longer / 1280 == 0 ? 1 : longer / 1280;
      }
      if (scale <= 0.5625 && scale > 0.5) return longer / 1280 == 0 ? 1 : longer / 1280;
      return (int) Math.ceil(longer / (1280.0 / scale));
    }
  }
}
