/*
 * Screen with no layout of its own that opens a single-video picker as soon as it is created. It
 * hands the picked video to VideoTrimActivity together with the optional feed, topic and POI
 * passed in by launch. onCreate restores those three from the intent extras, and the picker
 * callback sends the first result to trimVideo. Every path through the callback finishes this
 * activity, so it lives only while the picker is open. Videos under the 10 s minimum get a warning
 * instead of the trim screen.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import com.zalletia.letsgo.pojo.proto.post.Poi;
import com.zalletia.letsgo.pojo.proto.subject.Subject;
import com.zalletia.letsgo.video.activity.VideoTrimActivity;

import app.media.MediaHelper;
import app.notification.PushSender;
import app.util.CommonUtils;
import app.util.GlideImageLoader;

import java.util.ArrayList;

import com.huantansheng.easyphotos.callback.SelectCallback;

public class TransparentActivity extends RxAppCompatActivity {

    /**
     * Context passed on to the trim screen. Each field stays null when launch was given nothing
     * for it, because absent parcelable extras are read back as null.
     */
    public FeedDetail feed;
    public Subject topic;
    public Poi poi;

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, TransparentActivity.class);
        activity.startActivity(intent);
    }

    public void trimVideo(Photo photo) {
        // Returns early when the photo or its path is missing; the picker callback calls finish
        // afterwards in that case.
        if (!CommonUtils.isPresent(photo) || !CommonUtils.isPresent(photo.path)) {
            return;
        }

        // videos shorter than 10 seconds are rejected
        if (photo.duration >= 10000L) {
            // duration is in milliseconds. 10000 is the same 10 s passed to setVideoMinSecond and
            // formatted into the warning, so keep all three in step.
            VideoTrimActivity.launchActivity(this, photo.path, feed, topic, poi);
        } else {
            // Reached for a clip of, for example, 9500 ms: the warning is sent with 10 formatted
            // into its text, and no trim screen opens.
            PushSender.sendWarning(
                    String.format("走起支持最短%ds长度的视频",
                            10));

        }
        // Finishes whether or not the trim screen was started.
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These keys match the ones written by launch(Activity, FeedDetail, Subject, Poi); a key
        // left out there is read back as null.
        feed = getIntent().getParcelableExtra("TransparentActivity:feed");
        topic = getIntent().getParcelableExtra("TransparentActivity:topic");
        poi = getIntent().getParcelableExtra("TransparentActivity:poi");
        setTitle("");
        // The picker is limited to one item and to videos, with the same 10 s minimum that
        // trimVideo checks.
        MediaHelper.launchPhotoPickerFragment(this, false, true, GlideImageLoader.getInstance())
                .setCount(1)
                .filter("video")
                .setVideoMinSecond(10)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean original) {
                        // A null or empty result skips trimVideo and only finishes.
                        if (CommonUtils.isNotEmptyList(photos)) {
                            trimVideo(photos.get(0));
                        }

                        finish();
                    }

                    @Override
                    public void onCancel() {
                        finish();
                    }
                });
    }

    /**
     * Only non-null values are added as extras, so onCreate sees null for the rest. The
     * one-argument launch adds none, so all three fields stay null.
     */
    public static void launch(Activity activity, FeedDetail feed, Subject topic, Poi poi) {
        Intent intent = new Intent(activity, TransparentActivity.class);
        if (CommonUtils.isPresent(feed)) {
            intent.putExtra("TransparentActivity:feed", feed);
        }
        if (CommonUtils.isPresent(topic)) {
            intent.putExtra("TransparentActivity:topic", topic);
        }
        if (CommonUtils.isPresent(poi)) {
            intent.putExtra("TransparentActivity:poi", poi);
        }
        activity.startActivity(intent);
    }
}
