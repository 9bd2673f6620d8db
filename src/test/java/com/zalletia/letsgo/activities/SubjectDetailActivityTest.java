/*
 * Follows a subject link from a Host screen. DeepLinkRouter starts SubjectDetailActivity, its
 * intent is read back from the host's shadow and built, and the test waits for the subject's
 * header and one of its posts.
 */
package com.zalletia.letsgo.activities;

import static com.zalletia.letsgo.Screens.await;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import app.util.DeepLinkRouter;

import backend.Backend;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A subject's page opened by its link: its header and its posts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1400dp")
public class SubjectDetailActivityTest {
  /** A screen of the app to follow the link from. */
  public static class Host extends RxAppCompatActivity {
  }

  @BeforeClass
  public static void startBackend() throws Exception {
    // Obtains the shared backend before any test in the class; the returned value is not used.
    Backend.shared();
  }

  @Test
  public void subjectLinkShowsItsHeaderAndPosts() throws Exception {
    Host host = Robolectric.buildActivity(Host.class).setup().get();
    // The router starts the screen from host; its intent is the next started one on host's shadow.
    DeepLinkRouter.handleJumpUrl(host, "letsgo://v1/subjects/1");
    View screen = Robolectric.buildActivity(SubjectDetailActivity.class, shadowOf(host).getNextStartedActivity())
        .setup().get().getWindow().getDecorView();
    assertNotNull("header", await(screen, "晒出你的周末行程"));
    assertNotNull("post", await(screen, "光影展真的好出片"));
  }
}
