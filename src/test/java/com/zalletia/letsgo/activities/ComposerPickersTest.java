/*
 * Opens PostEditActivity for a signed-in user with an empty image list, then checks each picker
 * round trip. The composer starts a picker for a result; the test builds the picker from the
 * recorded intent, taps a row, and passes the picker's result intent back with receiveResult.
 * openPicker and pickRow split this round trip so the event row and the place row can share it.
 * Each composer row then shows the picked value in its item_desc_tv. Every test runs on a tall
 * 480x1400 dp screen.
 */
package com.zalletia.letsgo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.Screens;
import com.zalletia.letsgo.activities.deeplink.PostEditActivity;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The composer's pickers (job 31): typing "@" opens the user list, and the picked user is mentioned in the text; the event and place rows open their pickers, which hand the tapped row back; the subject picker's search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1400dp")
public class ComposerPickersTest extends Screens {
  /** A signed-in user's new post, without pictures. */
  private static PostEditActivity openComposer() throws Exception {
    login("13800000002");
    // The image list extra is sent empty rather than left out.
    Intent open = new Intent(RuntimeEnvironment.getApplication(), PostEditActivity.class)
        .putStringArrayListExtra(PostEditActivity.INTENT_IMAGE_LIST, new ArrayList<>());
    PostEditActivity composer = Robolectric.buildActivity(PostEditActivity.class, open).setup().get();
    return composer;
  }

  @Test
  public void typingAtPicksAUserToMention() throws Exception {
    PostEditActivity composer = openComposer();
    composer.postEdittext.setText("@");
    composer.postEdittext.setSelection(1); // the cursor follows the typed "@"
    // getNextStartedActivityForResult removes the record it returns, so the intent is read only
    // once here and reused for receiveResult.
    Intent pick = shadowOf(composer).getNextStartedActivityForResult().intent;
    assertEquals(AtUserListActivity.class.getName(), pick.getComponent().getClassName());

    AtUserListActivity users = Robolectric.buildActivity(AtUserListActivity.class, pick).setup().get();
    View root = users.getWindow().getDecorView();
    tap(await(root, "阿杰"));
    assertEquals(Activity.RESULT_OK, shadowOf(users).getResultCode());
    // Robolectric does not pass results between separately built activities, so the picker's
    // result is delivered to the composer by hand.
    shadowOf(composer).receiveResult(pick, Activity.RESULT_OK, shadowOf(users).getResultIntent());
    // The message argument is the composer's actual text, which shows up on failure.
    assertTrue(composer.postEdittext.getText().toString(), composer.postEdittext.getText().toString().contains("@阿杰"));
  }

  /** Taps a composer row and opens the picker it starts. */
  private static <T extends Activity> T openPicker(PostEditActivity composer, int row, Class<T> picker) {
    tap(composer.findViewById(row));
    // peek leaves the record in place, because pickRow reads it again with
    // getNextStartedActivityForResult to deliver the result.
    Intent pick = shadowOf(composer).peekNextStartedActivityForResult().intent;
    assertEquals(picker.getName(), pick.getComponent().getClassName());
    return Robolectric.buildActivity(picker, pick).setup().get();
  }

  /** Taps the shown text in the picker and hands the picker's result back; returns what the composer row then shows. */
  private static String pickRow(PostEditActivity composer, int row, Activity picker, String shown) throws Exception {
    // Tapping a row is what should set RESULT_OK and the result intent on the picker.
    tap(await(picker.getWindow().getDecorView(), shown));
    assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
    // Consuming the record that openPicker only peeked means the next openPicker call sees the
    // following picker's intent instead of this one.
    Intent pick = shadowOf(composer).getNextStartedActivityForResult().intent;
    shadowOf(composer).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    // The description is looked up inside the given row, because both the event row and the place
    // row have a view with the item_desc_tv id.
    return ((TextView) composer.findViewById(row).findViewById(R.id.item_desc_tv)).getText().toString();
  }

  @Test
  public void eventAndPlacePickersHandTheTappedRowToTheComposer() throws Exception {
    PostEditActivity composer = openComposer();

    FeedSearchActivity events = openPicker(composer, R.id.feed_item, FeedSearchActivity.class);
    // Typing alone runs the event search, and the tapped row must come from its results.
    events.searchEditText.setText("骑行");
    assertEquals("滨江骑行日", pickRow(composer, R.id.feed_item, events, "滨江骑行日"));

    PoiListViewActivity places = openPicker(composer, R.id.poi_item, PoiListViewActivity.class);
    String place = pickRow(composer, R.id.poi_item, places, "西岸美术馆");
    // Only the end of the place row's text is compared, so any text before the place name does not
    // fail the test.
    assertTrue(place, place.endsWith("西岸美术馆"));
  }

  @Test
  public void subjectPickerSearchFindsTheSubjectOfAChineseWord() throws Exception {
    PostEditActivity composer = openComposer();
    settle(() -> true); // clicks are debounced until the looper runs
    tap(composer.findViewById(R.id.subject_item));
    Intent pick = shadowOf(composer).getNextStartedActivityForResult().intent;
    SubjectSearchActivity subjects = Robolectric.buildActivity(SubjectSearchActivity.class, pick).setup().get();
    View root = subjects.getWindow().getDecorView();
    assertNotNull("the hot subjects", await(root, "周末去哪儿"));

    subjects.searchEditText.setText("城市");
    // The subject search runs on the keyboard's search action rather than on typing, so the action
    // is fired by hand.
    subjects.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    // The test waits until the hot subject has gone and the result has arrived, so the asserts do
    // not read a half-updated list.
    settle(() -> find(root, "周末去哪儿") == null && find(root, "城市探店") != null);
    assertNull(find(root, "周末去哪儿"));
    assertNotNull(find(root, "城市探店"));
  }
}
