// Stand-in for MultiImageSelector's picker (com.github.lovetuzitong:MultiImageSelector is not served): the EasyPhotos
// stand-in's album, read with this library's extras ("max_select_count", "select_count_mode" 0 single / 1 multi)
// and answering the picked paths in "select_result".
package me.nereo.multi_image_selector;

import android.content.Intent;
import android.os.Bundle;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

import java.util.ArrayList;

public class MultiImageSelectorActivity extends EasyPhotosActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    Intent in = getIntent();
    in.putExtra(EXTRA_COUNT, in.getIntExtra("max_select_count", 9));
    in.putExtra(EXTRA_MULTIPLE, in.getIntExtra("select_count_mode", 1) == 1);
    super.onCreate(savedInstanceState);
  }

  @Override
  protected Intent result(ArrayList<Photo> picked) {
    ArrayList<String> paths = new ArrayList<>();
    for (Photo p : picked) paths.add(p.path);
    return new Intent().putStringArrayListExtra("select_result", paths);
  }
}
