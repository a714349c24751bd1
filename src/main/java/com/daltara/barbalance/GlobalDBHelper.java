/*
 * Gives read-only access to a prebuilt bottle catalogue that ships as an app asset. create_db
 * copies the asset into the app's files directory once, and on that same run deletes the catalogue
 * file kept under the older name. listBottles then opens the copy read-only and maps every row to
 * a BottleInfo. The paths are static and set by the constructor, so an instance must be built
 * before create_db, open or listBottles runs. create_db must also have succeeded before open can
 * find the file.
 */
package com.daltara.barbalance;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class GlobalDBHelper extends SQLiteOpenHelper {

    static final String TABLE = "BottleDatabase";
    static final String COLUMN_ID = "_id";
    static final String COLUMN_NAME = "name";
    static final String COLUMN_BCODE = "bcode";
    static final String COLUMN_BOTTLEWEIGHT = "bottleweight";
    static final String COLUMN_BRUTTOWEIGHT = "bruttoweight";
    static final String COLUMN_DENSITY = "density";
    static final String COLUMN_IMAGE = "image";

    /**
     * Full path of the copied catalogue under getFilesDir, shared by all instances and overwritten
     * by each constructor call.
     */
    private static String DB_PATH;
    private static String DB_NAME = "RealGlobalDatabase18.db";
    private static final int SCHEMA = 1;
    private Context myContext;

// Для удаления старой базы если новая добавлена
    private static String DB_PATH_OLD;
    /**
     * Name of the catalogue file that a new copy replaces; it is deleted only on the run that
     * copies the current file in.
     */
    private static String DB_NAME_OLD = "RealGlobalDatabase17.db";

    public GlobalDBHelper(Context context) {
        super(context, DB_NAME, null, SCHEMA);
        this.myContext = context;
       DB_PATH = context.getFilesDir().getPath() + "/" + DB_NAME;
// Для удаления старой базы если новая добавлена
        DB_PATH_OLD = context.getFilesDir().getPath() + "/" + DB_NAME_OLD;
    }

    public void create_db(){
        try {
            File file = new File(DB_PATH);

            Log.d("MyLog", "Global File(DB_PATH) -> " + file.getPath());
            Log.d("MyLog", "Global file.getName() = " + file.getName());

            // An existing file is kept as it is, so the asset is copied only once per DB_NAME, and
            // a newer asset under the same name would not replace it.
            if (!file.exists()){

// Для удаления старой базы если новая добавлена
                File fileOld = new File(DB_PATH_OLD);
                Log.d("MyLogs", "Create file "+ DB_NAME);
                if (fileOld.exists()){
                    // The delete result is only logged; a failed delete does not stop the copy.
                    Boolean deleted = fileOld.delete();
                    Log.d("MyLogs", "Delete file "+ DB_NAME_OLD + " is - " + deleted.toString());
                }

                // Opens the helper's own database named DB_NAME; onCreate and onUpgrade are empty,
                // so this call adds no tables.
                this.getReadableDatabase();

                String outFileName = DB_PATH;

                // Both streams are closed when the copy ends, also on an error.
                try (InputStream myInput = myContext.getAssets().open(DB_NAME);
                     OutputStream myOutput = new FileOutputStream(outFileName)) {

                    //transfer bytes from the inputfile to the outputfile
                    byte[] buffer = new byte[1024];
                    int length;
                    // read returns -1 at the end of the asset, which ends the loop.
                    while ((length = myInput.read(buffer))>0)
                    {
                        myOutput.write(buffer, 0, length);
                    }

                    myOutput.flush();
                }
            } else {
                Log.d("MyLogs", "File " + DB_PATH +" exists");
            }
        } catch (IOException e){
            Log.d(GlobalDBHelper.class.getSimpleName(), e.getMessage());
            // A partly written copy is deleted, so the next call copies the asset again.
            new File(DB_PATH).delete();
        }
    }

    public SQLiteDatabase open() throws SQLException
    {
        // Opens the copied file read-only; if create_db never produced the file, openDatabase
        // throws instead of creating an empty database.
        return SQLiteDatabase.openDatabase(DB_PATH, null, SQLiteDatabase.OPEN_READONLY);
    }

    public ArrayList<BottleInfo> listBottles() {
        SQLiteDatabase db = open();
        ArrayList<BottleInfo> bottles = new ArrayList<>();

        String query = "select * from " + TABLE;

        Cursor cursor = db.rawQuery(query, null);

        // Columns are read by position, so the table must keep the order id, name, bcode, bottle
        // weight, brutto weight, density, image, and the numeric columns are fetched as text and
        // parsed. An empty table skips the loop and returns an empty list.
        if(cursor.moveToFirst()) do {
                long idElem = Long.parseLong(cursor.getString(0));
                String nameElem  = cursor.getString(1);
                String bcodeElem = cursor.getString(2);
                int bottleweightElem = Integer.parseInt(cursor.getString(3));
                int bruttoWeightElem = Integer.parseInt(cursor.getString(4));
                int densityElem = Integer.parseInt(cursor.getString(5));
                String imageElem = cursor.getString(6);
                // The final false marks each row as a catalogue bottle rather than one the user
                // created.
                BottleInfo info = new BottleInfo(idElem, nameElem, bcodeElem, bottleweightElem, bruttoWeightElem, densityElem, imageElem, false);
                bottles.add(info);
        }   while (cursor.moveToNext());

        cursor.close();
        db.close();
        return bottles;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
