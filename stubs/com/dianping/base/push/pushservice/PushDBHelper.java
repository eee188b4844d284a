// Stand-in for the push-service SDK's database (com.dianping.base.push.pushservice, not served
// here): holds the "statistics" table (id, log) that the app's log store writes.
package com.dianping.base.push.pushservice;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PushDBHelper extends SQLiteOpenHelper {

    public PushDBHelper(Context context) {
        super(context, "dppush.db", null, 1);
    }

    /**
     * Creates the statistics table.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS statistics (id INTEGER PRIMARY KEY AUTOINCREMENT, log TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
