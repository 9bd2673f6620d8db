/*
 * Opens two screens the way their entry points do. NotificationHelper turns a push message into
 * the notification's back stack, and the last intent of that stack builds TagDetailActivity. A
 * scene link is handed to DeepLinkRouter from a bare host, and the started intent builds
 * SceneActivity. Each test then waits for texts in the screen's window.
 */
package com.zalletia.letsgo.activities;

import static com.zalletia.letsgo.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.notification.NotificationHelper;
import app.util.DeepLinkRouter;

import com.umeng.message.entity.UMessage;
import com.zalletia.letsgo.Screens;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A tag's page opened by a tag push and a scene's page opened by its link (job 37). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h4000dp")
public class TagAndSceneScreensTest extends Screens {
  @Test
  public void tagPushOpensTheTagWithItsPosts() throws Exception {
    // The push's extra carries push_type and tag_name; the tag name comes back below as the
    // screen's action bar title.
    UMessage msg = new UMessage(new JSONObject("{\"body\":{\"title\":\"摄影\"},\"extra\":{\"push_type\":\"6\",\"tag_name\":\"摄影\"}}"));
    Intent[] stack = NotificationHelper.buildBackStack(RuntimeEnvironment.getApplication(), msg).getIntents();
    // The last intent of the back stack is the screen the notification lands on; the earlier ones
    // are the screens beneath it.
    TagDetailActivity tag = Robolectric.buildActivity(TagDetailActivity.class, stack[stack.length - 1]).setup().get();
    View root = tag.getWindow().getDecorView();
    assertNotNull("the tag's header", await(root, "用镜头记录城市"));
    assertNotNull("the author of a post with the tag", await(root, "小鹿"));
    // The event appears on a card in the header, not in the post list.
    assertNotNull("an event with the tag, on its card in the header", await(root, "当代摄影展"));
    assertEquals("摄影", tag.getSupportActionBar().getTitle());
  }

  @Test
  public void sceneLinkOpensTheSceneWithItsPosts() throws Exception {
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    DeepLinkRouter.handleJumpUrl(host, "letsgo://v1/scenes/1");
    View root = Robolectric.buildActivity(SceneActivity.class, shadowOf(host).getNextStartedActivity()).setup().get().getWindow().getDecorView();
    assertNotNull("the scene's header", await(root, "看展"));
    assertNotNull("a post of the scene's category", await(root, "光影展真的好出片"));
  }
}
