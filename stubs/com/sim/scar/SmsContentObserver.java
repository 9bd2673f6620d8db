// Stand-in for sim.scar's SMS observer (unknown artifact): on a change of the SMS inbox it reads the newest
// message; when its body holds one of the tags, the first run of 4 to 8 digits goes to the listener.
package com.sim.scar;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsContentObserver extends ContentObserver {
  private static final Uri INBOX = Uri.parse("content://sms/inbox");
  private static final Pattern CODE = Pattern.compile("(?<!\\d)(\\d{4,8})(?!\\d)");
  private final Context context;
  private final String[] tags;
  private final ReceiveListener listener;

  public SmsContentObserver(Handler handler, Context context, String[] tags, ReceiveListener listener) {
    super(handler);
    this.context = context;
    this.tags = tags;
    this.listener = listener;
  }

  @Override
  public void onChange(boolean selfChange) {
    try (Cursor c = context.getContentResolver().query(INBOX, new String[] {"body"}, null, null, "date desc")) {
      if (c == null || !c.moveToFirst()) return;
      String body = c.getString(0);
      if (body == null) return;
      for (String tag : tags) {
        if (body.contains(tag)) {
          Matcher m = CODE.matcher(body);
          if (m.find() && listener != null) listener.onReceive(m.group(1));
          return;
        }
      }
    } catch (SecurityException e) {
      // READ_SMS not granted: no code can be read.
    }
  }
}
