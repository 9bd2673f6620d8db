/*
 * Routes a notification tap. With no IM client yet it opens MainActivity. With a client it opens
 * ChattingActivity for the conversation id and talker id carried as string extras, and does
 * nothing if the conversation id is empty.
 */
package com.zalletia.letsgo.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zalletia.letsgo.activities.MainActivity;
import com.zalletia.letsgo.activities.deeplink.ChattingActivity;

import prefs.PrefKeys;

import app.im.AvImClientManager;

public class NotificationBroadcastReceiver extends BroadcastReceiver {

    public final void openMainActivity(Context context) {
        Intent launchIntent = new Intent(context, MainActivity.class);
        // NEW_TASK is required because a receiver's context is not an Activity.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launchIntent);
    }

    public final void openChattingActivity(Context context, Intent intent) {
        Intent launchIntent = new Intent(context, ChattingActivity.class);
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The talker id extra must be a decimal integer string; Integer.parseInt throws
        // NumberFormatException if it is absent or malformed, before any activity starts.
        launchIntent.putExtra(ChattingActivity.TALKER_ID, Integer.parseInt(intent.getStringExtra(PrefKeys.Extras.TALKER_ID)));
        launchIntent.putExtra(ChattingActivity.CONVERSATION_ID, intent.getStringExtra(PrefKeys.Extras.CONVERSATION_ID));
        context.startActivity(launchIntent);
    }

  @Override
  public void onReceive(Context context, Intent intent) {

      if (AvImClientManager.getInstance().getClient() == null) {
          openMainActivity(context);
      } else {
          if (!TextUtils.isEmpty(intent.getStringExtra(PrefKeys.Extras.CONVERSATION_ID))) {
              openChattingActivity(context, intent);
          }
      }
  }
}
