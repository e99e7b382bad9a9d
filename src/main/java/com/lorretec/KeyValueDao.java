/*
 * Reads and writes string pairs in the kv table through the given open helper.
 */
package com.lorretec;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class KeyValueDao {
    private final SQLiteOpenHelper helper;

    public KeyValueDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public String get(String key) {
        try (Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT value FROM kv WHERE key=?", new String[]{key})) {
            // Null when the key has no row; the cursor closes when the block ends.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    public void put(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);
        // A second put with the same key replaces the old value.
        helper.getWritableDatabase().insertWithOnConflict("kv", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public int delete(String where, String[] args) {
        // Returns the number of rows removed.
        return helper.getWritableDatabase().delete("kv", where, args);
    }
}
