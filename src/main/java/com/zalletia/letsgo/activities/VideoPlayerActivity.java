/*
 * Full-screen player for one video URL passed in through launch. onCreate sets up the window and
 * hides the player's title, back, fullscreen and battery/time controls. It then routes the URL
 * through the application's proxy and hands the result to the player. Playback starts at once on
 * Wi-Fi. On any other connection, a dialog runs stopVideo, which starts playback. With no network,
 * nothing starts. onPause releases every player, and back presses go to the player first.
 */
package com.zalletia.letsgo.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.app.XmApplication;
import com.zalletia.letsgo.broadcast.NetworkWatcher;
import com.zalletia.letsgo.views.dialog.DialogFactory;

import app.util.CommonUtils;

public class VideoPlayerActivity extends RxAppCompatActivity {

    public static final String INTENT_VIDEO_URL = "intent_video_url";
    @BindView(R.id.videoPlayer)
    public JZVideoPlayerStandard videoPlayerStandard;

    public static void launch(String videoURL, Context context) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra(INTENT_VIDEO_URL, videoURL);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so these two calls
        // stay above it.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager
                .LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_player);
        ButterKnife.bind(this);
        videoPlayerStandard.titleTextView.setVisibility(View.GONE);
        videoPlayerStandard.backButton.setVisibility(View.GONE);
        videoPlayerStandard.fullscreenButton.setVisibility(View.GONE);
        videoPlayerStandard.batteryTimeLayout.setVisibility(View.GONE);
        String videoURL = getIntent().getStringExtra(INTENT_VIDEO_URL);
        // A null or empty URL leaves the player on screen with its controls hidden but never set
        // up.
        if (CommonUtils.isEmpty(videoURL)) {
            return;
        }
        // The player gets the URL returned by the proxy, not the one from the intent.
        videoURL = XmApplication.getProxy().getProxyUrl(videoURL);
        videoPlayerStandard.setUp(videoURL, 0, "");
        if (NetworkWatcher.isNetworkAvailable()) {
            // Only a connection type of exactly "wifi" starts playback without asking.
            if (NetworkWatcher.networkState.connectionType.equals("wifi")) {
                videoPlayerStandard.startVideo();
            } else {
                // stopVideo, passed last, is the dialog callback that starts playback; the
                // callback before it is null.
                DialogFactory.showMonsterStyleDialog(this, getString(R.string.dialog_title), getString(R.string.playing_video_not_wifi),
                        getString(R.string.cancel), getString(R.string.confirm), 0,
                        null, this::stopVideo);
            }
        }
    }

    private void stopVideo() {
        videoPlayerStandard.startVideo();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing every player stops playback whenever the screen leaves the foreground.
        // Resuming doesn't restart it, because only onCreate starts the video.
        JZVideoPlayer.releaseAllVideos();
    }
}
