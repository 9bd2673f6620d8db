package com.zalletia.letsgo.aio.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMHelper;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;
import com.zalletia.letsgo.app.XmApplication;
import com.zalletia.letsgo.utils.Utils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import rx.schedulers.Schedulers;

/**
 * Process-wide holder of the chat database. Messages and conversations are stored in the "message"
 * and "conversation" tables; a conversation's lm column follows its newest known message
 * timestamp.
 */
public class SqlBriteHelper {

    private static SqlBriteHelper instance;

    private SqlBrite sqlBrite = SqlBrite.create();

    /**
     * The database is opened when the single instance is constructed, on the application context
     * rather than any screen's context.
     */
    private BriteDatabase database = sqlBrite.wrapDatabaseHelper(new ChattingOpenHelper(XmApplication.getInstance()), Schedulers.io());

    private SqlBriteHelper() {
        //do nothing
    }

    /**
     * Created lazily on the first call; after release() the next call builds a new helper over a
     * newly opened database.
     */
    public static SqlBriteHelper getInstance() {
        if (instance == null) {
            synchronized (SqlBriteHelper.class) {
                if (instance == null) {
                    instance = new SqlBriteHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Callers holding the released instance must fetch it again through getInstance(), since its
     * database field is now null.
     */
    public void release() {
        if (database != null) {
            database.close();
            database = null;
            sqlBrite = null;
        }
        instance = null;
    }

    /**
     * The conversation row is written before its lm is updated; the UPDATE matches no row if the
     * conversation was never stored.
     */
    public void saveMessageAndConversation(AVIMMessage message, AVIMConversation conversation) {
        database.insert("message", AVIMHelper.convertMessage(message), SQLiteDatabase.CONFLICT_REPLACE);
        saveConversation(conversation);
        updateLastMessage(message);
    }

    /**
     * Same order as for outgoing messages, but the unread counter is bumped instead of only moving
     * lm.
     */
    public void saveIncomingMessage(AVIMMessage message, AVIMConversation conversation) {
        database.insert("message", AVIMHelper.convertMessage(message), SQLiteDatabase.CONFLICT_REPLACE);
        saveConversation(conversation);
        incrementUnreadCount(message);
    }

    /**
     * Always closes the cursor, even if parsing throws. An empty result yields an empty list,
     * never null.
     */
    private List<AVIMMessage> readMessages(Cursor cursor) {
        List<AVIMMessage> messageList = new LinkedList<>();
        try {
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    messageList.add(AVIMHelper.createMessageFromCursor(cursor));
                    cursor.moveToNext();
                }
            }
        } finally {
            Utils.closeQuietly(cursor);
        }
        return messageList;
    }

    /**
     * Returns at most limit messages strictly older than beforeTime, newest first.
     */
    public List<AVIMMessage> loadMessagesBefore(String conversationId, long beforeTime, int limit) {
        String sql = "SELECT *\n"
                + "FROM message\n"
                + "WHERE conversation_id = ? AND timestamp < ?\n"
                + "ORDER BY timestamp DESC LIMIT ?";
        Cursor cursor = database.query(sql, conversationId, String.valueOf(beforeTime), String.valueOf(limit));
        return readMessages(cursor);
    }

    public AVIMMessage loadLastMessage(String conversationId) {
        String sql = "SELECT * FROM message\n"
                + "WHERE conversation_id = ?\n"
                + "ORDER BY timestamp\n"
                + "DESC LIMIT 1";
        Cursor cursor = database.query(sql, new String[]{conversationId});
        List<AVIMMessage> lastMessageList = readMessages(cursor);
        return Utils.isNotEmpty(lastMessageList) ? lastMessageList.get(0) : null;
    }

    /**
     * Writes a batch in one transaction and rebuilds each conversation's lm and unread count. For
     * messages A@5, A@9, B@3, conversation A gets lm 9 and count 2, and B gets lm 3 and count 1.
     */
    public void saveMessages(List<AVIMTypedMessage> messages) {

        if (Utils.isEmpty(messages)) {
            return;
        }

        Map<String, AVIMTypedMessage> lastMessageHashMap = new HashMap<>();

        Map<String, Integer> unreadCountHashMap = new HashMap<>();

        BriteDatabase.Transaction transaction = database.newTransaction();

        try {
            for (AVIMTypedMessage message : messages) {
                database.insert("message", AVIMHelper.convertMessage(message), SQLiteDatabase.CONFLICT_REPLACE);

                String conversationId = message.getConversationId();
                AVIMTypedMessage lastMessage = lastMessageHashMap.get(conversationId);
                // With equal timestamps the message seen first is kept.
                if (lastMessage == null || lastMessage.getTimestamp() < message.getTimestamp()) {
                    lastMessageHashMap.put(message.getConversationId(), message);
                }

                Integer unreadCount = unreadCountHashMap.get(conversationId);
                unreadCountHashMap.put(conversationId, unreadCount == null ? 1 : unreadCount + 1);
            }

            for (String conversationId : lastMessageHashMap.keySet()) {
                AVIMTypedMessage lastMessage = lastMessageHashMap.get(conversationId);
                // The count is never null here, because every key in the last-message map also got
                // a count. It replaces the stored unread count rather than adding to it.
                updateUnreadCount(lastMessage, unreadCountHashMap.get(lastMessage.getConversationId()));
            }

            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
    }

    /**
     * Swaps a locally assigned temporary id for the server's id, status and timestamp, then moves
     * lm to the new timestamp.
     */
    public void updateMessageId(AVIMMessage message, String tempMessageId) {
        String sql = "UPDATE message\n"
                + "SET message_id = ?,  status = ?, timestamp = ?\n"
                + "WHERE conversation_id = ? AND message_id = ?";
        database.execute(sql, message.getMessageId(), message.getMessageStatus().getStatusCode(), message.getTimestamp(), message.getConversationId(), tempMessageId);
        updateLastMessage(message);
    }

    public void saveConversation(AVIMConversation conversation) {
        database.insert("conversation", AVIMHelper.convertConversation(conversation), SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Both deletes share one transaction, so a conversation and its messages disappear together.
     */
    public void deleteConversation(String conversationId) {

        BriteDatabase.Transaction transaction = database.newTransaction();

        try {
            String sql = "DELETE FROM conversation\n"
                    + "WHERE conversation_id = ?";
            database.execute(sql, new Object[]{conversationId});
            database.execute("DELETE FROM message WHERE conversation_id = ?", new Object[]{conversationId});

            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
    }

    /**
     * Returns the same list it was given.
     */
    public List<AVIMConversation> saveConversations(List<AVIMConversation> conversations) {

        BriteDatabase.Transaction transaction = database.newTransaction();

        try {
            for (AVIMConversation conversation : conversations) {
                saveConversation(conversation);
            }

            transaction.markSuccessful();
        } finally {
            transaction.end();
        }

        return conversations;
    }

    /**
     * The increment is done in SQL, so it adds to whatever count is stored.
     */
    public void incrementUnreadCount(AVIMMessage message) {
        String sql = "UPDATE conversation\n"
                + "SET lm = ?, unread_msg_count = unread_msg_count + 1\n"
                + "WHERE conversation_id = ?";
        database.execute(sql, message.getTimestamp(), message.getConversationId());
    }

    public void updateLastMessage(AVIMMessage message) {
        String sql = "UPDATE conversation\n"
                + "SET lm = ?\n"
                + "WHERE conversation_id = ?";
        database.execute(sql, message.getTimestamp(), message.getConversationId());
    }


    public void updateUnreadCount(AVIMMessage message, int unreadCount) {
        String sql = "UPDATE conversation\n"
                + "SET lm = ?, unread_msg_count = ?\n"
                + "WHERE conversation_id = ?";
        database.execute(sql, message.getTimestamp(), unreadCount, message.getConversationId());
    }

    /**
     * Leaves lm untouched, so the conversation keeps its place in the list.
     */
    public void clearUnreadCount(String conversationId) {
        String sql = "UPDATE conversation\n"
                + "SET unread_msg_count = 0\n"
                + "WHERE conversation_id = ?";
        database.execute(sql, new Object[]{conversationId});
    }

    /**
     * Most recently active conversations come first. Each row is read twice, once for the
     * conversation and once for its unread count.
     */
    public List<XMConversation> getConversations(String selfId) {
        String sql = "SELECT *\n"
                + "FROM conversation\n"
                + "ORDER BY lm DESC";
        Cursor cursor = database.query(sql, new String[0]);
        List<XMConversation> conversations = new LinkedList<>();
        try {
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    AVIMConversation avimConversation = AVIMHelper.parseConversationFromCursor(selfId, cursor);
                    Conversation dbConversation = Conversation.mapper.map(cursor);
                    conversations.add(new XMConversation(avimConversation, dbConversation.getUnreadMsgCount()));
                    cursor.moveToNext();
                }
            }
        } finally {
            Utils.closeQuietly(cursor);
        }
        return conversations;
    }

    /**
     * For members ["7", "9"] the patterns are %"7"% and %"9"%. The quotes stop "7" from matching
     * inside "17". A single member is used for both patterns.
     */
    public AVIMConversation findConversation(String clientId, String conversationId, List<String> members) {
        String userLeft = "";
        String userRight = "";
        if (members != null && members.size() > 0) {
            userLeft = "%\"" + members.get(0) + "\"%";
            userRight = members.size() == 1 ? ("%\"" + members.get(0) + "\"%") : ("%\"" + members.get(1) + "\"%");
        }
        // AND binds tighter than OR: a row matches on its id, or on containing both members. With
        // no ORDER BY, the first row returned wins.
        String sql = "SELECT *\n"
                + "FROM conversation\n"
                + "WHERE conversation_id = ? OR members LIKE ? AND members LIKE ?";
        // Null is swapped out before binding, so no bind argument is null.
        conversationId = Utils.isNotNull(conversationId) ? conversationId : "";
        Cursor cursor = database.query(sql, conversationId, userLeft, userRight);
        List<AVIMConversation> conversations = new LinkedList<>();
        try {
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    conversations.add(AVIMHelper.parseConversationFromCursor(clientId, cursor));
                    cursor.moveToNext();
                }
            }
            if (Utils.isNotEmpty(conversations)) {
                return conversations.get(0);
            }
            return null;
        } finally {
            Utils.closeQuietly(cursor);
        }
    }

}
