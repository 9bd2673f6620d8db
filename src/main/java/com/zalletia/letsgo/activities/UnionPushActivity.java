/*
 * Handles taps on push notifications delivered through the Umeng SDK. onMessage takes the message
 * JSON from the intent's body extra, rebuilds the UMessage and reports the click to UTrack. It
 * then starts the activities NotificationHelper builds for that message and finishes. A body that
 * fails to parse is logged, and the activity is left open.
 */
package com.zalletia.letsgo.activities;

import android.content.Intent;
import android.os.Bundle;

import com.umeng.message.UTrack;
import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

import app.notification.NotificationHelper;

import logging.Logger;

public class UnionPushActivity extends UmengNotifyClickActivity {
    public static String activityName = "com.zalletia.letsgo.activities.UnionPushActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        // body carries the message as a JSON string; it is logged before parsing.
        String body = intent.getStringExtra("body");
        Logger.info(activityName);
        Logger.info(body);

        try {
            JSONObject jsonObject = new JSONObject(body);
            UMessage uMessage = new UMessage(jsonObject);
            UTrack.getInstance(this).trackMsgClick(uMessage);

            // startActivities opens the back stack's intents in order, with the last one on top.
            startActivities(NotificationHelper.buildBackStack(this, uMessage).getIntents());
            finish();
        } catch (JSONException e) {
            Logger.error(e);
        }
    }
}
