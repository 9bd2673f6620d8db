// Stand-in for EasyPhotos' album screen: a grid of the device's images (or videos, with the "video" filter, no shorter
// than the minimum) from the media store, newest first; taps pick up to the count ("Done" returns them, a single
// choice returns at once) in "keyOfEasyPhotosResult".
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EasyPhotosActivity extends Activity {
  /**
   * Nothing in this stub reads this flag, so the album never offers a camera entry, unlike the
   * library, which shows one when the flag is set.
   */
  public static final String EXTRA_SHOW_CAMERA = "keyOfEasyPhotosShowCamera";
  public static final String EXTRA_COUNT = "keyOfEasyPhotosCount";
  public static final String EXTRA_MULTIPLE = "keyOfEasyPhotosMultiple";
  public static final String EXTRA_FILTER = "keyOfEasyPhotosFilter";
  public static final String EXTRA_VIDEO_MIN_MS = "keyOfEasyPhotosVideoMinMs";
  public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";
  public static final String RESULT_ORIGINAL = "keyOfEasyPhotosResultSelectedOriginal";

  public static volatile ImageEngine imageEngine;

  private final List<Photo> photos = new ArrayList<>();
  private final ArrayList<Photo> selected = new ArrayList<>();
  private int count;
  private boolean multiple;
  private TextView done;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent in = getIntent();
    count = Math.max(1, in.getIntExtra(EXTRA_COUNT, 1));
    multiple = in.getBooleanExtra(EXTRA_MULTIPLE, count > 1);
    String[] filter = in.getStringArrayExtra(EXTRA_FILTER);
    boolean video = filter != null && Arrays.asList(filter).contains("video");
    load(video, in.getLongExtra(EXTRA_VIDEO_MIN_MS, 0));

    LinearLayout root = new LinearLayout(this);
    root.setOrientation(LinearLayout.VERTICAL);
    done = new TextView(this);
    done.setOnClickListener(v -> finishWith(RESULT_OK));
    root.addView(done);
    GridView grid = new GridView(this);
    grid.setNumColumns(3);
    grid.setAdapter(new Cells());
    grid.setOnItemClickListener((parent, view, position, id) -> toggle(photos.get(position), parent));
    root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    setContentView(root);
    updateDone();
  }

  private void load(boolean video, long minDurationMs) {
    Uri table = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    String[] columns = video
        ? new String[] {"_id", "_display_name", "_data", "date_modified", "width", "height", "_size", "mime_type", "duration"}
        : new String[] {"_id", "_display_name", "_data", "date_modified", "width", "height", "_size", "mime_type"};
    try (Cursor c = getContentResolver().query(table, columns, null, null, "date_modified DESC")) {
      while (c != null && c.moveToNext()) {
        long duration = video ? c.getLong(8) : 0;
        if (video && duration < minDurationMs) continue;
        photos.add(new Photo(c.getString(1), ContentUris.withAppendedId(table, c.getLong(0)), c.getString(2),
            c.getLong(3), c.getInt(4), c.getInt(5), c.getLong(6), duration, c.getString(7)));
      }
    } catch (SecurityException e) {
      // No storage permission: the album is empty.
    }
  }

  private void toggle(Photo photo, View grid) {
    if (!multiple) {
      selected.clear();
      selected.add(photo);
      finishWith(RESULT_OK);
      return;
    }
    if (!selected.remove(photo) && selected.size() < count) selected.add(photo);
    updateDone();
    ((BaseAdapter) ((GridView) grid).getAdapter()).notifyDataSetChanged();
  }

  private void updateDone() {
    done.setText(String.format("Done (%d/%d)", selected.size(), count));
    done.setEnabled(!selected.isEmpty());
  }

  private void finishWith(int resultCode) {
    setResult(resultCode, result(selected));
    finish();
  }

  /** The result intent for the picked items. */
  protected Intent result(ArrayList<Photo> picked) {
    return new Intent().putParcelableArrayListExtra(RESULT_PHOTOS, picked).putExtra(RESULT_ORIGINAL, false);
  }

  private class Cells extends BaseAdapter {
    @Override
    public int getCount() {
      return photos.size();
    }

    @Override
    public Object getItem(int position) {
      return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      ImageView cell = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(EasyPhotosActivity.this);
      int side = parent.getWidth() / 3;
      cell.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, side > 0 ? side : 240));
      cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
      Photo p = photos.get(position);
      cell.setAlpha(selected.contains(p) ? 0.5f : 1f);
      if (imageEngine != null) imageEngine.loadPhoto(EasyPhotosActivity.this, p.uri, cell);
      return cell;
    }
  }
}
