/* Stand-in for LiteOrm's SQLiteHelper (library not served): opens the database file and reports version changes. */
package com.litesuits.orm.db.assit;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the database file of a LiteOrm. It creates no tables itself: LiteOrm creates each table
 * the first time it touches it. A higher version number than the file's calls the listener.
 */
public class SQLiteHelper extends SQLiteOpenHelper {

    /**
     * Called when the database file was made with an older version number.
     */
    public interface OnUpdateListener {
        void onUpdate(SQLiteDatabase database, int oldVersion, int newVersion);
    }

    private final OnUpdateListener mOnUpdateListener;

    public SQLiteHelper(Context context, String name, int version, OnUpdateListener onUpdateListener) {
        super(context, name, null, version);
        mOnUpdateListener = onUpdateListener;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Tables are created when an entity class is first used.
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (mOnUpdateListener != null) {
            mOnUpdateListener.onUpdate(db, oldVersion, newVersion);
        }
    }
}
