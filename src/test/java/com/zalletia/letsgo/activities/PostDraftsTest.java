package com.zalletia.letsgo.activities;

import static com.zalletia.letsgo.Screens.find;
import static com.zalletia.letsgo.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import app.im.PostDraftStore;
import com.zalletia.letsgo.Screens;
import com.zalletia.letsgo.activities.deeplink.PostEditActivity;
import com.zalletia.letsgo.pojo.proto.post.PostDraft;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Drafts (job 34): a kept draft is listed for its user and opens in the composer. */
@RunWith(RobolectricTestRunner.class)
public class PostDraftsTest extends Screens {
  @Test
  public void aKeptDraftIsListedAndOpensInTheComposer() throws Exception {
    UserInfo me = Screens.login("13800000002");
    PostDraft draft = new PostDraft().withKey(String.valueOf(System.currentTimeMillis() / 1000))
        .withPost(new XMPost().withType(0).withTitle("没写完的市集").withContent("下次补图"));
    boolean[] saved = {false};
    PostDraftStore.getInstance().saveDraftWithCallback(draft, () -> saved[0] = true);
    settle(() -> saved[0]);

    Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDraftListViewActivity.class)
        .putExtra("PostDraftListViewActivity:intentUserId", me.getId());
    PostDraftListViewActivity drafts = Robolectric.buildActivity(PostDraftListViewActivity.class, intent).setup().get();
    View root = drafts.getWindow().getDecorView();
    settle(() -> find(root, "没写完的市集") != null);
    tap(find(root, "没写完的市集"));

    Intent opened = shadowOf(drafts).getNextStartedActivity();
    assertEquals(PostEditActivity.class.getName(), opened.getComponent().getClassName());
    PostDraft handed = opened.getParcelableExtra(PostEditActivity.INTENT_DRAFT);
    assertEquals("没写完的市集", handed.getPost().getTitle());
  }
}
