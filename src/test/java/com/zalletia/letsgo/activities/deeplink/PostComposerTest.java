/*
 * Exercises the publishing paths end to end, driving each composer screen as a user would. Its
 * send action hands an intent to PostSenderService, and publish runs that service's handler on a
 * separate thread. sentBy then polls the logged-in user's posts on the server until the title
 * appears, so assertions check what the server stored. The album reads files from the MediaStore
 * provider defined here. Video paths get metadata registered with Robolectric's media shadows
 * before the trim and cover screens read them.
 */
package com.zalletia.letsgo.activities.deeplink;

import static com.zalletia.letsgo.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import app.service.ApiClient;
import app.util.DeepLinkRouter;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.yalantis.ucrop.UCrop;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.Screens;
import com.zalletia.letsgo.activities.ArticleAddTextActivity;
import com.zalletia.letsgo.activities.ArticleDetailActivity;
import com.zalletia.letsgo.activities.ArticleNativeEditorActivity;
import com.zalletia.letsgo.activities.SubjectDetailActivity;
import com.zalletia.letsgo.activities.SubjectDetailActivityTest;
import com.zalletia.letsgo.activities.TransparentActivity;
import com.zalletia.letsgo.network.user.UserInfoAPI;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import com.zalletia.letsgo.service.PostSenderService;
import com.zalletia.letsgo.video.activity.CoverSelectActivity;
import com.zalletia.letsgo.video.activity.VideoTrimActivity;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The post composer (job 30) hands the post to the background publisher (job 35), which creates it on the server; so do the article composer and the video path from the publish chooser. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1400dp")
public class PostComposerTest extends Screens {
  /** The device's media store as the album reads it: one image or video file per table. */
  public static class MediaStore extends ContentProvider {
    /**
     * Keyed by the second URI path segment, such as "images" or "video"; tests put a file there
     * before registering the provider, and the static map lets the instance Robolectric creates
     * see it.
     */
    static final Map<String, File> files = new TreeMap<>();

    @Override
    public boolean onCreate() {
      return true;
    }

    @Override
    public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
      // The cursor uses exactly the columns the caller asked for, so it fits whatever projection
      // the album queries with.
      MatrixCursor rows = new MatrixCursor(columns);
      File f = files.get(uri.getPathSegments().get(1));
      // An unknown table gives an empty cursor, so the album shows nothing from it.
      if (f == null) return rows;
      // The fixed row describes a 64 by 48 file, matching what photo writes. Its MIME type follows
      // the name: "river.mp4" is reported as video/mp4, anything else as image/png, and each row
      // states a duration of 15000.
      Map<String, Object> row = Map.of("_id", 1, "_display_name", f.getName(), "_data", f.getPath(), "date_modified", 1,
          "width", 64, "height", 48, "_size", f.length(), "mime_type", f.getName().endsWith(".mp4") ? "video/mp4" : "image/png", "duration", 15000);
      Object[] values = new Object[columns.length];
      // Columns missing from the row get null values.
      for (int i = 0; i < columns.length; i++) values[i] = row.get(columns[i]);
      rows.addRow(values);
      return rows;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
      // Opens the same file read-only for readers of the content URI.
      return ParcelFileDescriptor.open(files.get(uri.getPathSegments().get(1)), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
      return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
      // Writes are not supported: insert returns null and delete and update report zero rows.
      return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
      return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
      return 0;
    }
  }

  private static File photo(String name) throws Exception {
    // Writes a blank 64 by 48 RGB PNG to the app's cache directory, overwriting any earlier file
    // of that name, and returns it.
    File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
    ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", photo);
    return photo;
  }

