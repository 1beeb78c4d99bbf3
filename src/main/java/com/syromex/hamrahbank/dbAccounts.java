/*
 * Reads and writes tblAccounts through the Database helper, opening the connection at the start of
 * each method and closing it before returning. Rows are fetched one field at a time by position. A
 * caller first gets the row total from Count, then asks for indexes 0 to Count()-1.
 */
package com.syromex.hamrahbank;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

public class dbAccounts {
    Database myDB;

    public dbAccounts(Context context) {
        myDB = new Database(context);
    }

    public Integer Count() {
        Integer num = 0;
        myDB.open();
        num = Integer.valueOf(myDB.mydb.query("tblAccounts", null, null, null, null, null, null).getCount());
        myDB.close();
        return num;
    }

    /**
     * Runs an unordered query over the whole table, moves to row Count and parses column 0 as an
     * integer. An index outside 0..Count()-1 leaves the cursor off a row, and the read throws.
     */
    public Integer tblAccount_ID(Integer Count) {
        Integer num = 0;
        myDB.open();
        Cursor query = myDB.mydb.query("tblAccounts", null, null, null, null, null, null);
        query.moveToPosition(Count.intValue());
        num = Integer.valueOf(Integer.parseInt(query.getString(0)));
        myDB.close();
        return num;
    }

    /**
     * Reads column index 1 by position, so the result depends on the table's column order rather
     * than on a column name.
     */
    public String tbl_Account_AccountNumber(Integer Count) {
        String str = "";
        myDB.open();
        Cursor query = myDB.mydb.query("tblAccounts", null, null, null, null, null, null);
        query.moveToPosition(Count.intValue());
        str = query.getString(1);
        myDB.close();
        return str;
    }

    public String tbl_Account_AccountType(Integer Count) {
        String str = "";
        myDB.open();
        Cursor query = myDB.mydb.query("tblAccounts", null, null, null, null, null, null);
        query.moveToPosition(Count.intValue());
        str = query.getString(2);
        myDB.close();
        return str;
    }

    public void dbAccounts_Insert(String AccountNumber, String AccountType, String tblAccount_ID) {
        myDB.open();
        ContentValues contentValues = new ContentValues();
        contentValues.put("tblAccount_ID", tblAccount_ID);
        contentValues.put("tbl_Account_AccountNumber", AccountNumber);
        contentValues.put("tbl_Account_AccountType", AccountType);
        // Passing tblAccount_ID as the null-column hack lets the insert go through even if every
        // value is null.
        myDB.mydb.insert("tblAccounts", "tblAccount_ID", contentValues);
        myDB.close();
    }

    public void dbAccounts_Delete() {
        myDB.open();
        // A null where clause deletes every row in the table.
        myDB.mydb.delete("tblAccounts", null, null);
        myDB.close();
    }
}
