/*
 * Gives read access to a prepackaged SQLite database shipped in the app assets, copying it into
 * the app's databases folder instead of letting SQLiteOpenHelper build it. The constructor
 * compares a version stored through SharedManager with DATABASE_VERSION and, when the stored one
 * is lower or the file is missing, replaces the file through checkDataBase and copyDataBase.
 * Callers then call openDatabase, run getDoasList or getVersesByTblName, and call closeDatabase.
 * Both queries read the handle set by openDatabase, so it must be opened first. getInstance shares
 * one adapter built on the application context.
 */
package com.raldeza.joz30.Catch;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.raldeza.joz30.Entities.Doa;
import com.raldeza.joz30.Entities.Verse;
import com.raldeza.joz30.Others.SharedManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

@SuppressWarnings("unused")
public class DatabaseAdapter extends SQLiteOpenHelper {
    private static final String TAG = DatabaseAdapter.class.getSimpleName();

    /**
     * Set from the package name by every constructor call; databaseExists, checkDataBase and
     * openDatabase all build their paths from it, so a constructor must have run before any of
     * them.
     */
    private static String DB_LOCATION;
    private static String DATABASE_NAME = "data_prayers.db";
    /**
     * Raising this makes the constructor copy the asset again on the next start, because the
     * stored version, e.g. 4, is then lower than the new value, e.g. 5.
     */
    private static int DATABASE_VERSION = 4;
    /**
     * Handle opened by openDatabase and used by both queries; it is null until openDatabase runs.
     */
    private SQLiteDatabase database;
    private Context mContext;

    private static final String TBL_SURA = "tbl_sura";
    private static final String KEY_ID = "id";
    private static final String KEY_TBL_NAME = "tblname";
    private static final String KEY_NAME = "name";
    private static final String KEY_EN_NAME = "en_name";
    private static final String KEY_DES = "des";
    private static final String KEY_LIGHT_ICO = "light_ico";
    private static final String KEY_DARK_ICO = "dark_ico";
    private static final String KEY_COUNT_VERSES = "count_verses";

    private static final String KEY_AR = "ar";
    private static final String KEY_FA = "fa";
    private static final String KEY_EN = "en";
    private static final String KEY_SOUND = "sound";


    private static DatabaseAdapter mInstance = null;

    /**
     * Builds the adapter once from the application context, so the shared instance does not hold
     * an activity; later calls return that same adapter whatever context they pass.
     */
    public static DatabaseAdapter getInstance(Context ctx) {
        if (mInstance == null) {
            mInstance = new DatabaseAdapter(ctx.getApplicationContext());
        }
        return mInstance;
    }

    public DatabaseAdapter(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        DB_LOCATION = "/data/data/" + context.getPackageName() + "/databases/";
        SharedManager shared = new SharedManager(context);
        mContext = context;
        // For example, a stored 3 against DATABASE_VERSION 4 triggers a copy, while a stored 4
        // with the file present skips it.
        int OldVersion = shared.getDataBaseVersion();
        // copy the bundled database when it is missing or outdated
        if (OldVersion < DATABASE_VERSION || !databaseExists()) {
            // Recorded only when the copy succeeded, so a failed copy is made again on the next
            // start.
            if (checkDataBase())
                shared.setDataBaseVersion(DATABASE_VERSION);
        }
    }

    /**
     * Any exception while checking is logged and treated as a missing file, which makes the
     * constructor copy.
     */
    private boolean databaseExists() {
        try {
            String mDestPath = DB_LOCATION + DATABASE_NAME;
            File mDbFile = new File(mDestPath);
            return mDbFile.exists();
        } catch (Exception e) {
            Log.e(TAG, "" + e.getMessage());
        }
        return false;
    }

    /**
     * Replaces the database file with the bundled asset: creates the folder if needed, deletes any
     * existing file, then copies. Anything written into the old file is lost. Returns whether the
     * copy succeeded.
     */
    private boolean checkDataBase() {
        try {
            // If the folder cannot be made, the failure shows up when FileOutputStream opens the
            // path, which lands in the catch and returns false.
            File mFile = new File(DB_LOCATION);
            if (!mFile.exists()) {
                mFile.mkdir();
            }

            String mDestPath = DB_LOCATION + DATABASE_NAME;
            File mDbFile = new File(mDestPath);

            if (mDbFile.exists()) {
                mDbFile.delete();
            }

            return copyDataBase(mContext.getAssets().open(DATABASE_NAME), new FileOutputStream(mDestPath));
        } catch (Exception e) {
            Log.e(TAG, "" + e.getMessage());
        }
        return false;
    }

