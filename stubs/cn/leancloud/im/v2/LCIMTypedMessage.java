// Stand-in for LeanCloud IM's LCIMTypedMessage: a message whose @LCIMMessageField fields travel as the JSON content,
// tagged with its @LCIMMessageType number, so the receiving side rebuilds the registered class (cn.leancloud.im.v2).
package cn.leancloud.im.v2;

import cn.leancloud.im.v2.annotation.LCIMMessageField;
import cn.leancloud.im.v2.annotation.LCIMMessageType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LCIMTypedMessage extends LCIMMessage {
  static final String TYPE_KEY = "_lctype";

  public int getMessageType() {
    return typeOf(getClass());
  }

  static int typeOf(Class<?> cls) {
    for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
      LCIMMessageType t = c.getAnnotation(LCIMMessageType.class);
      if (t != null) return t.type();
    }
    return 0;
  }

  @Override
  public String getContent() {
    JSONObject json = new JSONObject();
    try {
      json.put(TYPE_KEY, getMessageType());
      for (Field f : fields()) {
        Object value = f.get(this);
        if (value != null) json.put(f.getAnnotation(LCIMMessageField.class).name(), JSONObject.wrap(value));
      }
    } catch (JSONException | IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
    return json.toString();
  }

  @Override
  public void setContent(String content) {
    try {
      JSONObject json = new JSONObject(content);
      for (Field f : fields()) {
        String key = f.getAnnotation(LCIMMessageField.class).name();
        f.set(this, json.has(key) ? fieldValue(f.getType(), toJava(json.get(key))) : null);
      }
    } catch (JSONException | IllegalAccessException e) {
      throw new IllegalArgumentException("bad message content: " + content, e);
    }
  }

  /** Called by the conversation just before the message goes out (an attachment gets its url here). */
  protected void onSend() {
  }

  private List<Field> fields() {
    List<Field> list = new ArrayList<>();
    for (Class<?> c = getClass(); c != null && c != LCIMTypedMessage.class; c = c.getSuperclass()) {
      for (Field f : c.getDeclaredFields()) {
        if (f.isAnnotationPresent(LCIMMessageField.class)) {
          f.setAccessible(true);
          list.add(f);
        }
      }
    }
    return list;
  }

  private static Object fieldValue(Class<?> type, Object value) {
    if (!(value instanceof Number)) return value;
    Number n = (Number) value;
    if (type == int.class || type == Integer.class) return n.intValue();
    if (type == long.class || type == Long.class) return n.longValue();
    if (type == double.class || type == Double.class) return n.doubleValue();
    if (type == float.class || type == Float.class) return n.floatValue();
    return value;
  }

  static Object toJava(Object json) throws JSONException {
    if (json == JSONObject.NULL) return null;
    if (json instanceof JSONObject) {
      JSONObject o = (JSONObject) json;
      Map<String, Object> map = new HashMap<>();
      for (Iterator<String> it = o.keys(); it.hasNext(); ) {
        String k = it.next();
        map.put(k, toJava(o.get(k)));
      }
      return map;
    }
    if (json instanceof JSONArray) {
      JSONArray a = (JSONArray) json;
      List<Object> list = new ArrayList<>();
      for (int i = 0; i < a.length(); i++) list.add(toJava(a.get(i)));
      return list;
    }
    return json;
  }
}
