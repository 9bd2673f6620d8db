// Stand-in for LeanCloud IM's conversation query: filters the in-process IM's conversations by their fields
// (objectId, m, sys, lm, attr.*, ...), newest last message first, up to the limit.
package cn.leancloud.im.v2;

import cn.leancloud.LCQuery;
import cn.leancloud.im.v2.callback.LCIMConversationQueryCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Matching, sorting and the limit all run in memory, and the callback fires on the calling thread
 * before findInBackground returns, unlike LeanCloud's asynchronous query; the cache policy and the
 * last-message refresh flag are stored but never read, so they change nothing here.
 */
public class LCIMConversationsQuery {
  private final LCIMClient client;
  private final List<Predicate<Map<String, Object>>> conditions = new ArrayList<>();
  private int limit = 10;
  private LCQuery.CachePolicy policy = LCQuery.CachePolicy.CACHE_ELSE_NETWORK;
  private boolean withLastMessagesRefreshed;

  LCIMConversationsQuery(LCIMClient client) {
    this.client = client;
  }

  public LCIMConversationsQuery containsMembers(List<String> members) {
    conditions.add(f -> ((Collection<?>) f.get("m")).containsAll(members));
    return this;
  }

  public LCIMConversationsQuery whereEqualTo(String key, Object value) {
    conditions.add(f -> Objects.equals(field(f, key), value));
    return this;
  }

  public LCIMConversationsQuery whereExists(String key) {
    conditions.add(f -> field(f, key) != null);
    return this;
  }

  public LCIMConversationsQuery limit(int limit) {
    this.limit = limit;
    return this;
  }

  public void setQueryPolicy(LCQuery.CachePolicy policy) {
    this.policy = policy;
  }

  public void setWithLastMessagesRefreshed(boolean refreshed) {
    this.withLastMessagesRefreshed = refreshed;
  }

  public void findInBackground(LCIMConversationQueryCallback callback) {
    LCIMException e = client.checkOpened();
    if (e != null) {
      callback.done(null, e);
      return;
    }
    List<LCIMServer.Record> found = new ArrayList<>();
    synchronized (LCIMServer.class) {
      for (LCIMServer.Record r : LCIMServer.all()) {
        boolean match = true;
        for (Predicate<Map<String, Object>> c : conditions) match &= c.test(r.fields);
        if (match) found.add(r);
      }
      found.sort((a, b) -> Long.compare(time(b), time(a)));
    }
    List<LCIMConversation> result = new ArrayList<>();
    for (LCIMServer.Record r : found.subList(0, Math.min(limit, found.size()))) result.add(client.conversation(r.id));
    callback.done(result, null);
  }

  private static long time(LCIMServer.Record r) {
    Date d = (Date) (r.fields.get("lm") != null ? r.fields.get("lm") : r.fields.get("createdAt"));
    return d.getTime();
  }

  /** A field of the conversation; "attr.x" reaches into its attributes. */
  @SuppressWarnings("unchecked")
  private static Object field(Map<String, Object> fields, String key) {
    Object v = fields;
    for (String part : key.split("\\.")) {
      if (!(v instanceof Map)) return null;
      v = ((Map<String, Object>) v).get(part);
    }
    return v;
  }
}
