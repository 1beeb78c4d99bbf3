/*
 * Keeps a local SQLite database with two tables: one of entries holding an auto-numbered id, a
 * name and a kind, and a login table of four text columns. The entry table is built in onCreate
 * and rebuilt in onUpgrade, while the login table is made in onOpen. Each insert opens the
 * writable database and closes it after one row. The select methods return the open cursor, which
 * the caller must read and close. The delete methods clear every row of their table.
 */
package com.syromex.hamrahbank;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

public class Dbmainlike extends SQLiteOpenHelper {
    /**
     * Table and column names are put directly into the SQL strings below, so changing one renames
     * the schema and the queries together, except the literal "tablecharity" in selectallvoidlike
     * and selectonevoidlike.
     */
    static String databasename = "dbcharity";
    static String tablelike = "tablecharity";
    static String tablelogin = "tableloginch";
    /**
     * Raising this makes onUpgrade drop and rebuild the entry table, losing its rows.
     */
    static int databaseversion = 1;
    static String fieldidlike = "_id";
    static String fieldidch = "idch";
    static String fieldname = "namelike";
    static String fieldnamech = "namech2";
    static String fieldkind = "kindlike";
    static String fieldaddress = "addressch";
    static String fieldphonech = "phonech";
    static String fieldnamemanager = "namem";
    /**
     * The login table's "_id" is plain text with no key, so duplicate ids are stored as separate
     * rows.
     */
    static String fieldidlogin = "_id";
    static String fieldhashcode = "hashcode";
    static String fieldcode = "code";
    static String fieldusername = "username";


    public Dbmainlike(@Nullable Context context) {
        super(context, databasename, null, databaseversion);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("CREATE TABLE " + tablelike + "(" + fieldidlike +
                " integer primary key autoincrement ," + fieldname + " text, " + fieldkind + " text ) ");
    }

    @Override
    public void onOpen(SQLiteDatabase sqLiteDatabase) {
        super.onOpen(sqLiteDatabase);
        // The login table is kept apart from onCreate so databases created without it also get it.
        if (!sqLiteDatabase.isReadOnly()) {
            // Runs on every writable open; IF NOT EXISTS makes the repeat a no-op, and a read-only
            // open skips it.
            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS " + tablelogin + "(" + fieldidlogin + " text, " +
                    fieldhashcode + " text, " + fieldcode + " text, " + fieldusername + " text ) ");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // Only the entry table is dropped; login rows survive an upgrade.
        sqLiteDatabase.execSQL("Drop table if exists " + tablelike);
        onCreate(sqLiteDatabase);
    }

    // start tablelike
    public void insertvoidlike(String name, String kind) {
        SQLiteDatabase dbinsertlike = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(fieldname, name);
        contentValues.put(fieldkind, kind);

        dbinsertlike.insert(tablelike, null, contentValues);
        dbinsertlike.close();
    }

    public Cursor selectallvoidlike() {
        Cursor cur = null;
        SQLiteDatabase dbinsertlike = this.getReadableDatabase();
        // Must name the same table as tablelike.
        String query = "select * from tablecharity";
        cur = dbinsertlike.rawQuery(query, null);
        return cur;
    }

    public void deletevoidlike() {
        SQLiteDatabase dbinsertlike = this.getWritableDatabase();
        dbinsertlike.delete(tablelike, null, null);
    }

    /**
     * Matches names that contain search anywhere: "ali" finds "khalil". % and _ in search act as
     * wildcards, an empty search matches every non-null name, and a null search becomes the text
     * "%null%".
     */
    public Cursor selectonevoidlike(String search) {
        Cursor cur = null;
        SQLiteDatabase dbinsertlike = this.getReadableDatabase();
        String query = "select * from tablecharity where " + fieldname + " like ?";
        cur = dbinsertlike.rawQuery(query, new String[]{"%" + search + "%"});
        return cur;
    }

    // start table login
    public void insertvoidlogin(String idlogin, String hash, String code, String username) {
        SQLiteDatabase dbinsertlogin = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(fieldidlogin, idlogin);
        contentValues.put(fieldhashcode, hash);
        contentValues.put(fieldcode, code);
        contentValues.put(fieldusername, username);

        dbinsertlogin.insert(tablelogin, null, contentValues);
        dbinsertlogin.close();
    }

    public Cursor selectallvoidlogin() {
        Cursor cur = null;
        SQLiteDatabase dbinsertlogin = this.getReadableDatabase();
        String query = "select * from " + tablelogin;
        cur = dbinsertlogin.rawQuery(query, null);
        return cur;
    }

    public void deletevoidlogin() {
        SQLiteDatabase dbinsertlogin = this.getWritableDatabase();
        dbinsertlogin.delete(tablelogin, null, null);
    }

    /**
     * Same substring match as selectonevoidlike, applied to the username column.
     */
    public Cursor selectonevoidlogin(String search) {
        Cursor cur = null;
        SQLiteDatabase dbinsertlogin = this.getReadableDatabase();
        String query = "select * from " + tablelogin + " where " + fieldusername + " like ?";
        cur = dbinsertlogin.rawQuery(query, new String[]{"%" + search + "%"});
        return cur;
    }

}
