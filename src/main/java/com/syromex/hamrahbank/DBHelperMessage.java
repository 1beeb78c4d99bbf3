/*
 * Creates and versions the SQLite file that holds message rows in one MessageList table, all of
 * whose columns are TEXT.
 */
package com.syromex.hamrahbank;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBHelperMessage extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "MessageList.db";
    private static final int DATABASE_VERSION = 1;

    public DBHelperMessage(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.e("table0:::    ", "001");
        // The table has no primary key or constraint, so rows with the same Id can sit side by
        // side.
        final String SQL_CREATE_PERSON_TABLE = "CREATE TABLE MessageList(Id TEXT ,tblPerson_Id TEXT, Message TEXT, Type TEXT, systemDate TEXT, Seen TEXT, fromsend TEXT, date TEXT, file TEXT ,url1 TEXT,url2 TEXT )";
        db.execSQL(SQL_CREATE_PERSON_TABLE);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops the table with all stored messages and builds it again empty, which
        // happens only once DATABASE_VERSION goes above 1.
        db.execSQL("DROP TABLE IF EXISTS MessageList");
        Log.e("table1:::    ", "001");

        onCreate(db);
    }
}
