/*
 * Stores archive entries (icon number, name, date text and path) in tblArchive through the
 * Database helper, and each method opens and closes its own connection. Readers take a row index,
 * run an unordered query over the whole table and pull one column by position. A full row
 * therefore costs one query per column, and the index must stay below Count().
 */
package com.syromex.hamrahbank;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

public class dbArchive {
    Database myDB;

    public dbArchive(Context context) {
        myDB = new Database(context);
    }

    public Integer Count() {
        Integer num = 0;
        myDB.open();
        num = Integer.valueOf(myDB.mydb.query("tblArchive", null, null, null, null, null, null).getCount());
        myDB.close();
        return num;
    }

    public Integer tblArchive_ID(Integer Count) {
        Integer num = 0;
        myDB.open();
        Cursor query = myDB.mydb.query("tblArchive", null, null, null, null, null, null);
        query.moveToPosition(Count.intValue());
        Integer valueOf = Integer.valueOf(Integer.parseInt(query.getString(0)));
        myDB.close();
        return valueOf;
    }

    /**
     * The icon is stored as an Integer but read back as a string and parsed, so a null or
     * non-numeric value in column 1 makes parseInt throw.
     */
    public Integer tblArchive_Icon(Integer Count) {
        Integer num = 0;
        myDB.open();
        Cursor query = myDB.mydb.query("tblArchive", null, null, null, null, null, null);
        query.moveToPosition(Count.intValue());
        Integer valueOf = Integer.valueOf(Integer.parseInt(query.getString(1)));
        myDB.close();
        return valueOf;
    }

    /**
     * This method and the next two read columns 2, 3 and 4 as name, date and path. That mapping
     * rests on the table's column order, not on names.
     */
    public String tblArchive_Name(Integer Count) {
        String str = "";
        myDB.open();
        Cursor query = myDB.mydb.query("tblArchive", null, null, null, null, null, null);
        query.moveToPosition(Count.intValue());
        str = query.getString(2);
        myDB.close();
        return str;
    }

    public String tblArchive_Date(Integer Count) {
        String str = "";
        myDB.open();
        Cursor query = myDB.mydb.query("tblArchive", null, null, null, null, null, null);
        query.moveToPosition(Count.intValue());
        str = query.getString(3);
        myDB.close();
        return str;
    }

    public String tblArchive_Path(Integer Count) {
        String str = "";
        myDB.open();
        Cursor query = myDB.mydb.query("tblArchive", null, null, null, null, null, null);
        query.moveToPosition(Count.intValue());
        str = query.getString(4);
        myDB.close();
        return str;
    }

    public void tblArchive_Insert(Integer tblArchive_Icon, String tblArchive_Name, String tblArchive_Date, String tblArchive_Path) {
        myDB.open();
        ContentValues contentValues = new ContentValues();
        // An explicit null ID leaves the value for the table to fill in rather than taking one
        // from the caller.
        contentValues.putNull("tblArchive_ID");
        contentValues.put("tblArchive_Icon", tblArchive_Icon);
        contentValues.put("tblArchive_Name", tblArchive_Name);
        contentValues.put("tblArchive_Date", tblArchive_Date);
        contentValues.put("tblArchive_Path", tblArchive_Path);
        myDB.mydb.insert("tblArchive", "tblArchive_ID", contentValues);
        myDB.close();
    }

    public void tblArchive_Delete(String tblArchive_ID) {
        myDB.open();
        // The argument is the whole WHERE expression, with no bound values. A caller passes a
        // condition such as tblArchive_ID=3 to remove the row with ID 3; null deletes every row.
        myDB.mydb.delete("tblArchive", tblArchive_ID, null);
        myDB.close();
    }
}
