package com.zalletia.letsgo.activities.deeplink;

import static com.zalletia.letsgo.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import app.service.ApiClient;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.Screens;
import com.zalletia.letsgo.network.user.UserInfoAPI;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import com.zalletia.letsgo.service.PostSenderService;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The post composer (job 30) hands the post to the background publisher (job 35), which creates it on the server. */
@RunWith(RobolectricTestRunner.class)
public class PostComposerTest extends Screens {
  @Test
  public void aComposedPhotoPostIsPublishedInTheBackground() throws Exception {
    UserInfo me = Screens.signIn("13800000003");
    File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "walk.png");
    ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", photo);
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostEditActivity.class)
        .putStringArrayListExtra(PostEditActivity.INTENT_IMAGE_LIST, new ArrayList<>(Collections.singletonList(photo.getPath())));
    PostEditActivity editor = Robolectric.buildActivity(PostEditActivity.class, intent).setup().get();
    ((EditText) editor.findViewById(R.id.post_title_edittext)).setText("江边散步");
    ((EditText) editor.findViewById(R.id.post_edittext)).setText("风很舒服");
    shadowOf(editor).clickMenuItem(R.id.action_send);
    editor.getWindow().getDecorView().findViewById(R.id.cancel_btn).performClick(); // "跳过": no place
    Intent send = shadowOf(editor).getNextStartedService();
    assertEquals(PostSenderService.class.getName(), send.getComponent().getClassName());
    assertTrue(editor.isFinishing());

    PostSenderService sender = Robolectric.buildIntentService(PostSenderService.class, send).create().get();
    new Thread(() -> sender.onHandleIntent(send)).start(); // the IntentService's worker
    UserInfoAPI users = ApiClient.getInstance().getRetrofit().create(UserInfoAPI.class);
    settle(() -> users.getPostsByUserId(me.getId(), 1, 0, "all").blockingFirst().stream().anyMatch(p -> "江边散步".equals(p.getTitle())));
    assertTrue(users.getPostsByUserId(me.getId(), 1, 0, "all").blockingFirst().stream()
        .anyMatch(p -> "江边散步".equals(p.getTitle()) && "风很舒服".equals(p.getContent()) && p.getPics().size() == 1));
  }
}
