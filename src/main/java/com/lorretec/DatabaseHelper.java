package com.lorretec;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The key-value table that caches each live source's channel list. */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final class Holder {
        /** Set when the app starts. */
        public static KeyValueDao dao;
    }

    public DatabaseHelper(Context context) {
        // Version 1; raising it runs onUpgrade.
        super(context, "live.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE kv (key TEXT PRIMARY KEY, value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Cached lists are dropped rather than migrated.
        db.execSQL("DROP TABLE IF EXISTS kv");
        onCreate(db);
    }
}
