/*
 * Stores saved accounts in the T_JF_USER table, mapping UserBean fields to columns. saveOrUpdate
 * is the write path: it first sets the last-login flag to 0 on every row, then either inserts a
 * new account stamped with the current time or rewrites the existing row with the flag set to "1".
 * After the call, only the saved row can hold a flag other than 0. The user name column has no
 * unique constraint, so keeping one row per name depends on this lookup-then-write order.
 */
package com.jf.sdk.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jf.sdk.bean.UserBean;

public class UserDao extends BaseDao<UserBean> {

    private final String tableName = "T_JF_USER";
    private final String _ID = "_ID";
    public final String pwdColumn = "_PWD";
    public final String lastLoginFlagColumn = "_LAST_LOGIN_FLAG";
    public final String accountFlagColumn = "_ACCOUNT_FLAG";
    public final String registerTimeColumn = "_REGISTER_TIME";


    public UserDao() {
        super();
    }


    @Override
    protected UserBean fromCursor(Cursor cursor) {
        return cursorToUser(cursor);
    }

    @Override
    protected void onCreate(SQLiteDatabase db) {
        StringBuffer sbf = new StringBuffer();
        // Builds, with extra spaces: CREATE TABLE IF NOT EXISTS T_JF_USER ( _ID INTEGER PRIMARY
        // KEY AUTOINCREMENT , _USERNAME VARCHAR , _PWD VARCHAR , _ACCOUNT_FLAG INTEGER ,
        // _LAST_LOGIN_FLAG VARCHAR , _REGISTER_TIME LONG ).
        sbf.append(" CREATE TABLE IF NOT EXISTS ").append(getTableName()).append(" ( ")
                .append(_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT ")

                .append(" , ").append("_USERNAME").append(varcharType)

                .append(" , ").append(pwdColumn).append(varcharType)

                .append(" , ").append(accountFlagColumn).append(integerType)

                .append(" , ").append(lastLoginFlagColumn).append(varcharType)

                .append(" , ").append(registerTimeColumn).append(longType)

                .append(" ) ");
        db.execSQL(sbf.toString());
    }


    protected UserBean cursorToUser(Cursor cursor) {
        // Columns are looked up by name, so the cursor must come from a query that selects these
        // five columns, as SELECT * does.
        String userName = cursor.getString(cursor.getColumnIndex("_USERNAME"));
        String pwd = cursor.getString(cursor.getColumnIndex(pwdColumn));
        int accountFlag = cursor.getInt(cursor.getColumnIndex(accountFlagColumn));
        String lastLoginFlag = cursor.getString(cursor.getColumnIndex(lastLoginFlagColumn));
        Long registerTime = cursor.getLong(cursor.getColumnIndex(registerTimeColumn));

        return new UserBean(userName, pwd, accountFlag, lastLoginFlag, registerTime);
    }

    @Override
    protected String getTableName() {
        return this.tableName;
    }

    @Override
    protected ContentValues toContentValues(UserBean ub) {
        ContentValues cv = new ContentValues();
        cv.put("_USERNAME", ub.userName);
        cv.put(pwdColumn, ub.pwd);
        cv.put(accountFlagColumn, ub.accountFlag);
        cv.put(lastLoginFlagColumn, ub.lastLoginFlag);
        // A zero time is left out so that an update does not overwrite the stored register time;
        // an insert without it leaves the column NULL.
        if (ub.registerTime != 0) {
            cv.put(registerTimeColumn, ub.registerTime);
        }
        return cv;
    }

    /**
     * 保存或更新用户数据
     */
    public void saveOrUpdate(UserBean user) {
        // The second UserDao reaches the same database, because both go through the DbHelper
        // singleton.
        UserDao dao = new UserDao();
        // Runs before the lookup and outside the try block, so the flags stay cleared even if the
        // save below fails.
        dao.getDatabase().execSQL("update " + this.getTableName() + " set " + lastLoginFlagColumn + " =0 ");
        try {
            UserBean existsUser = dao.findByColumn("_USERNAME", user.userName);
            if (existsUser == null) {
                // Only new accounts get a register time; for an existing user the time stays 0 and
                // toContentValues leaves that column out.
                user.setRegisterTime(System.currentTimeMillis());
                dao.insert(user);
            } else {
                user.lastLoginFlag = "1";
                // For example, saving an existing name with flag 3 rewrites that row's password
                // and account flag and sets its last-login flag back to "1".
                dao.getDatabase().update(this.getTableName(), toContentValues(user), "_USERNAME" + "= ?", new String[]{user.userName});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
