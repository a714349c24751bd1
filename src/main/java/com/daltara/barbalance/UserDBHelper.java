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

public class UserDBHelper extends SQLiteOpenHelper {

    // Имена полей таблицы бутылок

    static final String COLUMN_ID = "_id";
    static final String COLUMN_NAME = "name";
    static final String COLUMN_IMAGE = "image";
    static final String COLUMN_BOTTLEWEIGHT = "bottleweight";
    static final String COLUMN_BRUTTOWEIGHT = "bruttoweight";
    static final String COLUMN_DENSITY = "density";
    static final String COLUMN_BCODE = "bcode";
    static final String TABLE = "BottleDatabase";

    private static final int SCHEMA = 1; // версия базы данных
    public static String DB_NAME = "BarBalanceMyDatabase.db"; // название бд
    public String DB_PATH; // путь к базе данных
    private Context myContext;


    public UserDBHelper(Context context) {
        super(context, DB_NAME, null, SCHEMA);
        this.myContext = context;
        // Each helper has its own DB_PATH, in the app's files directory until setDB_PATH points
        // it elsewhere.
        DB_PATH = context.getFilesDir().getPath() + "/" + DB_NAME;
    }

    public void setDB_PATH(String DB_PATH) {
        this.DB_PATH = DB_PATH;
    }

    /**
     * The tables come from the copied asset file, so nothing is created here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }



    public void create_db() {

        try {
            // создаем файл базы в определяемом пакетом приложения месте
            // в переменную file записываем путь к папке с файлом БД и имя файла БД
            File file = new File(DB_PATH);
            Log.d("MyLog", "User File(DB_PATH) -> " + file.getPath());

            Log.d("MyLog", "User file.getName() = " + file.getName());

            // The bundled asset is copied only when no file exists at DB_PATH, so data already in
            // that file is never replaced by the asset copy.
            if (!file.exists()){
                Log.d("MyLogs", "Create file " + DB_NAME);
                this.getReadableDatabase(); // Это важно!

                // Указываем путь к БД, которую создали
                String outFileName = DB_PATH;
                //Open your local db as the input stream. Both streams are closed when the copy
                // ends, also on an error.
                try (InputStream myInput = myContext.getAssets().open(DB_NAME);// Путь к файлу в папке assets
                     // открываем БД для записи
                     OutputStream myOutput = new FileOutputStream(outFileName)) {

                    //Transfer bytes from the input file to the output file
                    byte[] buffer = new byte[1024];
                    int length;
                    while ((length = myInput.read(buffer))>0){
                        myOutput.write(buffer, 0, length);
                    }
                    myOutput.flush();
                }
            }
            else{
                Log.d("MyLogs", "File " + DB_PATH + " exists");
            }
        } catch (IOException e) {
            // An IOException is only logged and the method returns normally. A file partly written
            // before the error is deleted, so the next call copies the asset again.
            Log.d("UserDBHelper", e.getMessage());
            new File(DB_PATH).delete();
        }

    }



    // Открываем БД
    public SQLiteDatabase open() throws SQLException
    {
        // This opens the file at DB_PATH directly rather than going through the helper. Each call
        // returns a new connection that the caller owns.
        return SQLiteDatabase.openDatabase(DB_PATH, null, SQLiteDatabase.OPEN_READWRITE);
    }



    public ArrayList<BottleInfo> listBottles() {

        SQLiteDatabase myDataBase = this.open();

        ArrayList<BottleInfo> bottleInfoArray = new ArrayList<>();

        long id;
        String name;
        String imageUri;
        int bottleWeight;
        int bruttoWeight;
        int specificGravity;
        String barcode;

        String selectQuery = "select * from " + TABLE;
        Cursor cursor = myDataBase.rawQuery(selectQuery, null);

        // An empty table yields an empty list.
        if (cursor.moveToFirst()){
            do {
                // Columns are read by position, so the table must keep the order id, name, image,
                // bottle weight, brutto weight, density, barcode. Numeric columns are read as text
                // and parsed, so a NULL or non-numeric value there throws NumberFormatException.
                id = Long.parseLong(cursor.getString(0));
                name = cursor.getString(1);
                imageUri = cursor.getString(2);
                bottleWeight = Integer.parseInt(cursor.getString(3));
                bruttoWeight = Integer.parseInt(cursor.getString(4));
                specificGravity = Integer.parseInt(cursor.getString(5));
                barcode = cursor.getString(6);

                // добавляем BottleInfo в bottleInfoArray
                bottleInfoArray.add(new BottleInfo(id, name, barcode, bottleWeight, bruttoWeight,
                        specificGravity, imageUri, true));
            } while (cursor.moveToNext());
        }

        cursor.close();
        myDataBase.close();

        return bottleInfoArray;
    }
}