    /**
     * Copies in 1024-byte chunks until read reports end of stream; the streams are closed on
     * failure too. Returns whether the copy succeeded.
     */
    private boolean copyDataBase(InputStream inputStream, OutputStream outputStream) {
        try (inputStream; outputStream) {
            byte[] mBuffer = new byte[1024];
            int mLength;
            while ((mLength = inputStream.read(mBuffer)) > 0) {
                outputStream.write(mBuffer, 0, mLength);
            }

            outputStream.flush();
            outputStream.close();
            inputStream.close();
            return true;
        } catch (Exception e) {
            Log.e(TAG, "" + e.getMessage());
        }
        return false;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    /**
     * Returns early when a handle is already open, so repeated calls reuse it. Otherwise it opens
     * the copied file read-write directly by path rather than through getWritableDatabase, so
     * onCreate and onUpgrade take no part.
     */
    public void openDatabase() {
        if (database != null && database.isOpen())
            return;
        String database_path = DB_LOCATION + DATABASE_NAME;
        if (database_path.isEmpty())
            database_path = "/data/data/" + mContext.getPackageName() + "/databases/" + DATABASE_NAME;
        database = SQLiteDatabase.openDatabase(database_path, null, SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * Closes the handle but keeps the field, so a later openDatabase sees it is not open and opens
     * it again.
     */
    public void closeDatabase() {
        if (database != null)
            database.close();
    }

    // get doa list
    public ArrayList<Object> getDoasList() {
        ArrayList<Object> arrayList = new ArrayList<>();
        // Reads every row of tbl_sura in id order and maps each row to a Doa; an empty table gives
        // an empty list.
        String selectQuery = "SELECT * FROM " + TBL_SURA + " ORDER BY " + KEY_ID;
        Cursor cursor = database.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                Doa doa = new Doa();
                doa.setId(cursor.getInt(cursor.getColumnIndex(KEY_ID)));
                doa.setTblname(cursor.getString(cursor.getColumnIndex(KEY_TBL_NAME)));
                doa.setName(cursor.getString(cursor.getColumnIndex(KEY_NAME)));
                doa.setEn_name(cursor.getString(cursor.getColumnIndex(KEY_EN_NAME)));
                doa.setDes(cursor.getString(cursor.getColumnIndex(KEY_DES)));
                doa.setLight_ico(cursor.getString(cursor.getColumnIndex(KEY_LIGHT_ICO)));
                doa.setDark_ico(cursor.getString(cursor.getColumnIndex(KEY_DARK_ICO)));
                doa.setCount_verses(cursor.getInt(cursor.getColumnIndex(KEY_COUNT_VERSES)));
                arrayList.add(doa);
            } while (cursor.moveToNext());
        }
        // Each row's values are already in a Doa object, so the returned list stays usable after
        // the cursor closes.
        cursor.close();
        return arrayList;
    }

    // get verse list by table name
    public ArrayList<Verse> getVersesByTblName(String tbl_name, int limit, int skip) {
        ArrayList<Verse> arrayList = new ArrayList<>();
        String selectQuery;
        // Pages through a verse table by id. For example, limit 10 with skip 20 returns the 21st
        // to 30th rows. Skip 0 leaves out OFFSET, which gives the same rows as OFFSET 0.
        if (skip == 0) {
            // tbl_name, limit and skip are joined into the SQL text as given. The table must
            // therefore exist and have the id, ar, fa, en and sound columns read below.
            selectQuery = "SELECT * FROM " + tbl_name + " ORDER BY " + KEY_ID + " LIMIT " + limit;
        } else {
            selectQuery = "SELECT * FROM " + tbl_name + " ORDER BY " + KEY_ID + " LIMIT " + limit + " OFFSET " + skip;
        }
        Cursor cursor = database.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                Verse verse = new Verse();
                verse.setId(cursor.getInt(cursor.getColumnIndex(KEY_ID)));
                verse.setAr(cursor.getString(cursor.getColumnIndex(KEY_AR)));
                verse.setFa(cursor.getString(cursor.getColumnIndex(KEY_FA)));
                verse.setEn(cursor.getString(cursor.getColumnIndex(KEY_EN)));
                verse.setSound(cursor.getString(cursor.getColumnIndex(KEY_SOUND)));
                arrayList.add(verse);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }

}
