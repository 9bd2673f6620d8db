/*
 * Playback needs both a source from setVideoURI and a Surface from onSurfaceTextureAvailable; each
 * calls openVideo, which waits until both are set. openVideo replaces any old MediaPlayer and
 * prepares the new one asynchronously, and onPrepared then marks it ready and applies the start
 * and seek recorded meanwhile. The prepared flag guards every call into the player, and release
 * clears it along with the player.
 */
package com.zalletia.letsgo.views.custom;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

/**
 * A video view drawn on a TextureView, so it can be laid out, moved and scaled like any view. The
 * video opens once both its URI and the view's surface exist; start and seekTo asked for before
 * it is prepared take effect when it is.
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {
    private Uri uri;
    private Surface surface;
    private MediaPlayer mediaPlayer;
    /**
     * False whenever mediaPlayer is null, so checking it alone keeps start, pause, seekTo and the
     * getters off a missing player.
     */
    private boolean prepared;
    /**
     * Stays set after a start on a prepared player too, so a video reopened on a new surface
     * starts playing again once prepared.
     */
    private boolean startWhenPrepared;
    /**
     * 0 means no seek is pending. A seekTo(0) before preparing stores 0 and is skipped, which
     * leaves the new player at its start anyway.
     */
    private int seekWhenPrepared;
    private MediaPlayer.OnPreparedListener onPreparedListener;

    public TextureVideoView(Context context) {
        this(context, null);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextureVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSurfaceTextureListener(this);
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    public void setVideoPath(String path) {
        setVideoURI(Uri.parse(path));
    }

    public void setVideoURI(Uri uri) {
        this.uri = uri;
        // A new source drops any seek pending for the previous one.
        seekWhenPrepared = 0;
        openVideo();
    }

    private void openVideo() {
        if (uri == null || surface == null) {
            return;
        }
        // Discards the previous player, so a second call opens the video afresh instead of adding
        // a player.
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this::onPrepared);
        mediaPlayer.setSurface(surface);
        try {
            mediaPlayer.setDataSource(getContext(), uri);
            // Returns at once, and onPrepared runs later. If opening fails, release leaves no
            // player, and start and seekTo only record what to do.
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException e) {
            Log.w("TextureVideoView", "Unable to open video", e);
            release();
        }
    }

    private void onPrepared(MediaPlayer mp) {
        prepared = true;
        if (onPreparedListener != null) {
            // Called before the pending seek and start are applied.
            onPreparedListener.onPrepared(mp);
        }
        if (seekWhenPrepared != 0) {
            mp.seekTo(seekWhenPrepared);
        }
        if (startWhenPrepared) {
            mp.start();
        }
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }

    public void start() {
        if (prepared) {
            mediaPlayer.start();
        }
        startWhenPrepared = true;
    }

    public void pause() {
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        startWhenPrepared = false;
    }

    public void seekTo(int msec) {
        if (prepared) {
            mediaPlayer.seekTo(msec);
            seekWhenPrepared = 0;
        } else {
            // Overwrites any earlier pending seek, so only the last one before preparing is
            // applied.
            seekWhenPrepared = msec;
        }
    }

    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    /**
     * In milliseconds; -1 until the video is prepared.
     */
    public int getDuration() {
        return prepared ? mediaPlayer.getDuration() : -1;
    }

    public int getCurrentPosition() {
        // 0 before preparing, whereas getDuration gives -1.
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public boolean canPause() {
        return true;
    }

    public boolean canSeekBackward() {
        return true;
    }

    public boolean canSeekForward() {
        return true;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // openVideo still waits here if no URI has been set.
        surface = new Surface(surfaceTexture);
        openVideo();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    /**
     * The player goes with the surface; a new surface opens the video again from its start.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        release();
        surface.release();
        surface = null;
        // Returning true lets TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
