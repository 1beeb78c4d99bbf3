/*
 * Keeps a stored counter in a one-column table, creating and seeding the table on first use and
 * afterwards reading or overwriting it.
 */
package com.syromex.hamrahbank;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class dbNotification {
    Database myDB;
    String TableName = "tblNotification";

    public dbNotification(Context context) {
        myDB = new Database(context);
        // CREATE TABLE has no IF NOT EXISTS, so on later constructions it throws and the catch
        // skips the seed insert. The zero row is therefore added only when the table is first
        // created.
        try {
            myDB.open();
            this.myDB.mydb.execSQL("CREATE TABLE [main].[tblNotification] ( [Count] INTEGER);");
            this.myDB.mydb.execSQL("insert into [main].[tblNotification] values(0);");
            myDB.close();
        } catch (Exception e) {
            // Closes only if the failure left the connection open.
            if (myDB.mydb.isOpen()) {
                myDB.close();
            }
        }

    }

    public Integer Count() {
        Integer num = 0;
        myDB.open();
        num = Integer.valueOf(myDB.mydb.query(this.TableName, null, null, null, null, null, null).getCount());
        myDB.close();
        return num;
    }

    /**
     * Reads column 0 of row Count; with the single seeded row, index 0 is the counter.
     */
    public Integer getCount(Integer Count) {
        Integer num = 0;
        myDB.open();
        Cursor query = myDB.mydb.query(this.TableName, null, null, null, null, null, null);
        query.moveToPosition(Count.intValue());
        num = Integer.valueOf(Integer.parseInt(query.getString(0)));
        myDB.close();
        return num;
    }

    public void updateCount(Integer Count) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("Count", Count);
        myDB.open();
        SQLiteDatabase database = myDB.mydb;
        String tableName = this.TableName;
        // With no where clause, every row gets the new Count value.
        database.update(tableName, contentValues, null, null);
        myDB.close();
    }


}
