/*
 * Holds person records in tblPerson: name, username, SIM serial, mobile, person code, password,
 * loan code and loan name, plus an ID. Each method opens the Database helper, works on the table
 * and closes it. Readers take a row index and read one column by position, so the values line up
 * only if the table's columns run from 0 (ID) to 8 (loan name) in that order. Updates and deletes
 * have no where clause and so touch every row.
 */
package com.syromex.hamrahbank;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

public class dbPerson {
    Database myDB;

    public dbPerson(Context context) {
        myDB = new Database(context);
    }

    public Integer Count() {
        Integer num = 0;
        myDB.open();
        // A failing query, for instance when tblPerson does not exist yet, yields 0 instead of an
        // exception. Close still runs because the catch does not rethrow.
        try {
            num = Integer.valueOf(myDB.mydb.query("tblPerson", null, null, null, null, null, null).getCount());
        } catch (Exception e) {
            num = 0;
        }

        myDB.close();
        return num;
    }

    /**
     * The index must be in 0..Count()-1. Column 0 is parsed as an integer, so a null or
     * non-numeric ID throws.
     */
    public Integer tblPerson_ID(Integer Count) {
        Integer num = 0;
        myDB.open();
        Cursor query = myDB.mydb.query("tblPerson", null, null, null, null, null, null);
        query.moveToPosition(Count.intValue());
        num = Integer.valueOf(Integer.parseInt(query.getString(0)));
        myDB.close();
        return num;
    }

    public String tblPerson_Name(Integer Count) {
        String str = "";
        myDB.open();
        Cursor query = myDB.mydb.query("tblPerson", null, null, null, null, null, null);
        query.moveToPosition(Count.intValue());
        str = query.getString(1);
        myDB.close();
        return str;
    }

    public String tblPerson_Username(Integer Count) {
        String str = "";
        myDB.open();
        Cursor query = myDB.mydb.query("tblPerson", null, null, null, null, null, null);
        query.moveToPosition(Count.intValue());
        str = query.getString(2);
        myDB.close();
        return str;
    }

    public String tblPerson_SimSerialNumber(Integer Count) {
        String str = "";
        myDB.open();
        Cursor query = myDB.mydb.query("tblPerson", null, null, null, null, null, null);
        query.moveToPosition(Count.intValue());
        str = query.getString(3);
        myDB.close();
        return str;
    }

    public String tblPerson_Mobile(Integer Count) {
        String str = "";
        myDB.open();
        Cursor query = myDB.mydb.query("tblPerson", null, null, null, null, null, null);
        query.moveToPosition(Count.intValue());
        str = query.getString(4);
        myDB.close();
        return str;
    }

    public String tblPerson_PersonCode(Integer Count) {
        String str = "";
        myDB.open();
        Cursor query = myDB.mydb.query("tblPerson", null, null, null, null, null, null);
        query.moveToPosition(Count.intValue());
        str = query.getString(5);
        myDB.close();
        return str;
    }

    public String tblPerson_Password(Integer Count) {
        String str = "";
        myDB.open();
        Cursor query = myDB.mydb.query("tblPerson", null, null, null, null, null, null);
        query.moveToPosition(Count.intValue());
        str = query.getString(6);
        myDB.close();
        return str;
    }

    /**
     * The loan code is written as an Integer but read back as text and parsed, so a null value
     * makes parseInt throw.
     */
    public int tblPerson_LoanCode(Integer Count) {
        int num = 0;
        myDB.open();
        Cursor query = myDB.mydb.query("tblPerson", null, null, null, null, null, null);
        query.moveToPosition(Count.intValue());
        num = Integer.parseInt(query.getString(7));
        myDB.close();
        return num;
    }

    public String tblPerson_LoanName(Integer Count) {
        String str = "";
        myDB.open();
        Cursor query = myDB.mydb.query("tblPerson", null, null, null, null, null, null);
        query.moveToPosition(Count.intValue());
        str = query.getString(8);
        myDB.close();
        return str;
    }

    /**
     * The ID comes last in the parameter list but is written under its own column name, so
     * argument order and column order differ. Naming tblPerson_ID as the null-column hack lets an
     * all-null row still insert.
     */
    public void dbPerson_Insert(String tblPerson_Name, String tblPerson_Username, String tblPerson_SimSerialNumber, String tblPerson_Mobile, String tblPerson_PersonCode, String tblPerson_Password, Integer tblPerson_LoanCode, String tblPerson_LoanName, String tblPerson_ID) {
        myDB.open();
        ContentValues contentValues = new ContentValues();
        contentValues.put("tblPerson_ID", tblPerson_ID);
        contentValues.put("tblPerson_Name", tblPerson_Name);
        contentValues.put("tblPerson_Username", tblPerson_Username);
        contentValues.put("tblPerson_SimSerialNumber", tblPerson_SimSerialNumber);
        contentValues.put("tblPerson_Mobile", tblPerson_Mobile);
        contentValues.put("tblPerson_PersonCode", tblPerson_PersonCode);
        contentValues.put("tblPerson_Password", tblPerson_Password);
        contentValues.put("tblPerson_LoanCode", tblPerson_LoanCode);
        contentValues.put("tblPerson_LoanName", tblPerson_LoanName);
        myDB.mydb.insert("tblPerson", "tblPerson_ID", contentValues);
        myDB.close();
    }

    /**
     * With no where clause, every row in tblPerson gets the new password.
     */
    public void dbPerson_UpdatePassword(String tblPerson_Password) {
        myDB.open();
        ContentValues contentValues = new ContentValues();
        contentValues.put("tblPerson_Password", tblPerson_Password);
        myDB.mydb.update("tblPerson", contentValues, null, null);
        myDB.close();
    }

    public void dbPerson_Delete() {
        myDB.open();
        // Removes all rows, after which Count returns 0.
        myDB.mydb.delete("tblPerson", null, null);
        myDB.close();
    }
}
