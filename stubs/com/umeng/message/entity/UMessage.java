// Stand-in for Umeng push's message (see PushAgent): read from the message JSON as the SDK does: msg_id,
// display_type, the body's title, text, after_open, url, activity and custom, and the extra map.
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {
  public String msg_id;
  public String display_type;
  public String title;
  public String text;
  public String after_open;
  public String url;
  public String activity;
  public String custom;
  public Map<String, String> extra;
  private final JSONObject raw;

  public UMessage(JSONObject json) throws JSONException {
    raw = json;
    msg_id = json.optString("msg_id");
    display_type = json.optString("display_type");
    JSONObject body = json.getJSONObject("body");
    title = body.optString("title");
    text = body.optString("text");
    after_open = body.optString("after_open");
    url = body.optString("url");
    activity = body.optString("activity");
    custom = body.optString("custom");
    JSONObject ext = json.optJSONObject("extra");
    if (ext != null) {
      extra = new HashMap<>();
      for (Iterator<String> keys = ext.keys(); keys.hasNext(); ) {
        String key = keys.next();
        extra.put(key, ext.getString(key));
      }
    }
  }

  public JSONObject getRaw() {
    return raw;
  }

  @Override
  public String toString() {
    return raw.toString();
  }
}
