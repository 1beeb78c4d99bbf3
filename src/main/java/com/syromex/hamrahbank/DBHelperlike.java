/*
 * Opens the SQLite file that stores name and kind pairs in a single like table.
 */
package com.syromex.hamrahbank;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelperlike extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "like.db";
    private static final int DATABASE_VERSION = 1;

    public DBHelperlike(Context context) {
    super(context, DATABASE_NAME, null, DATABASE_VERSION);
}

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite fills id itself, and AUTOINCREMENT keeps it from reusing the ids of deleted rows.
        final String SQL_CREATE_TABLE = "CREATE TABLE like(id INTEGER PRIMARY KEY AUTOINCREMENT ,namelike TEXT, kindlike TEXT )";
        db.execSQL(SQL_CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // An upgrade deletes every stored row and creates the table again empty.
        db.execSQL("DROP TABLE IF EXISTS like");
        onCreate(db);
    }
}
