// Part of the LeanCloud IM stand-in: the in-process message service that every LCIMClient of this process talks to.
// It keeps the conversations (members, attributes, messages, unread counts per member) and hands each sent message
// to the other members' open clients on the main thread.
package cn.leancloud.im.v2;

import android.os.Handler;
import android.os.Looper;

import cn.leancloud.im.LCIMOptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class LCIMServer {
  static final int NOT_OPENED = 4101;      // client is not logged in
  static final int NOT_MEMBER = 4401;      // sender is not a member of the conversation
  static final int NOT_FOUND = 4400;       // no such conversation

  static final class Stored {
    final String id;
    final String from;
    final long timestamp;
    final String content;

    Stored(String id, String from, long timestamp, String content) {
      this.id = id;
      this.from = from;
      this.timestamp = timestamp;
      this.content = content;
    }
  }

  static final class Record {
    final String id = newId();
    final List<String> members = new ArrayList<>();
    final Map<String, Object> fields = new HashMap<>();
    final List<Stored> messages = new ArrayList<>();
    final Map<String, Integer> unread = new HashMap<>();
  }

  private static final Map<String, Record> conversations = new LinkedHashMap<>();
  private static Handler mainHandler;

  private LCIMServer() {
  }

  static String newId() {
    return UUID.randomUUID().toString().replace("-", "").substring(0, 24);
  }

  static synchronized Record create(String creator, Collection<String> others, String name, Map<String, Object> attributes,
                                    boolean isTransient, boolean isUnique) {
    HashSet<String> all = new HashSet<>(others);
    all.add(creator);
    if (isUnique) {
      for (Record r : conversations.values()) {
        if (Boolean.TRUE.equals(r.fields.get("unique")) && new HashSet<>(r.members).equals(all)) return r;
      }
    }
    Record r = new Record();
    r.members.add(creator);
    for (String m : others) if (!r.members.contains(m)) r.members.add(m);
    r.fields.put("objectId", r.id);
    r.fields.put("name", name);
    r.fields.put("c", creator);
    r.fields.put("m", r.members);
    r.fields.put("attr", attributes == null ? new HashMap<String, Object>() : new HashMap<>(attributes));
    r.fields.put("tr", isTransient);
    r.fields.put("unique", isUnique);
    r.fields.put("createdAt", new Date());
    conversations.put(r.id, r);
    return r;
  }

  static synchronized Record get(String id) {
    return conversations.get(id);
  }

  static synchronized List<Record> all() {
    return new ArrayList<>(conversations.values());
  }

  static synchronized List<String> members(Record r) {
    return new ArrayList<>(r.members);
  }

  static synchronized Stored last(Record r) {
    return r.messages.isEmpty() ? null : r.messages.get(r.messages.size() - 1);
  }

  static synchronized int unread(Record r, String clientId) {
    Integer n = r.unread.get(clientId);
    return n == null ? 0 : n;
  }

  /** Clears the client's unread count; true when there was one. */
  static synchronized boolean read(Record r, String clientId) {
    Integer n = r.unread.put(clientId, 0);
    return n != null && n > 0;
  }

  /** Up to limit messages before the one with beforeId (or older than beforeTimestamp), or the newest when
   *  beforeId is null; oldest first. Timestamps rise strictly in a conversation, so "before" is a prefix. */
  static synchronized List<Stored> query(Record r, String beforeId, long beforeTimestamp, int limit) {
    int end = r.messages.size();
    if (beforeId != null) {
      end = 0;
      while (end < r.messages.size() && r.messages.get(end).timestamp < beforeTimestamp
          && !r.messages.get(end).id.equals(beforeId)) {
        end++;
      }
    }
    return new ArrayList<>(r.messages.subList(Math.max(0, end - limit), end));
  }

  /** Stores the message as sent by the client and hands a copy to every other member whose client is open; the sender's
   *  conversation sets the message's status when it answers. */
  static void send(LCIMClient sender, Record r, LCIMMessage message) throws LCIMException {
    List<String> receivers;
    final Stored sent;
    synchronized (LCIMServer.class) {
      if (!r.members.contains(sender.getClientId()) && !Boolean.TRUE.equals(r.fields.get("sys"))) {
        throw new LCIMException(NOT_MEMBER, 0, "client " + sender.getClientId() + " is not a member of " + r.id);
      }
      if (message instanceof LCIMTypedMessage) ((LCIMTypedMessage) message).onSend();
      Stored prev = last(r);
      long now = System.currentTimeMillis();
      long ts = prev != null && prev.timestamp >= now ? prev.timestamp + 1 : now;
      Stored s = new Stored(newId(), sender.getClientId(), ts, message.getContent());
      sent = s;
      r.messages.add(s);
      r.fields.put("lm", new Date(ts));
      message.setMessageId(s.id);
      message.setTimestamp(ts);
      message.setFrom(s.from);
      message.setConversationId(r.id);
      receivers = new ArrayList<>();
      for (String m : r.members) {
        if (m.equals(sender.getClientId())) continue;
        Integer n = r.unread.get(m);
        r.unread.put(m, n == null ? 1 : n + 1);
        receivers.add(m);
      }
    }
    for (String m : receivers) {
      final LCIMClient client = LCIMClient.openedClient(m);
      if (client == null) continue;
      post(() -> {
        LCIMConversation conversation = client.conversation(r.id);
        LCIMMessageManager.dispatch(toMessage(r, sent), conversation, client);
        unreadChanged(client, conversation);
      });
    }
  }

  static LCIMMessage toMessage(Record r, Stored s) {
    LCIMMessage m = LCIMMessageManager.parse(s.content);
    m.setMessageId(s.id);
    m.setFrom(s.from);
    m.setTimestamp(s.timestamp);
    m.setConversationId(r.id);
    m.setMessageStatus(LCIMMessage.MessageStatus.StatusSent);
    return m;
  }

  static void unreadChanged(LCIMClient client, LCIMConversation conversation) {
    LCIMConversationEventHandler h = LCIMMessageManager.getConversationEventHandler();
    if (h != null && LCIMOptions.getGlobalOptions().isUnreadNotificationEnabled()) {
      h.onUnreadMessagesCountUpdated(client, conversation);
    }
  }

  static synchronized void post(Runnable r) {
    if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
    mainHandler.post(r);
  }
}
