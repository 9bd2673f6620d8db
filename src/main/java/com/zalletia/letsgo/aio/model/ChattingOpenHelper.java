/*
 * Opens the per-user SQLite chat store at schema version 1; on first open it creates the message
 * and conversation tables, each with a unique index.
 */
package com.zalletia.letsgo.aio.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalletia.letsgo.managers.ProfileManager;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;

public class ChattingOpenHelper extends SQLiteOpenHelper {

    /**
     * The name comes from the signed-in user's id, so id 42 gives "avim_db_42" and each user's
     * chats live in a separate file; with no user the name is "0".
     */
    private static String buildDatabaseName() {
        UserInfo profile = ProfileManager.getInstance().getUser();
        // One database per signed-in user
        return profile != null ? ("avim_db_" + profile.getId()) : "0";
    }

    public ChattingOpenHelper(Context context) {
        // Passing null uses the default cursor factory. The name is computed when the helper is
        // constructed, so a helper created before a user switch keeps the earlier user's database.
        super(context, buildDatabaseName(), null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // message_id is UNIQUE by itself, and the index adds a unique (conversation_id,
        // message_id) pair; inserting a duplicate message_id fails with a constraint error unless
        // a conflict algorithm is given.
        db.execSQL("CREATE TABLE IF NOT EXISTS message(\n  conversation_id TEXT NOT NULL,\n  message_id TEXT NOT NULL UNIQUE,\n  timestamp INTEGER,\n  from_peer_id TEXT NOT NULL,\n  receipt_timestamp INTEGER,\n  payload BLOB,\n  status INTEGER,\n  breakpoint INTEGER,\n  dtoken TEXT\n)");
        db.execSQL("CREATE UNIQUE INDEX msg_id_index ON message(conversation_id, message_id)");
        // unread_msg_count is 0 when an insert leaves it out.
        db.execSQL("CREATE TABLE IF NOT EXISTS conversation (\n  conversation_id TEXT NOT NULL UNIQUE,\n  expired_at INTEGER,\n  attr TEXT,\n  creator TEXT,\n  members TEXT,\n  is_transient INTEGER,\n  lm INTEGER,\n  create_time INTEGER,\n  update_time INTEGER,\n  unread_msg_count INTEGER DEFAULT(0)\n)");
        db.execSQL("CREATE UNIQUE INDEX conv_id_index ON conversation(conversation_id)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No op
    }
}
