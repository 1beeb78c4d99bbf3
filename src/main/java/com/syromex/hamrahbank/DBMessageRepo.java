/*
 * Reads and writes chat messages in the MessageList table that DBHelperMessage opens, mapping each
 * row to and from a dbMessage through eleven columns: Id, tblPerson_Id, Message, Type, Seen,
 * systemDate, fromsend, date, file, url1 and url2. Each method gets its own database from the
 * shared helper and closes it, and its cursor, before returning normally, so no connection is
 * carried between calls. Queries bind their arguments as strings through rawQuery. The list
 * readers copy each cursor row, column by column, into a new dbMessage, in cursor order. The
 * update methods also run through rawQuery and hand back a list of the same shape. One method
 * works on a separate like table and returns Likech objects.
 */
package com.syromex.hamrahbank;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DBMessageRepo {

    /**
     * The one helper this repository owns; every method asks it for a database and closes that
     * database itself, so the helper reopens on the next call and one repository instance can
     * serve many calls.
     */
    private DBHelperMessage dbHelperMessage;

    public DBMessageRepo(Context context) {
        dbHelperMessage = new DBHelperMessage(context);
    }

    /**
     * Removes every row from MessageList: a null where clause with null arguments matches all
     * rows, and the table itself is kept.
     */
    public void Delete() {
        SQLiteDatabase db = dbHelperMessage.getWritableDatabase();

        db.delete("MessageList",
                null,
                null);

        db.close();
    }

    /**
     * Writes one dbMessage as a new MessageList row and returns the new row id narrowed to int.
     * SQLiteDatabase.insert reports a failed insert as -1, which passes through the cast
     * unchanged. A row id above Integer.MAX_VALUE would wrap to a different number when cast.
     */
    public int insert(dbMessage c) {

        //Open connection to write data
        SQLiteDatabase db = dbHelperMessage.getWritableDatabase();


        // Each key must name a MessageList column exactly; a key the table lacks makes the insert
        // fail, and the method then returns -1.
        ContentValues values = new ContentValues();
        values.put("Id", c.getKEY_Id());
        values.put("tblPerson_Id", c.getKEY_tblPerson_Id());
        values.put("Message", c.getKEY_Message());
        values.put("Type", c.getKEY_Type());
        values.put("Seen", c.getKEY_Seen());
        values.put("systemDate", c.getKEY_systemDate());
        values.put("fromsend", c.getKEY_fromsend());
        values.put("date", c.getKEY_date());
        values.put("file", c.getKEY_file());
        values.put("url1", c.getKEY_url1());
        values.put("url2", c.getKEY_url2());

        // Inserting Row
        long ID = db.insert("MessageList", null, values);
        db.close(); // Closing database connection

        return (int) ID;

    }

    public List<dbMessage> getAll(String personid) {
        Log.e("getall1:::    ", "001");

        SQLiteDatabase db = dbHelperMessage.getReadableDatabase();

        // Latest 200 messages of the person, returned oldest first
        String selectQuery = "select " + "Id,tblPerson_Id,Message,Type,systemDate,Seen,fromsend,date,file,url1,url2" + " FROM  (SELECT Id,tblPerson_Id,Message,Type,systemDate,Seen,fromsend,date,file,url1,url2 FROM " + "MessageList" + " WHERE tblPerson_Id=? ORDER BY systemDate desc limit 200 )  order by systemDate asc ";

        // Returns up to the 200 most recent messages of one person, ordered oldest to newest, or
        // an empty list when the person has none.
        List<dbMessage> prodcutlist = new ArrayList<dbMessage>();

        Log.e("getall02:::    ", "0000 " + selectQuery + "001");

        // The single ? binds personid against tblPerson_Id. The inner query keeps the 200 highest
        // systemDate values and the outer query sorts them back to ascending, so with 250 stored
        // messages the 50 oldest are left out and the list starts at the 51st. String.valueOf on a
        // null String gives the text "null", so a null id only matches rows whose tblPerson_Id is
        // that text.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(personid)});

        // moveToFirst is false on an empty result, so the do-while body never reads from a cursor
        // that has no current row.
        if (cursor.moveToFirst()) {
            do {
                // Columns are found by name on every row, so the order of names in the SELECT list
                // does not matter. Every name read here must appear in that list, though:
                // getColumnIndex returns -1 for a missing name, and getString then fails.
                dbMessage comment = new dbMessage();
                comment.setKEY_Id(cursor.getString(cursor.getColumnIndex("Id")));
                comment.setKEY_tblPerson_Id(cursor.getString(cursor.getColumnIndex("tblPerson_Id")));
                comment.setKEY_Message(cursor.getString(cursor.getColumnIndex("Message")));
                comment.setKEY_Type(cursor.getString(cursor.getColumnIndex("Type")));
                comment.setKEY_systemDate(cursor.getString(cursor.getColumnIndex("systemDate")));
                comment.setKEY_Seen(cursor.getString(cursor.getColumnIndex("Seen")));
                comment.setKEY_fromsend(cursor.getString(cursor.getColumnIndex("fromsend")));
                comment.setKEY_date(cursor.getString(cursor.getColumnIndex("date")));
                comment.setKEY_file(cursor.getString(cursor.getColumnIndex("file")));
                comment.setKEY_url1(cursor.getString(cursor.getColumnIndex("url1")));
                comment.setKEY_url2(cursor.getString(cursor.getColumnIndex("url2")));
                prodcutlist.add(comment);
            } while (cursor.moveToNext());
        }
        Log.e("getall3:::    ", prodcutlist.size() + "  ");
        cursor.close();
        db.close();
        return prodcutlist;
    }

    /**
     * Works like getAll but keeps only the person's messages with one Type and one Seen value.
     * sunid binds Type, seen binds Seen and sunperid binds tblPerson_Id, in that order. The same
     * cap of the 200 newest and the same oldest-first ordering apply, and the list is empty when
     * nothing matches.
     */
    public List<dbMessage> getAllmessageFromServer(String sunid, String seen, String sunperid) {
        Log.e("getallserver1:::    ", "001");

        SQLiteDatabase db = dbHelperMessage.getReadableDatabase();

        String selectQuery = "select " + "Id,tblPerson_Id,Message,Type,systemDate,Seen,fromsend,date,file,url1,url2" + " FROM  (SELECT Id,tblPerson_Id,Message,Type,systemDate,Seen,fromsend,date,file,url1,url2 FROM " + "MessageList" + " WHERE Type=?  AND Seen=?   AND tblPerson_Id=? ORDER BY systemDate desc limit 200 )  order by systemDate asc ";
        Log.e("getall2:::    ", "001");
        List<dbMessage> prodcutlist = new ArrayList<>();

        if (selectQuery != null) {
            // Arguments bind left to right to the three ? marks, so reordering the WHERE
            // conditions means reordering this array too.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(sunid), String.valueOf(seen), String.valueOf(sunperid)});

            if (cursor.moveToFirst()) {
                do {
                    dbMessage comment = new dbMessage();
                    comment.setKEY_Id(cursor.getString(cursor.getColumnIndex("Id")));
                    comment.setKEY_tblPerson_Id(cursor.getString(cursor.getColumnIndex("tblPerson_Id")));
                    comment.setKEY_Message(cursor.getString(cursor.getColumnIndex("Message")));
                    comment.setKEY_Type(cursor.getString(cursor.getColumnIndex("Type")));
                    comment.setKEY_systemDate(cursor.getString(cursor.getColumnIndex("systemDate")));
                    comment.setKEY_Seen(cursor.getString(cursor.getColumnIndex("Seen")));
                    comment.setKEY_fromsend(cursor.getString(cursor.getColumnIndex("fromsend")));
                    comment.setKEY_date(cursor.getString(cursor.getColumnIndex("date")));
                    comment.setKEY_file(cursor.getString(cursor.getColumnIndex("file")));
                    comment.setKEY_url1(cursor.getString(cursor.getColumnIndex("url1")));
                    comment.setKEY_url2(cursor.getString(cursor.getColumnIndex("url2")));
                    prodcutlist.add(comment);
                } while (cursor.moveToNext());
            }
            Log.e("getall3:::    ", prodcutlist.size() + "  ");
            cursor.close();
            db.close();
            return prodcutlist;
        } else {
            return null;
        }
    }

    /**
     * Looks up a message by Id within one person's messages: sunperid binds Id and personid binds
     * tblPerson_Id. The list holds every row with that Id for that person, oldest first, and is
     * empty when nothing matches.
     */
    public List<dbMessage> getOneMessage(String sunperid, String personid) {
        Log.e("getallserver1:::    ", "001");

        SQLiteDatabase db = dbHelperMessage.getReadableDatabase();

        String selectQuery = "select " + "Id,tblPerson_Id,Message,Type,systemDate,Seen,fromsend,date,file,url1,url2" + " FROM  (SELECT Id,tblPerson_Id,Message,Type,systemDate,Seen,fromsend,date,file,url1,url2 FROM " + "MessageList" + " WHERE Id=?  AND tblPerson_Id=? ORDER BY systemDate desc limit 200 )  order by systemDate asc ";
        Log.e("getall2:::    ", "001");
        List<dbMessage> prodcutlist = new ArrayList<dbMessage>();

        if (selectQuery != null) {
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(sunperid), String.valueOf(personid)});

            if (cursor.moveToFirst()) {
                do {
                    dbMessage comment = new dbMessage();
                    comment.setKEY_Id(cursor.getString(cursor.getColumnIndex("Id")));
                    comment.setKEY_tblPerson_Id(cursor.getString(cursor.getColumnIndex("tblPerson_Id")));
                    comment.setKEY_Message(cursor.getString(cursor.getColumnIndex("Message")));
                    comment.setKEY_Type(cursor.getString(cursor.getColumnIndex("Type")));
                    comment.setKEY_systemDate(cursor.getString(cursor.getColumnIndex("systemDate")));
                    comment.setKEY_Seen(cursor.getString(cursor.getColumnIndex("Seen")));
                    comment.setKEY_fromsend(cursor.getString(cursor.getColumnIndex("fromsend")));
                    comment.setKEY_date(cursor.getString(cursor.getColumnIndex("date")));
                    comment.setKEY_file(cursor.getString(cursor.getColumnIndex("file")));
                    comment.setKEY_url1(cursor.getString(cursor.getColumnIndex("url1")));
                    comment.setKEY_url2(cursor.getString(cursor.getColumnIndex("url2")));
                    prodcutlist.add(comment);
                } while (cursor.moveToNext());
            }
            Log.e("getall3:::    ", prodcutlist.size() + "  ");
            cursor.close();
            db.close();
            return prodcutlist;
        } else {
            return null;
        }
    }

    /**
     * Returns the messages whose fromsend equals sender, newest first, at most 100. Unlike the
     * other readers, the order is not flipped back, so index 0 holds the most recent message.
     */
    public List<dbMessage> getAllWaitMessage(String sender) {
        SQLiteDatabase db = dbHelperMessage.getReadableDatabase();
        Log.e("wait1:::    ","001");
        String selectQuery = "SELECT Id,tblPerson_Id,Message,Type,systemDate,Seen,fromsend,date,file,url1,url2" + " FROM " + "MessageList" + " WHERE fromsend=? order by systemDate desc limit 100 ";

        Log.e("wait2:::    ","001");
        List<dbMessage> prodcutlist = new ArrayList<dbMessage>();

        // With 150 rows matching sender, only the 100 with the highest systemDate come back.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(sender)});

        if (cursor.moveToFirst()) {
            do {
                dbMessage comment = new dbMessage();
                comment.setKEY_Id(cursor.getString(cursor.getColumnIndex("Id")));
                comment.setKEY_tblPerson_Id(cursor.getString(cursor.getColumnIndex("tblPerson_Id")));
                comment.setKEY_Message(cursor.getString(cursor.getColumnIndex("Message")));
                comment.setKEY_Type(cursor.getString(cursor.getColumnIndex("Type")));
                comment.setKEY_systemDate(cursor.getString(cursor.getColumnIndex("systemDate")));
                comment.setKEY_Seen(cursor.getString(cursor.getColumnIndex("Seen")));
                comment.setKEY_fromsend(cursor.getString(cursor.getColumnIndex("fromsend")));
                comment.setKEY_date(cursor.getString(cursor.getColumnIndex("date")));
                comment.setKEY_file(cursor.getString(cursor.getColumnIndex("file")));
                comment.setKEY_url1(cursor.getString(cursor.getColumnIndex("url1")));
                comment.setKEY_url2(cursor.getString(cursor.getColumnIndex("url2")));
                prodcutlist.add(comment);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        Log.e("wait3:::    ",""+ prodcutlist.size());
        return prodcutlist;
    }

    /**
     * Runs a DELETE on the like table for rows whose namelike equals oldtem, using the
     * cursor-reading pattern to build Likech objects from namelike and kindlike.
     * getReadableDatabase returns the same writable database that getWritableDatabase would,
     * unless the database can only be opened read-only. The statement runs when moveToFirst first
     * steps the cursor. A DELETE yields no result rows, so the loop body does not run and the list
     * comes back empty.
     */
    public List<Likech> deleteitem(String oldtem) {
        SQLiteDatabase db = dbHelperMessage.getReadableDatabase();

        String SurveyID = "DELETE FROM like WHERE namelike=?";

        List<Likech> prodcutlist = new ArrayList<Likech>();

        Cursor cursor = db.rawQuery(SurveyID, new String[]{String.valueOf(oldtem)});

        if (cursor.moveToFirst()) {
            do {
                Likech comment = new Likech();

                comment.setKEY_name(cursor.getString(cursor.getColumnIndex("namelike")));
                comment.setKEY_kind(cursor.getString(cursor.getColumnIndex("kindlike")));

                prodcutlist.add(comment);

            } while (cursor.moveToNext());
        }

        cursor.close();

        db.close();
        return prodcutlist;

    }

    /**
     * Counts the MessageList rows whose Id equals search, adding one per cursor row. A result of 0
     * means the id is not stored, 1 means it is stored once, and 2 means two rows share it.
     */
    public int searchID(String search) {

        SQLiteDatabase db = dbHelperMessage.getReadableDatabase();

        String searchQuery = "SELECT " + " Id,tblPerson_Id,Message,Type,systemDate,Seen,fromsend,date,file,url1,url2" + " FROM " + "MessageList" + " WHERE Id=?";
        List<dbMessage> prodcutlist = new ArrayList<dbMessage>();

        Cursor cursor = db.rawQuery(searchQuery, new String[]{String.valueOf(search)});
        // id counts matching rows; it does not hold a message Id.
        int id = 0;
        if (cursor.moveToFirst()) {
            do {
                id++;
                dbMessage comment = new dbMessage();
                comment.setKEY_Id(cursor.getString(cursor.getColumnIndex("Id")));
                comment.setKEY_tblPerson_Id(cursor.getString(cursor.getColumnIndex("tblPerson_Id")));
                comment.setKEY_Message(cursor.getString(cursor.getColumnIndex("Message")));
                comment.setKEY_Type(cursor.getString(cursor.getColumnIndex("Type")));
                comment.setKEY_systemDate(cursor.getString(cursor.getColumnIndex("systemDate")));
                comment.setKEY_Seen(cursor.getString(cursor.getColumnIndex("Seen")));
                comment.setKEY_fromsend(cursor.getString(cursor.getColumnIndex("fromsend")));
                comment.setKEY_date(cursor.getString(cursor.getColumnIndex("date")));
                comment.setKEY_file(cursor.getString(cursor.getColumnIndex("file")));
                comment.setKEY_url1(cursor.getString(cursor.getColumnIndex("url1")));
                comment.setKEY_url2(cursor.getString(cursor.getColumnIndex("url2")));
                prodcutlist.add(comment);

            } while (cursor.moveToNext());
        }

        cursor.close();

        db.close();
        return id;
    }

    /**
     * Returns the same row count as searchID, for the same Id match: the number of stored rows
     * that carry that Id.
     */
    public int searchIDForFile(String search) {

        SQLiteDatabase db = dbHelperMessage.getReadableDatabase();

        String searchQuery = "SELECT " + " Id,tblPerson_Id,Message,Type,systemDate,Seen,fromsend,date,file,url1,url2" + " FROM " + "MessageList" + " WHERE Id=?";

        List<dbMessage> prodcutlist = new ArrayList<dbMessage>();
        Cursor cursor = db.rawQuery(searchQuery, new String[]{String.valueOf(search)});
        int i = 0;
        if (cursor.moveToFirst()) {
            do {
                i++;
                dbMessage comment = new dbMessage();
                comment.setKEY_Id(cursor.getString(cursor.getColumnIndex("Id")));
                comment.setKEY_tblPerson_Id(cursor.getString(cursor.getColumnIndex("tblPerson_Id")));
                comment.setKEY_Message(cursor.getString(cursor.getColumnIndex("Message")));
                comment.setKEY_Type(cursor.getString(cursor.getColumnIndex("Type")));
                comment.setKEY_systemDate(cursor.getString(cursor.getColumnIndex("systemDate")));
                comment.setKEY_Seen(cursor.getString(cursor.getColumnIndex("Seen")));
                comment.setKEY_fromsend(cursor.getString(cursor.getColumnIndex("fromsend")));
                comment.setKEY_date(cursor.getString(cursor.getColumnIndex("date")));
                comment.setKEY_file(cursor.getString(cursor.getColumnIndex("file")));
                comment.setKEY_url1(cursor.getString(cursor.getColumnIndex("url1")));
                comment.setKEY_url2(cursor.getString(cursor.getColumnIndex("url2")));
                prodcutlist.add(comment);

            } while (cursor.moveToNext());
        }

        cursor.close();

        db.close();
        return i;
    }

    /**
     * Sets fromsend, Seen, file and systemDate on the row whose Id equals id: replayid goes into
     * fromsend and path into file. The UPDATE runs when moveToFirst steps the cursor. It yields no
     * rows, so the returned list is empty whether or not a row changed.
     */
    public List<dbMessage> updateitem(String id, String replayid, String seen, String systemDate, String path) {
        SQLiteDatabase db = dbHelperMessage.getReadableDatabase();
        Log.e("UPDATE3:::    ",seen +" ");
        String surveyquery = "UPDATE MessageList SET fromsend=?,Seen=?,file=?,systemDate=? WHERE Id=?";

        List<dbMessage> prodcutlist = new ArrayList<dbMessage>();

        // Arguments bind in the order of the ? marks: replayid, seen, path and systemDate, then id
        // for the WHERE clause. Changing the SET list means reordering this array to match.
        Cursor cursor = db.rawQuery(surveyquery, new String[]{String.valueOf(replayid), String.valueOf(seen), String.valueOf(path), String.valueOf(systemDate), String.valueOf(id)});
        Log.e("UPDATE2:::    ",replayid +" ");
        // Stepping the cursor here is what runs the UPDATE. Closing the cursor without moving it
        // would leave the row unchanged.
        if (cursor.moveToFirst()) {
            do {
                dbMessage comment = new dbMessage();
                comment.setKEY_Id(cursor.getString(cursor.getColumnIndex("Id")));
                comment.setKEY_tblPerson_Id(cursor.getString(cursor.getColumnIndex("tblPerson_Id")));
                comment.setKEY_Message(cursor.getString(cursor.getColumnIndex("Message")));
                comment.setKEY_Type(cursor.getString(cursor.getColumnIndex("Type")));
                comment.setKEY_systemDate(cursor.getString(cursor.getColumnIndex("systemDate")));
                comment.setKEY_Seen(cursor.getString(cursor.getColumnIndex("Seen")));
                comment.setKEY_fromsend(cursor.getString(cursor.getColumnIndex("fromsend")));
                comment.setKEY_date(cursor.getString(cursor.getColumnIndex("date")));
                comment.setKEY_file(cursor.getString(cursor.getColumnIndex("file")));
                comment.setKEY_url1(cursor.getString(cursor.getColumnIndex("url1")));
                comment.setKEY_url2(cursor.getString(cursor.getColumnIndex("url2")));
                prodcutlist.add(comment);
                Log.e("UPDATE4:::    ", "Seen" + " ");
            } while (cursor.moveToNext());
        }

        cursor.close();

        db.close();
        return prodcutlist;
    }

    /**
     * Stores url in the url2 column of the message whose Id equals id. The statement runs when the
     * cursor is first moved, and the list comes back empty because an UPDATE returns no rows.
     */
    public List<dbMessage> updateitemBitmap(String id, String url) {
        SQLiteDatabase db = dbHelperMessage.getReadableDatabase();

        String surveyquery = "UPDATE MessageList SET url2=? WHERE Id=?";

        List<dbMessage> prodcutlist = new ArrayList<dbMessage>();

        Cursor cursor = db.rawQuery(surveyquery, new String[]{String.valueOf(url), String.valueOf(id)});

        if (cursor.moveToFirst()) {
            do {
                dbMessage comment = new dbMessage();
                comment.setKEY_Id(cursor.getString(cursor.getColumnIndex("Id")));
                comment.setKEY_tblPerson_Id(cursor.getString(cursor.getColumnIndex("tblPerson_Id")));
                comment.setKEY_Message(cursor.getString(cursor.getColumnIndex("Message")));
                comment.setKEY_Type(cursor.getString(cursor.getColumnIndex("Type")));
                comment.setKEY_systemDate(cursor.getString(cursor.getColumnIndex("systemDate")));
                comment.setKEY_Seen(cursor.getString(cursor.getColumnIndex("Seen")));
                comment.setKEY_fromsend(cursor.getString(cursor.getColumnIndex("fromsend")));
                comment.setKEY_date(cursor.getString(cursor.getColumnIndex("date")));
                comment.setKEY_file(cursor.getString(cursor.getColumnIndex("file")));
                comment.setKEY_url1(cursor.getString(cursor.getColumnIndex("url1")));
                comment.setKEY_url2(cursor.getString(cursor.getColumnIndex("url2")));
                prodcutlist.add(comment);
                Log.e("UPDATE4:::    ", "Seen" + " ");
            } while (cursor.moveToNext());
        }

        cursor.close();

        db.close();
        return prodcutlist;
    }

    /**
     * Works like updateitemBitmap but writes url into url1. An id that matches no row changes
     * nothing and still returns an empty list.
     */
    public List<dbMessage> updateitemurl1(String id, String url) {
        SQLiteDatabase db = dbHelperMessage.getReadableDatabase();

        String surveyquery = "UPDATE MessageList SET url1=? WHERE Id=?";

        List<dbMessage> prodcutlist = new ArrayList<dbMessage>();

        Cursor cursor = db.rawQuery(surveyquery, new String[]{String.valueOf(url), String.valueOf(id)});

        if (cursor.moveToFirst()) {
            do {
                dbMessage comment = new dbMessage();
                comment.setKEY_Id(cursor.getString(cursor.getColumnIndex("Id")));
                comment.setKEY_tblPerson_Id(cursor.getString(cursor.getColumnIndex("tblPerson_Id")));
                comment.setKEY_Message(cursor.getString(cursor.getColumnIndex("Message")));
                comment.setKEY_Type(cursor.getString(cursor.getColumnIndex("Type")));
                comment.setKEY_systemDate(cursor.getString(cursor.getColumnIndex("systemDate")));
                comment.setKEY_Seen(cursor.getString(cursor.getColumnIndex("Seen")));
                comment.setKEY_fromsend(cursor.getString(cursor.getColumnIndex("fromsend")));
                comment.setKEY_date(cursor.getString(cursor.getColumnIndex("date")));
                comment.setKEY_file(cursor.getString(cursor.getColumnIndex("file")));
                comment.setKEY_url1(cursor.getString(cursor.getColumnIndex("url1")));
                comment.setKEY_url2(cursor.getString(cursor.getColumnIndex("url2")));
                prodcutlist.add(comment);
                Log.e("UPDATE4:::    ", "Seen" + " ");
            } while (cursor.moveToNext());
        }

        cursor.close();

        db.close();
        return prodcutlist;
    }
}
