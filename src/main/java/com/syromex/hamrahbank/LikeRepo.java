package com.syromex.hamrahbank;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Each method opens its own connection and closes it before returning, so no database object
 * outlives a call.
 */
public class LikeRepo {

    private DBHelperlike dbHelperlike;

    public LikeRepo(Context context) {
        dbHelperlike = new DBHelperlike(context);
    }
    public void Delete() {

        //Open connection to write data
        SQLiteDatabase db = dbHelperlike.getWritableDatabase();

        // A null where-clause removes every row in the table.
        db.delete(Likech.TABLE,null,null);

        //Close the database connection
        db.close();
    }

    //Insert
    public int insert(Likech likech) {

        //Open connection to write data
        SQLiteDatabase db = dbHelperlike.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(Likech.KEY_name, likech.getKEY_name());
        values.put(Likech.KEY_kind, likech.getKEY_kind());

        // Inserting Row
        long income_Id = db.insert(Likech.TABLE, null, values);
        db.close(); // Closing database connection
        // SQLite returns -1 when the insert fails. The cast keeps that value but would truncate
        // row ids beyond the int range.
        return (int) income_Id;
    }

//SELECT

    public List<Likech> getAll() {
        Log.e("table2:::    ","001");
        SQLiteDatabase db = dbHelperlike.getReadableDatabase(); //Open the database for reading

        List<Likech> dataList = new ArrayList<Likech>();


        String selectQuery = "SELECT " +
                Likech.KEY_name +                       // 0
                "," + Likech.KEY_kind
                + " FROM " + Likech.TABLE;

        Cursor c = db.rawQuery(selectQuery, null); //Cursor point to a location in your results

        if (c.moveToFirst()) {
            do {

                Likech data = new Likech();

                // Columns are read by name, so reordering the select list does not break this.
                data.setKEY_name(c.getString(c.getColumnIndex(Likech.KEY_name)));
                data.setKEY_kind(c.getString(c.getColumnIndex(Likech.KEY_kind)));
                dataList.add(data); //add objects to the list
            } while (c.moveToNext());
        }
        c.close();
        db.close();

        return dataList;
    }

    public List<Likech> deleteitem(String name) {
        SQLiteDatabase db = dbHelperlike.getReadableDatabase(); //Open the database for reading
        // These literals must stay equal to Likech.TABLE and Likech.KEY_name.
        String table = "like";
        String whereClause = "namelike" + "=?";
        String selectQuery = "DELETE FROM " + table  + " WHERE " + whereClause;
        List<Likech> dataList = new ArrayList<Likech>();


        // the statement runs when the cursor is first moved
        Cursor c = db.rawQuery(selectQuery, new String[]{name});

        if (c.moveToFirst()) {
            do {

                Likech data = new Likech();

                data.setKEY_name(c.getString(c.getColumnIndex(Likech.KEY_name)));
                data.setKEY_kind(c.getString(c.getColumnIndex(Likech.KEY_kind)));
                dataList.add(data); //add objects to the list
            } while (c.moveToNext());
        }
        c.close();
        db.close();

        return dataList;
    }

    //Search
    public int searchID(String name)
    {
        // Returns how many rows have exactly this name, and 0 when none match.
        SQLiteDatabase db = dbHelperlike.getReadableDatabase(); //Open the database for reading
        int count = 0;

        String selectQuery = "SELECT " +
                Likech.KEY_name +                       // 0
                "," + Likech.KEY_kind
                + " FROM " + Likech.TABLE
                +" WHERE " + Likech.KEY_name + "=?";



        List<Likech> dataList = new ArrayList<Likech>();


        Cursor c = db.rawQuery(selectQuery, new String[]{name}); //Cursor point to a location in your results

        if (c.moveToFirst()) {
            do {
                count++;
                Likech data = new Likech();

                data.setKEY_name(c.getString(c.getColumnIndex(Likech.KEY_name)));
                data.setKEY_kind(c.getString(c.getColumnIndex(Likech.KEY_kind)));



                dataList.add(data); //add objects to the list
            } while (c.moveToNext());
        }

        c.close();
        db.close();


        return count;
    }
    //Read
    public List<String> getAll_Simple() {
        SQLiteDatabase db = dbHelperlike.getReadableDatabase(); //Open the database for reading

        List<String> dataList = new ArrayList<String>();

        String selectQuery = "SELECT " +
                Likech.KEY_name +
                "," + Likech.KEY_kind
                + " FROM " + Likech.TABLE;

        Cursor c = db.rawQuery(selectQuery, null); //Cursor point to a location in your results

        // The counter always equals the list size, so each add appends and row order is kept.
        Integer counter = 0;

        if (c.moveToFirst()) {
            do {
                dataList.add(counter, c.getString(c.getColumnIndex(Likech.KEY_name)));
                counter++;
            } while (c.moveToNext());
        }
        c.close();
        db.close();

        return dataList;
    }


}
