/* Stand-in for LiteOrm's DataBaseConfig (library not served): which database file a LiteOrm opens and how. */
package com.litesuits.orm.db;

import android.content.Context;

import com.litesuits.orm.db.assit.SQLiteHelper;

/**
 * Settings of a LiteOrm: the database file name (in the app's database directory), its version,
 * the listener called when that version rises, and whether the SQL run is logged.
 */
public class DataBaseConfig {
    public Context context;
    public String dbName;
    public int dbVersion = 1;
    public boolean debugged;
    public SQLiteHelper.OnUpdateListener onUpdateListener;

    public DataBaseConfig(Context context, String dbName) {
        this.context = context;
        this.dbName = dbName;
    }
}
