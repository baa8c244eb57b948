package com.jf.sdk.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jf.sdk.log.Logger;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDao<T> {

    /**
     * Each type fragment carries its own spaces, so it can be appended directly between a column
     * name and the next separator.
     */
    protected final String varcharType = " VARCHAR ";
    protected final String integerType = " INTEGER ";
    protected final String longType = " LONG ";
    protected final String doubleType = " DOUBLE ";

    /**
     * 创建表在这里调用
     */
    protected abstract void onCreate(SQLiteDatabase db);

    protected abstract T fromCursor(Cursor cursor);

    protected abstract String getTableName();

    protected abstract ContentValues toContentValues(T t);


    /**
     * Returns the new row id, or -1 when SQLite rejects the row.
     */
    public long insert(T t) {
        return getDatabase().insert(this.getTableName(), null, toContentValues(t));
    }

    public T findByColumn(String columnName, String columnValue) {
        // Only the value is bound as a parameter; columnName is pasted into the SQL, so it must
        // name an existing column of the table.
        String sql = " SELECT * FROM " + getTableName() + " WHERE " + columnName + "=?";
        Cursor cursor = getDatabase().rawQuery(sql, new String[]{String.valueOf(columnValue)});
        // Only the first matching row is converted, and the result is null when nothing matches;
        // the cursor is closed before returning.
        T result = cursor.moveToFirst() ? fromCursor(cursor) : null;
        cursor.close();
        return result;
    }

    public List<T> findAll() {
        String sql = " SELECT * FROM " + getTableName();
        return this.query(sql);
    }

    protected List<T> query(String sql) {
        return this.query(sql, null);
    }

    /**
     * The loop stops at the first row that fails conversion, but the rows read before it are still
     * returned and the error is logged under the table name. The finally block closes both the
     * cursor and the database.
     */
    protected List<T> query(String sql, String[] selectionArgs) {
        SQLiteDatabase db = getDatabase();
        Cursor cursor = db.rawQuery(sql, selectionArgs);
        List<T> list = new ArrayList<T>();
        try {
            while (cursor.moveToNext()) {
                list.add(this.fromCursor(cursor));
            }
        } catch (Exception e) {
            Logger.error(getTableName(), e);
        } finally {
            cursor.close();
            db.close();
        }
        return list;
    }


    public void updatePassword(String userName, String newPwd) {
        String sql = " UPDATE " + getTableName() + " SET _PWD=? WHERE _USERNAME=?";
        // The new password and the user name are bound as parameters; a user name that matches no
        // row changes nothing.
        getDatabase().execSQL(sql, new Object[]{String.valueOf(newPwd), String.valueOf(userName)});
    }

    public int deleteByUsername(String userName) {
        // Returns the number of rows deleted; appending "" turns a null name into the string
        // "null" before it is bound.
        return getDatabase().delete(this.getTableName(), "_USERNAME=?", new String[]{userName + ""});
    }

    /**
     * 一般情况下使用writable
     */
    protected SQLiteDatabase getDatabase() {
        // Every call goes through the DbHelper singleton; getWritableDatabase opens the file and
        // runs DbHelper.onCreate the first time the file is created.
        return DbHelper.getInstance().getWritableDatabase();
    }
}
