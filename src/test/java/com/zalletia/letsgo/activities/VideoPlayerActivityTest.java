/*
 * Launches the video player as the app does, through its static launch from a host activity. It
 * checks that the player gets the backend video URL and that confirming the mobile-data prompt
 * moves it to the preparing state.
 */
package com.zalletia.letsgo.activities;

import static com.zalletia.letsgo.Screens.find;
import static com.zalletia.letsgo.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import backend.Backend;

import cn.jzvd.JZVideoPlayer;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The video player (job 23): it takes the cover's video and, off wifi, plays it once the user confirms. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest extends Screens {
  @Test
  public void coverVideoPlaysAfterTheMobileDataPrompt() throws Exception {
    String url = Backend.shared().url() + "/uploads/sunset.mp4";
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    VideoPlayerActivity.launch(url, host);
    // launch starts the player from the host, which under Robolectric records the intent, and the
    // player is built from that recorded intent so the URL arrives exactly as launch packs it.
    VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    assertEquals(url, player.videoPlayerStandard.getCurrentUrl());

    tap(find(player.getWindow().getDecorView(), player.getString(R.string.confirm))); // the emulated network is mobile data
    // Preparing is the first state after playback is set off, so reaching it shows the confirm tap
    // let the video start.
    assertEquals(JZVideoPlayer.CURRENT_STATE_PREPARING, player.videoPlayerStandard.currentState);
  }
}
