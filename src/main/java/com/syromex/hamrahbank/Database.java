/*
 * Prepares the app's bundled SQLite database. CreateDatabase checks whether HamrahBank.db opens
 * under the fixed databases path. When it does not, the helper creates the file, which is then
 * overwritten with the copy packed in the app's assets. open and close manage a separate
 * read-write handle kept in mydb. onOpen turns off write-ahead logging on helper-opened databases
 * from API 16 on. onCreate and onUpgrade do nothing, so the tables come only from the copied file.
 */
package com.syromex.hamrahbank;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Database extends SQLiteOpenHelper {
    String DB_PATH = "";
    public SQLiteDatabase mydb;
    public Context mycontext;
       public static final String name = "HamrahBank.db";

  public static String path = "data/data/com.syromex.hamrahbank/databases/";
    public static final String path1 = "E:/1398-0707/syromex002/app/src/main/assets/HamrahBank.db";

    public Database(Context context ) {
        super(context, name, null, 1);
        DB_PATH = Environment.getDataDirectory() + path;
        this.mycontext = context;
    }

    public void open() {
        mydb = SQLiteDatabase.openDatabase(path + name, null, SQLiteDatabase.OPEN_READWRITE);
    }

    @Override
    public void close() {
        // open must run first, because mydb stays null until it does.
        mydb.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onOpen(SQLiteDatabase myDataBase) {
        super.onOpen(myDataBase);
        // disableWriteAheadLogging exists only from API 16 on, so older devices keep their default
        // journal mode.
        if (Build.VERSION.SDK_INT >= 16) {
            myDataBase.disableWriteAheadLogging();
        }
    }

    public boolean checkdb() {
        boolean result = false;
        SQLiteDatabase mydbcheck = null;
        try {
            // A missing file makes this throw SQLException; the catch leaves mydbcheck null, so
            // the method returns false.
            mydbcheck = SQLiteDatabase.openDatabase(path + name, null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLException ex) {
        }

        if (mydbcheck == null) {
            result = false;
        } else {
            result = true;
        }
        return result;
    }

    // Copies the bundled database from assets into the databases directory
    public void copydatabase() throws IOException {
        OutputStream os = new FileOutputStream(path + name);
        // Copies the asset in 1024-byte chunks until read reports the end of the stream. A
        // 2500-byte asset is written as chunks of 1024, 1024 and 452 bytes.
        byte[] buffer = new byte[1024];
        int length;
        InputStream is = mycontext.getAssets().open(name);
        while ((length = is.read(buffer)) > 0) {
            os.write(buffer, 0, length);
        }
        is.close();
        os.flush();
        os.close();
    }

    public void CreateDatabase() {
        boolean checkdb = checkdb();

        if (!checkdb) {
            // Opening through the helper first creates the databases directory and an empty
            // HamrahBank.db, so copydatabase has a directory to write into. The copy then replaces
            // that file's contents.
            this.getReadableDatabase();

            try {
                copydatabase();
            } catch (IOException e) {
                // A failed copy shows a long error toast and returns normally, leaving the file
                // the helper created.
                Toast.makeText(
                        mycontext,
                        "خطا!! دیتابیس ساخته نشد",
                        Toast.LENGTH_LONG).show();
            }
        }

    }
}
