/*
 * Walks the home tab's write item in MainActivity. Signed out, the fragment tagged "0" starts
 * LoginProxyActivity. After Screens.login the same item opens a chooser, and its post entry starts
 * PostEditActivity.
 */
package com.zalletia.letsgo.views.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.Screens;
import com.zalletia.letsgo.activities.LoginProxyActivity;
import com.zalletia.letsgo.activities.MainActivity;
import com.zalletia.letsgo.activities.deeplink.PostEditActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

/** The home tab's "write" item: login first, then the publish chooser (job 10) opens the post composer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1400dp")
public class PostMenuDialogTest extends Screens {
  @Test
  public void writeItemAsksForLoginThenPostOpensTheComposer() throws Exception {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    // A RoboMenuItem carrying the item's id is handed straight to the fragment's
    // onOptionsItemSelected, so no menu has to be inflated or clicked.
    RoboMenuItem write = new RoboMenuItem(R.id.item_write_new_article);
    main.getSupportFragmentManager().findFragmentByTag("0").onOptionsItemSelected(write);
    assertEquals(LoginProxyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

    // The second selection reuses the same activity and item, so the different outcome comes only
    // from the login in between.
    login("13800000002");
    main.getSupportFragmentManager().findFragmentByTag("0").onOptionsItemSelected(write);
    View root = main.getWindow().getDecorView();
    // The click needs the chooser's layout in the decor view, so the test settles until
    // menu_postin_ll can be found there.
    settle(() -> root.findViewById(R.id.menu_postin_ll) != null);
    root.findViewById(R.id.menu_postin_ll).performClick();
    assertEquals(PostEditActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
  }
}