  /** Picks the album's first item for the activity that opened the album, as a user taps it. */
  private static void pickFromAlbum(Activity opener) throws Exception {
    // The opener must have started the album for a result; the same intent is reused to route the
    // result back.
    Intent open = shadowOf(opener).getNextStartedActivityForResult().intent;
    EasyPhotosActivity album = Robolectric.buildActivity(EasyPhotosActivity.class, open).setup().get();
    // The grid is reached by position as the second child of the content view's first child, so a
    // change in the album layout breaks this lookup.
    GridView grid = (GridView) ((ViewGroup) ((ViewGroup) album.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
    // The album loads its items asynchronously, so cells appear only after settling.
    settle(() -> grid.getChildCount() > 0);
    grid.performItemClick(grid.getChildAt(0), 0, 0); // a tap on the first cell
    // The item tap may already finish the album; otherwise the Done button confirms the choice.
    if (!album.isFinishing()) tap(find(album.getWindow().getDecorView(), "Done"));
    // The album's result code and data are delivered to the opener as onActivityResult would be.
    shadowOf(opener).receiveResult(open, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
  }

  /** The clip's metadata and first frame as the media retriever and player read them from path. */
  private static void video(String path) {
    // Registers a 15000 ms, 640 by 360, unrotated clip at 1000000 bit/s for this exact path
    // string; a screen reading any other path gets no metadata.
    ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "15000");
    ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
    ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360");
    ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
    ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_BITRATE, "1000000");
    // A 64 by 36 frame at time 0 serves frame requests, and the player is told the clip lasts
    // 15000 ms.
    ShadowMediaMetadataRetriever.addFrame(path, 0, Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888));
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(15000, 0));
  }

  /** Runs the background publisher on what the screen handed it, as the IntentService's worker does. */
  private static void publish(Activity screen) {
    // The screen's send action must have started PostSenderService, whose intent carries the post.
    Intent send = shadowOf(screen).getNextStartedService();
    assertEquals(PostSenderService.class.getName(), send.getComponent().getClassName());
    // The service is only created, so onHandleIntent is called directly rather than through a
    // queued start.
    PostSenderService sender = Robolectric.buildIntentService(PostSenderService.class, send).create().get();
    // Runs off the test thread and is not joined; callers learn the outcome by polling the server
    // through sentBy.
    new Thread(() -> sender.onHandleIntent(send)).start();
  }

  private static XMPost sentBy(UserInfo me, String title) throws Exception {
    UserInfoAPI users = ApiClient.getInstance().getRetrofit().create(UserInfoAPI.class);
    // Polls the user's first page of posts of all kinds until one has the title. The same query is
    // then repeated to fetch it, and null is returned if it never showed up.
    settle(() -> users.getPostsByUserId(me.getId(), 1, 0, "all").blockingFirst().stream().anyMatch(p -> title.equals(p.getTitle())));
    return users.getPostsByUserId(me.getId(), 1, 0, "all").blockingFirst().stream().filter(p -> title.equals(p.getTitle())).findFirst().orElse(null);
  }

  /** Opens the publish chooser as a subject page's write button does and taps the entry named entry. */
  private static Activity choose(String entry) throws Exception {
    // The host is the subject test's activity class, and the app's router turns the deep link into
    // the intent that opens subject 1.
    Activity host = Robolectric.buildActivity(SubjectDetailActivityTest.Host.class).setup().get();
    DeepLinkRouter.handleJumpUrl(host, "letsgo://v1/subjects/1");
    SubjectDetailActivity subject = Robolectric.buildActivity(SubjectDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    // The subject's title appearing means its detail has loaded and the write button is usable.
    assertNotNull(await(subject.getWindow().getDecorView(), "晒出你的周末行程"));
    tap(find(subject.getWindow().getDecorView(), "写动态"));
    // The write button opens the chooser as a dialog; tapping the entry starts the matching
    // composer from the subject screen, which is returned so callers take its next started
    // activity.
    tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), entry));
    return subject;
  }

  @Test
  public void aComposedPhotoPostIsPublishedInTheBackground() throws Exception {
    UserInfo me = Screens.login("13800000003");
    // The composer opens with one image path already selected, as the album would hand it.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostEditActivity.class)
        .putStringArrayListExtra(PostEditActivity.INTENT_IMAGE_LIST, new ArrayList<>(Collections.singletonList(photo("walk.png").getPath())));
    PostEditActivity editor = Robolectric.buildActivity(PostEditActivity.class, intent).setup().get();
    settle(() -> true);
    assertTrue("the picture grid shows its cells", editor.selectPics.getHeight() > 0);
    ((EditText) editor.findViewById(R.id.post_title_edittext)).setText("江边散步");
    ((EditText) editor.findViewById(R.id.post_edittext)).setText("风很舒服");
    // Sending first asks for a place in a dialog; skipping it must finish the editor and start the
    // publisher.
    shadowOf(editor).clickMenuItem(R.id.action_send);
    editor.getWindow().getDecorView().findViewById(R.id.cancel_btn).performClick(); // "跳过": no place
    assertTrue(editor.isFinishing());
    publish(editor);
    XMPost post = sentBy(me, "江边散步");
    assertEquals("风很舒服", post.getContent());
    assertEquals(1, post.getPics().size());
  }

  @Test
  public void anArticleWithTextAndAPictureIsPublishedAndOpensInItsDetail() throws Exception {
    UserInfo me = Screens.login("13800000004");
    // The album needs storage permission before reading the media store.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    MediaStore.files.put("images", photo("gallery.png"));
    Robolectric.setupContentProvider(MediaStore.class, "media");
    Activity subject = choose("文章");
    ArticleNativeEditorActivity editor = Robolectric.buildActivity(ArticleNativeEditorActivity.class, shadowOf(subject).getNextStartedActivity()).setup().get();
    View root = editor.getWindow().getDecorView();

    ((EditText) root.findViewById(R.id.title_et)).setText("西岸看展");
    // Tapping the cover opens the album, and the picked image then goes to the crop screen for a
    // result.
    tap(root.findViewById(R.id.cover_iv));
    pickFromAlbum(editor);
    Intent crop = shadowOf(editor).getNextStartedActivityForResult().intent;
    // The crop intent names the output URI where the cropped file is expected.
    Uri cropped = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
    Files.copy(photo("cover.png").toPath(), new File(cropped.getPath()).toPath()); // the crop screen writes the cropped cover there
    // Returning OK with that URI makes the editor take the cropped file as the cover.
    shadowOf(editor).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));

    tap(find(rowOf(root.findViewById(R.id.title_et)), "添加")); // the header's menu opens
    tap(find(rowOf(root.findViewById(R.id.title_et)), "文字"));
    // Choosing text starts the text editor for a result; its two-line text is sent back through
    // the lets_go menu action.
    Intent write = shadowOf(editor).getNextStartedActivityForResult().intent;
    ArticleAddTextActivity text = Robolectric.buildActivity(ArticleAddTextActivity.class, write).setup().get();
    ((EditText) text.findViewById(R.id.et_content)).setText("新展很好看\n周末人不多");
    shadowOf(text).clickMenuItem(R.id.lets_go);
    shadowOf(editor).receiveResult(write, shadowOf(text).getResultCode(), shadowOf(text).getResultIntent());
    // The second line showing proves the whole multi-line text came back.
    assertNotNull("the text row shows", await(root, "周末人不多"));

    tap(find(rowOf(root.findViewById(R.id.title_et)), "添加"));
    tap(find(rowOf(root.findViewById(R.id.title_et)), "图片"));
    // The second album pick adds a picture block, served the same image by the provider.
    pickFromAlbum(editor);
    shadowOf(editor).clickMenuItem(R.id.action_send);
    publish(editor);
    XMPost article = sentBy(me, "西岸看展");
    // The editor is polled for finishing only after the post exists on the server.
    settle(editor::isFinishing);
    assertTrue("the editor closes once the article is sent", editor.isFinishing());

    // The article's server id builds the deep link that the router resolves to the native article
    // detail, which must show the title and the text.
    DeepLinkRouter.handleJumpUrl(editor, "letsgo://v1/native_articles/" + article.getId());
    View detail = Robolectric.buildActivity(ArticleDetailActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get().getWindow().getDecorView();
    assertNotNull(await(detail, "西岸看展"));
    assertNotNull(await(detail, "周末人不多"));
  }

  @Test
  public void aVideoFromTheAlbumIsTrimmedGivenACoverAndPublished() throws Exception {
    UserInfo me = Screens.login("13800000003");
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "river.mp4");
    // The clip is 4096 zero bytes; its length, size and frames come from the metadata that video
    // registers.
    Files.write(clip.toPath(), new byte[4096]);
    MediaStore.files.put("video", clip);
    Robolectric.setupContentProvider(MediaStore.class, "media");
    Activity subject = choose("视频");
    // The video entry starts a transparent picker activity that opens the album for a result.
    TransparentActivity picker = Robolectric.buildActivity(TransparentActivity.class, shadowOf(subject).getNextStartedActivity()).setup().get();
    pickFromAlbum(picker);

    Intent trimIntent = shadowOf(picker).getNextStartedActivity();
    // Metadata is registered for the path the trim screen will actually read, taken from its
    // intent.
    video(trimIntent.getStringExtra(VideoTrimActivity.INTENT_VIDEO_PATH));
    VideoTrimActivity trim = Robolectric.buildActivity(VideoTrimActivity.class, trimIntent).setup().get();
    settle(() -> trim.adapter != null); // the clip's length is read
    tap(find(trim.getWindow().getDecorView(), "完成"));
    settle(() -> shadowOf(trim).peekNextStartedActivity() != null); // trimmed and compressed

    Intent coverIntent = shadowOf(trim).getNextStartedActivity();
    String trimmed = coverIntent.getStringExtra(CoverSelectActivity.INTENT_VIDEO_PATH);
    // The trimmed file has a new path, so it needs its own metadata before the cover screen reads
    // it.
    video(trimmed);
    CoverSelectActivity cover = Robolectric.buildActivity(CoverSelectActivity.class, coverIntent).setup().get();
    // The cover screen's duration turns positive once it has read the clip's length.
    settle(() -> cover.duration > 0);
    cover.videoPlayer.onSurfaceTextureAvailable(new SurfaceTexture(0), 480, 800); // the surface the screen hands the view
    settle(() -> cover.seekThumbPath != null); // the first frame is kept as the cover
    tap(find(cover.getWindow().getDecorView(), "完成"));

    Intent compose = shadowOf(cover).getNextStartedActivity();
    // The composer must receive the trimmed path, not the album original.
    assertEquals(trimmed, compose.getStringExtra(PostEditActivity.INTENT_VIDEO));
    PostEditActivity editor = Robolectric.buildActivity(PostEditActivity.class, compose).setup().get();
    ((EditText) editor.findViewById(R.id.post_title_edittext)).setText("河边的风");
    shadowOf(editor).clickMenuItem(R.id.action_send);
    publish(editor);
    XMPost post = sentBy(me, "河边的风");
    assertEquals(5, (int) post.getType());
    // The 15000 ms registered for the clip is stored as 15, the whole seconds.
    assertEquals(15, (int) post.getVideoDuration());
  }
}
