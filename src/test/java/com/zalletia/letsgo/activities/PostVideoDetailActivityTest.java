package com.zalletia.letsgo.activities;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.SurfaceTexture;
import android.view.View;
import backend.Backend;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.Screens;
import com.zalletia.letsgo.views.custom.TextureVideoView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The vertical video feed (job 26): the opened video post is shown first and its video URL plays. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1400dp")
public class PostVideoDetailActivityTest extends Screens {
  @Test
  public void openedVideoPostIsShownAndPlaysItsVideo() throws Exception {
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Backend.shared().url() + "/uploads/sunset.mp4"), new ShadowMediaPlayer.MediaInfo(15000, 0));
    PostVideoDetailActivity videos = Robolectric.buildActivity(PostVideoDetailActivity.class,
        PostVideoDetailActivity.buildIntent(RuntimeEnvironment.getApplication(), 5)).setup().get();
    View root = videos.getWindow().getDecorView();
    assertNotNull(await(root, "江边日落延时"));

    View page = find(root, "江边日落延时");
    while (page.findViewById(R.id.video_player_standard) == null) page = (View) page.getParent();
    TextureVideoView player = page.findViewById(R.id.video_player_standard);
    player.onSurfaceTextureAvailable(new SurfaceTexture(0), 480, 800); // the surface the screen hands the view
    settle(player::isPlaying);
    assertTrue(player.isPlaying());
  }
}
