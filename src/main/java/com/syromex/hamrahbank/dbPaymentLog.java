/*
 * Keeps a local log of payments in tblPaymentLog, one row per payment. Each row has an
 * auto-incremented ID and text columns for GUID, name, type, account, amount, port, status, date,
 * time and reference. The constructor creates the table if needed; each method then opens the
 * Database helper, does one query or write and closes it again. selectAll and selectOne turn rows
 * into PaymentLogBuilder objects. The per-column readers instead take a row index and return a
 * single value, so they are meant to be used together with Count.
 */
package com.syromex.hamrahbank;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class dbPaymentLog {

    /**
     * IF NOT EXISTS lets this statement run on every construction without error. AUTOINCREMENT
     * keeps SQLite from reusing an ID even after rows are deleted. Amount, date and time are
     * VARCHAR, so sorting or summing them needs parsing.
     */
    String tblPaymentLogQuery = "CREATE TABLE IF NOT EXISTS [main].[tblPaymentLog] ( [tblPaymentLog_ID] INTEGER PRIMARY KEY AUTOINCREMENT,  [tblPaymentLog_GUID] VARCHAR," +
            " [tblPaymentLog_GhName] NVARCHAR, [tblPaymentLog_Type] NVARCHAR," +
            " [tblPaymentLog_Account] VARCHAR," +
            " [tblPaymentLog_Amount] VARCHAR," +
            " [tblPaymentLog_Port] NVARCHAR," +
            " [tblPaymentLog_Status] NVARCHAR," +
            " [tblPaymentLog_Date] VARCHAR," +
            " [tblPaymentLog_Time] VARCHAR," +
            " [tblPaymentLog_Reference] VARCHAR" +
            ");";
    Database myDB;

    public dbPaymentLog(Context context) {
        myDB = new Database(context);
        try {
            myDB.open();
            this.myDB.mydb.execSQL(tblPaymentLogQuery);
            myDB.close();
        } catch (Exception e) {
            if (myDB.mydb.isOpen()) {
                myDB.close();
            }
        }
    }

    public List<PaymentLogBuilder> selectAll() {
        List<PaymentLogBuilder> list = new ArrayList<PaymentLogBuilder>();
        PaymentLogBuilder oReques;

        myDB.open();
        // Ordering by ID descending puts the most recently inserted row first. An empty table
        // gives an empty list because moveToFirst returns false.
        Cursor cursor = myDB.mydb.query("tblPaymentLog", null, null, null, null, null, " tblPaymentLog_ID DESC");
        if (cursor.moveToFirst()) {
            do {
                // A new builder for each row keeps the list entries separate objects.
                oReques = new PaymentLogBuilder();
                oReques.setTblPaymentLog_ID(cursor.getInt(cursor.getColumnIndex("tblPaymentLog_ID")));
                oReques.setTblPaymentLog_GhName(cursor.getString(cursor.getColumnIndex("tblPaymentLog_GhName")));
                oReques.setTblPaymentLog_GUID(cursor.getString(cursor.getColumnIndex("tblPaymentLog_GUID")));
                oReques.setTblPaymentLog_Type(cursor.getString(cursor.getColumnIndex("tblPaymentLog_Type")));
                oReques.setTblPaymentLog_Account(cursor.getString(cursor.getColumnIndex("tblPaymentLog_Account")));
                oReques.setTblPaymentLog_Amount(cursor.getString(cursor.getColumnIndex("tblPaymentLog_Amount")));
                oReques.setTblPaymentLog_Port(cursor.getString(cursor.getColumnIndex("tblPaymentLog_Port")));
                oReques.setTblPaymentLog_Date(cursor.getString(cursor.getColumnIndex("tblPaymentLog_Date")));
                oReques.setTblPaymentLog_Time(cursor.getString(cursor.getColumnIndex("tblPaymentLog_Time")));
                oReques.setTblPaymentLog_Status(cursor.getString(cursor.getColumnIndex("tblPaymentLog_Status")));
                oReques.setTblPaymentLog_Reference(cursor.getString(cursor.getColumnIndex("tblPaymentLog_Reference")));

                list.add(oReques);
            } while (cursor.moveToNext());
        }
        myDB.close();
        return list;
    }

    /**
     * The clause is used as the raw WHERE text, for example tblPaymentLog_GUID='abc', and only the
     * first matching row is copied. With no match, or an empty table, the caller gets the
     * default-constructed builder rather than null.
     */
    public PaymentLogBuilder selectOne(String clause) {
        PaymentLogBuilder oReques = new PaymentLogBuilder();
        myDB.open();
        Cursor cursor = myDB.mydb.query("tblPaymentLog", null, clause, null, null, null, null);
        if (cursor.moveToFirst()) {
            oReques = new PaymentLogBuilder();
            oReques.setTblPaymentLog_ID(cursor.getInt(cursor.getColumnIndex("tblPaymentLog_ID")));
            oReques.setTblPaymentLog_GhName(cursor.getString(cursor.getColumnIndex("tblPaymentLog_GhName")));
            oReques.setTblPaymentLog_GUID(cursor.getString(cursor.getColumnIndex("tblPaymentLog_GUID")));
            oReques.setTblPaymentLog_Type(cursor.getString(cursor.getColumnIndex("tblPaymentLog_Type")));
            oReques.setTblPaymentLog_Account(cursor.getString(cursor.getColumnIndex("tblPaymentLog_Account")));
            oReques.setTblPaymentLog_Amount(cursor.getString(cursor.getColumnIndex("tblPaymentLog_Amount")));
            oReques.setTblPaymentLog_Port(cursor.getString(cursor.getColumnIndex("tblPaymentLog_Port")));
            oReques.setTblPaymentLog_Date(cursor.getString(cursor.getColumnIndex("tblPaymentLog_Date")));
            oReques.setTblPaymentLog_Time(cursor.getString(cursor.getColumnIndex("tblPaymentLog_Time")));
            oReques.setTblPaymentLog_Status(cursor.getString(cursor.getColumnIndex("tblPaymentLog_Status")));
            oReques.setTblPaymentLog_Reference(cursor.getString(cursor.getColumnIndex("tblPaymentLog_Reference")));
        }
        myDB.close();
        return oReques;
    }

    public long insert(ContentValues values) {
        myDB.open();
        // SQLiteDatabase.insert returns the new row ID, or -1 if the insert failed.
        long insert = myDB.mydb.insert("tblPaymentLog", null, values);
        myDB.close();
        return insert;
    }

    /**
     * The ID is joined into the where text; for example, ID 7 gives " tblPaymentLog_ID =7", so
     * only that row changes. values needs to hold only the columns to overwrite.
     */
    public void update(ContentValues values, int ID) {
        myDB.open();
        myDB.mydb.update("tblPaymentLog", values, " tblPaymentLog_ID =" + ID, null);
        myDB.close();
    }

    public void delete(int ID) {
        myDB.open();
        // Deletes at most one row, since tblPaymentLog_ID is the primary key.
        myDB.mydb.delete("tblPaymentLog", " tblPaymentLog_ID = " + ID, null);
        myDB.close();
    }

    public Integer Count() {
        Integer num = 0;
        myDB.open();
        num = Integer.valueOf(myDB.mydb.query("tblPaymentLog", null, null, null, null, null, null).getCount());
        myDB.close();
        return num;
    }

    /**
     * The positional readers run a query with no ORDER BY, so index 0 here need not be the first
     * entry of selectAll's newest-first list. They look columns up by name, so the table's column
     * order does not matter. An index outside 0..Count()-1 leaves the cursor off a row, and the
     * read throws.
     */
    public Integer tblPaymentLog_ID(Integer Count) {
        Integer num = 0;
        myDB.open();
        Cursor query = myDB.mydb.query("tblPaymentLog", null, null, null, null, null, null);
        query.moveToPosition(Count.intValue());
        // The ID is read as text and parsed back into an Integer.
        num = Integer.valueOf(Integer.parseInt(query.getString(query.getColumnIndex("tblPaymentLog_ID"))));
        myDB.close();
        return num;
    }

    public String tblPaymentLog_GUID(Integer Count) {
        String str = "";
        myDB.open();
        Cursor query = myDB.mydb.query("tblPaymentLog", null, null, null, null, null, null);
        query.moveToPosition(Count.intValue());
        str = query.getString(query.getColumnIndex("tblPaymentLog_GUID"));
        myDB.close();
        return str;
    }

    public String tblPaymentLog_GhName(Integer Count) {
        String str = "";
        myDB.open();
        Cursor query = myDB.mydb.query("tblPaymentLog", null, null, null, null, null, null);
        query.moveToPosition(Count.intValue());
        str = query.getString(query.getColumnIndex("tblPaymentLog_GhName"));
        myDB.close();
        return str;
    }

    public String tblPaymentLog_Account(Integer Count) {
        String str = "";
        myDB.open();
        Cursor query = myDB.mydb.query("tblPaymentLog", null, null, null, null, null, null);
        query.moveToPosition(Count.intValue());
        str = query.getString(query.getColumnIndex("tblPaymentLog_Account"));
        myDB.close();
        return str;
    }

    public String tblPaymentLog_Amount(Integer Count) {
        String str = "";
        myDB.open();
        Cursor query = myDB.mydb.query("tblPaymentLog", null, null, null, null, null, null);
        query.moveToPosition(Count.intValue());
        str = query.getString(query.getColumnIndex("tblPaymentLog_Amount"));
        myDB.close();
        return str;
    }

    public String tblPaymentLog_Port(Integer Count) {
        String str = "";
        myDB.open();
        Cursor query = myDB.mydb.query("tblPaymentLog", null, null, null, null, null, null);
        query.moveToPosition(Count.intValue());
        str = query.getString(query.getColumnIndex("tblPaymentLog_Port"));
        myDB.close();
        return str;
    }

    /**
     * Status, like the other text columns, is null for any row whose inserted ContentValues left
     * it out, so callers get null rather than an empty string.
     */
    public String tblPaymentLog_Status(Integer Count) {
        String str = "";
        myDB.open();
        Cursor query = myDB.mydb.query("tblPaymentLog", null, null, null, null, null, null);
        query.moveToPosition(Count.intValue());
        str = query.getString(query.getColumnIndex("tblPaymentLog_Status"));
        myDB.close();
        return str;
    }

    public String tblPaymentLog_Date(Integer Count) {
        String str = "";
        myDB.open();
        Cursor query = myDB.mydb.query("tblPaymentLog", null, null, null, null, null, null);
        query.moveToPosition(Count.intValue());
        str = query.getString(query.getColumnIndex("tblPaymentLog_Date"));
        myDB.close();
        return str;
    }

    public String tblPaymentLog_Time(Integer Count) {
        String str = "";
        myDB.open();
        Cursor query = myDB.mydb.query("tblPaymentLog", null, null, null, null, null, null);
        query.moveToPosition(Count.intValue());
        str = query.getString(query.getColumnIndex("tblPaymentLog_Time"));
        myDB.close();
        return str;
    }

    public String tblPaymentLog_Reference(Integer Count) {
        String str = "";
        myDB.open();
        Cursor query = myDB.mydb.query("tblPaymentLog", null, null, null, null, null, null);
        query.moveToPosition(Count.intValue());
        str = query.getString(query.getColumnIndex("tblPaymentLog_Reference"));
        myDB.close();
        return str;
    }

    public String tblPaymentLog_Type(Integer Count) {
        String str = "";
        myDB.open();
        Cursor query = myDB.mydb.query("tblPaymentLog", null, null, null, null, null, null);
        query.moveToPosition(Count.intValue());
        str = query.getString(query.getColumnIndex("tblPaymentLog_Type"));
        myDB.close();
        return str;
    }

}
