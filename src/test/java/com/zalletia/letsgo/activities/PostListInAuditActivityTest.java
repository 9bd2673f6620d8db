/*
 * Logs in as a reviewer and opens the audit list through its launch method from a bare host. It
 * switches the list to all posts and taps the pass button on the row of post 1's title. It then
 * polls the post repository until a non-empty list arrives, and checks that list holds post 1.
 */
package com.zalletia.letsgo.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import app.service.ServiceLocator;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.Screens;
import com.zalletia.letsgo.pojo.proto.post.XMPost;

import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Post moderation (job 67): a reviewer lists all posts in audit, and passing one puts it in the server's passed list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h4000dp")
public class PostListInAuditActivityTest extends Screens {
  @Test
  public void reviewerPassesAPost() throws Exception {
    login("13800000001");
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    PostListInAuditActivity.launch(host);
    View root = Robolectric.buildActivity(PostListInAuditActivity.class, shadowOf(host).getNextStartedActivity())
        .setup().get().getWindow().getDecorView();
    tap(root.findViewById(R.id.all_tv));
    tap(rowOf(await(root, "光影展真的好出片")).findViewById(R.id.item_live_passbtn));

    // A one-element array, since the lambdas below can only write through an effectively final
    // holder.
    List<XMPost>[] passed = new List[1];
    settle(() -> {
      // Each check subscribes anew; an error leaves passed[0] null, so settle keeps asking until a
      // non-empty list arrives.
      ServiceLocator.getPostRepository().getAuditPosts(2, 1).subscribe(l -> passed[0] = l, e -> {});
      return passed[0] != null && !passed[0].isEmpty();
    });
    assertTrue(passed[0].stream().anyMatch(p -> p.getId() == 1));
  }
}
