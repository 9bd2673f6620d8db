// Stand-in for Umeng push's notification click activity (see PushAgent): the intent that opened it (or a new one)
// is handed to onMessage, whose "body" extra holds the message JSON.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UmengNotifyClickActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    onMessage(getIntent());
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    onMessage(intent);
  }

  public void onMessage(Intent intent) {
  }
}
