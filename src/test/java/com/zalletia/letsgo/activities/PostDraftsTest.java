/*
 * Covers both answers of the composer's back sheet. backSheet opens PostEditActivity through its
 * launch method from a bare host, fills the title and body, and presses back. It checks the
 * sheet's save and discard controls by id and that they are shown, then returns them, handing the
 * built editor out through the one-element array it is given. The discard test expects the editor
 * to finish with no draft stored. The save test opens PostDraftListViewActivity for the logged-in
 * user, taps the kept title and checks that the composer intent carries that draft.
 */
package com.zalletia.letsgo.activities;

import static com.zalletia.letsgo.Screens.find;
import static com.zalletia.letsgo.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import app.im.PostDraftStore;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.Screens;
import com.zalletia.letsgo.activities.deeplink.PostEditActivity;
import com.zalletia.letsgo.pojo.proto.post.PostDraft;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Drafts (job 34): a draft kept from the composer's back sheet is listed for its user and opens in the composer. */
@RunWith(RobolectricTestRunner.class)
public class PostDraftsTest extends Screens {
  /** Opens the composer as its launchers do, types a title, presses back; returns the sheet's two controls, shown and reading their own words. */
  private static View[] backSheet(PostEditActivity[] editor) throws Exception {
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    PostEditActivity.launch(host);
    editor[0] = Robolectric.buildActivity(PostEditActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    ((EditText) editor[0].findViewById(R.id.post_title_edittext)).setText("没写完的市集");
    ((EditText) editor[0].findViewById(R.id.post_edittext)).setText("下次补图");
    editor[0].onBackPressed(); // the back key: the sheet asks whether to keep the draft
    View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    // The sheet's controls have no size until it is laid out, so this waits for the save control
    // to get a height before looking up texts in it.
    settle(() -> sheet.findViewById(R.id.txt_save_draft).getHeight() > 0);
    // The visible text is a child of the control; its parent is the view whose id is checked below
    // and the one that gets tapped.
    View save = (View) find(sheet, "保存草稿").getParent(), discard = (View) find(sheet, "不保存").getParent();
    assertEquals(R.id.txt_save_draft, save.getId());
    assertEquals(R.id.txt_discard_draft, discard.getId());
    for (View control : new View[] {save, discard}) shown(control);
    return new View[] {save, discard};
  }

  @Test
  public void aDraftDiscardedFromTheBackSheetIsNotKept() throws Exception {
    Screens.login("13800000003");
    PostEditActivity[] editor = new PostEditActivity[1];
    // Index 1 of the returned pair is the discard control.
    tap(backSheet(editor)[1]);
    assertTrue(editor[0].isFinishing());
    // Read from the PostDraftStore instance; zero means the discarded title was not stored.
    assertEquals(0, PostDraftStore.getInstance().getDraftCount());
  }

  @Test
  public void aDraftKeptFromTheComposersBackSheetIsListedAndOpensInTheComposer() throws Exception {
    UserInfo me = Screens.login("13800000002");
    PostEditActivity[] editor = new PostEditActivity[1];
    // Index 0 is the save control; the editor finishes only after some work of its own, so the
    // next line waits for it.
    tap(backSheet(editor)[0]);
    settle(editor[0]::isFinishing);
    assertTrue(editor[0].isFinishing());

    Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDraftListViewActivity.class)
        .putExtra("PostDraftListViewActivity:intentUserId", me.getId());
    PostDraftListViewActivity drafts = Robolectric.buildActivity(PostDraftListViewActivity.class, intent).setup().get();
    View root = drafts.getWindow().getDecorView();
    settle(() -> find(root, "没写完的市集") != null);
    tap(find(root, "没写完的市集"));

    Intent opened = shadowOf(drafts).getNextStartedActivity();
    assertEquals(PostEditActivity.class.getName(), opened.getComponent().getClassName());
    // The draft reaches the composer as a parcelable extra, so its title proves the kept draft is
    // handed over rather than an empty one.
    PostDraft handed = opened.getParcelableExtra(PostEditActivity.INTENT_DRAFT);
    assertEquals("没写完的市集", handed.getPost().getTitle());
  }
}
