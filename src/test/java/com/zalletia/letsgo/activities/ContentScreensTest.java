/*
 * Builds three content screens straight from an intent carrying one int id under each screen's
 * extra key, and checks their text once it loads. The 4000 dp tall screen lets long pages lay out
 * in full. The check-in test also taps like and confirms through PostAPI that post 9 is now liked
 * on the server for the signed-in user.
 */
package com.zalletia.letsgo.activities;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import app.service.ApiClient;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.Screens;
import com.zalletia.letsgo.network.post.PostAPI;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Article detail (job 25), check-in detail with its like (job 27) and a topic's posts (job 36). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h4000dp")
public class ContentScreensTest extends Screens {
  private static View open(Class<? extends Activity> screen, String extra, int id) {
    // The id is put as an int extra, so a screen that reads it with a different type would not
    // find it.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(extra, id);
    return Robolectric.buildActivity(screen, intent).setup().get().getWindow().getDecorView();
  }

  @Test
  public void articleDetailShowsTheArticle() throws Exception {
    // The article screen's key is the BasePostDetailActivity prefixed one rather than a key of its
    // own name.
    View root = open(ArticleDetailActivity.class, "BasePostDetailActivity:postId", 6);
    assertNotNull(await(root, "798 半日散步指南"));
    assertNotNull("a text component", await(root, "从北门进，先看摄影再喝咖啡。"));
  }

  @Test
  public void checkInDetailIsShownAndLiked() throws Exception {
    // User 13800000003 signs in, so the like belongs to this user and getLiked is read for them.
    login("13800000003");
    View root = open(CheckInDetailActivity.class, "CheckInDetailActivity:checkInPostId", 9);
    assertNotNull(await(root, "第一次在观景台看夜景。"));
    root.findViewById(R.id.spot_like_ll).performClick();
    PostAPI posts = ApiClient.getInstance().getRetrofit().create(PostAPI.class);
    // The like is sent in the background, so the test polls getPostById until the server reports
    // it liked.
    settle(() -> posts.getPostById(9).blockingFirst().getLiked());
    assertTrue(posts.getPostById(9).blockingFirst().getLiked());
  }

  @Test
  public void topicListsThePostsOfItsEvents() throws Exception {
    View root = open(PostsInTopicsActivity.class, "PostsInTopicsActivity:topicId", 1);
    assertNotNull(await(root, "光影展真的好出片"));
    assertNotNull(await(root, "音乐节现场"));
  }
}
