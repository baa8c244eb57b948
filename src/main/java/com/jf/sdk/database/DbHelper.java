/*
 * Opens JfUser.db at schema version 2 through SQLiteOpenHelper and delegates creation of the user
 * table to UserDao when the file is first made. onUpgrade makes no changes, so an existing file
 * keeps the schema it already has.
 */
package com.jf.sdk.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obdeno.sdk.GameSDK;

public class DbHelper extends SQLiteOpenHelper {

    // 版本号
    public static final int version = 2;

    // 数据库名字
    public static final String databaseName = "JfUser.db";

    private static DbHelper instance;
    private static Context context;

    public DbHelper(Context context) {
        super(context, databaseName, null, version);
        DbHelper.context = context;
    }

    /**
     * Synchronized so that concurrent first calls share one helper; the context comes from the
     * GameSDK singleton, which must already hold one.
     */
    public synchronized static DbHelper getInstance() {
        if (instance == null) {
            instance = new DbHelper(GameSDK.getInstance().getContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // 创建tablebase
        new UserDao().onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
