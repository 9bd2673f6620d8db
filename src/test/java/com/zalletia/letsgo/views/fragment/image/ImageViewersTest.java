/*
 * Drives three image screens under Robolectric. GalleryViewPagerActivity is started with three
 * items and a start position, and its action bar title follows the page. PostDetailActivity for
 * post 1 opens a ViewPagerDialogFragment at the second picture when that picture is tapped.
 * PreviewShareImageActivity gets its image from the Backend server, and its save and share buttons
 * are each tapped. Where content appears asynchronously, each case waits with settle before it
 * looks.
 */
package com.zalletia.letsgo.views.fragment.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import backend.Backend;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.Screens;
import com.zalletia.letsgo.activities.GalleryViewPagerActivity;
import com.zalletia.letsgo.activities.PostDetailActivity;
import com.zalletia.letsgo.activities.PreviewShareImageActivity;
import com.zalletia.letsgo.pojo.proto.ShareInfo;
import com.zalletia.letsgo.pojo.proto.feed.GroupItem;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The image gallery with its "n of m" title (job 20), the full-screen viewer a post picture opens (job 21) and the long-image share preview. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h4000dp")
public class ImageViewersTest extends Screens {
  @Test
  public void galleryTitleCountsThePages() {
    ArrayList<GroupItem> items = new ArrayList<>();
    for (int i = 1; i <= 3; i++) items.add(new GroupItem().withId(i));
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryViewPagerActivity.class)
        .putParcelableArrayListExtra(GalleryViewPagerActivity.INTENT_ITEMS, items)
        .putExtra(GalleryViewPagerActivity.INTENT_POSITION, 1);
    GalleryViewPagerActivity gallery = Robolectric.buildActivity(GalleryViewPagerActivity.class, intent).setup().get();
    // Position 1 is the second page, so the title is 1-based: index 1 plus one, of 3 items, reads
    // "2 of 3".
    assertEquals("2 of 3", gallery.getSupportActionBar().getTitle());
    // Changing the page directly to index 2 checks that the title follows later page changes, not
    // only the start position.
    gallery.galleryViewPager.setCurrentItem(2);
    assertEquals("3 of 3", gallery.getSupportActionBar().getTitle());
  }

  @Test
  public void tappingAPostsSecondPictureOpensTheViewerAtIt() throws Exception {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class).putExtra("BasePostDetailActivity:postId", 1);
    PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class, intent).setup().get();
    View root = detail.getWindow().getDecorView();
    // The picture views appear only once the post is bound, so the test waits for iv_2 before
    // tapping it.
    settle(() -> root.findViewById(R.id.iv_2) != null);
    tap(root.findViewById(R.id.iv_2));
    settle(() -> detail.getSupportFragmentManager().findFragmentByTag("viewpager") != null);
    ViewPagerDialogFragment viewer = (ViewPagerDialogFragment) detail.getSupportFragmentManager().findFragmentByTag("viewpager");
    assertNotNull(viewer);
    // The viewer's adapter holds the post's two pictures, and tapping iv_2 must open index 1, the
    // second.
    assertEquals(2, viewer.viewPager.getAdapter().getCount());
    assertEquals(1, viewer.viewPager.getCurrentItem());
  }

  @Test
  public void everyShownButtonOfTheLongImagePreviewActs() throws Exception {
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    // The image URL points at the in-process Backend on 127.0.0.1.
    PreviewShareImageActivity.launch(host, Backend.shared().url() + "/img/f4a261/750x300.png", new ShareInfo().withTitle("长图"));
    // launch only records an intent on the host; building the preview from that recorded intent
    // also checks what launch put into it.
    PreviewShareImageActivity preview = Robolectric.buildActivity(PreviewShareImageActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    View root = preview.getWindow().getDecorView();
    settle(() -> preview.imgPath != null); // the image is downloaded first

    tap(find(root, "保存到本地"));
    assertEquals(102, shadowOf(preview).getLastRequestedPermission().requestCode); // asks for storage before saving
    settle(() -> true); // the buttons take the next tap once the main thread has run
    // Both WeChat targets are checked the same way: each tap must raise a dialog with the
    // generating text, and that dialog is dismissed before the next tap so getLatestDialog then
    // refers to the new one.
    for (String share : new String[] {"朋友圈", "微信好友"}) {
      tap(find(root, share));
      assertNotNull(share, find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "正在生成分享图片"));
      ShadowDialog.getLatestDialog().dismiss();
      settle(() -> true);
    }
    assertNull("no Weibo share", find(root, "微博"));
  }
}
