/*
 * Row model for one saved account, written to and read from the T_JF_USER table by UserDao.
 */
package com.jf.sdk.bean;

public class UserBean {

    public String userName;
    public String pwd;
    public String lastLoginFlag;// 上次登录标识，1为上次登录
    /**
     * Keeps 3 unless a constructor supplies another value.
     */
    public int accountFlag = 3;// 帐号标识 1 手机 2 游客
    /**
     * 0 means unset; UserDao.toContentValues leaves the column out when it is 0, so an update
     * keeps the stored time.
     */
    public long registerTime = 0;

    public UserBean() {
    }


    /**
     * Marks the account as last logged in with "1" and leaves registerTime at 0.
     */
    public UserBean(String userName, String pwd, int accountFlag) {
        super();
        this.userName = userName;
        this.pwd = pwd;
        this.lastLoginFlag = "1";
        this.accountFlag = accountFlag;
    }


    /**
     * registerTime is unboxed on assignment, so passing a null Long throws NullPointerException.
     */
    public UserBean(String username, String pwd, int accountFlag, String lastlogin, Long registerTime) {
        super();
        this.userName = username;
        this.pwd = pwd;
        this.accountFlag = accountFlag;
        this.lastLoginFlag = lastlogin;
        this.registerTime = registerTime;
    }


    public void setRegisterTime(Long registerTime) {
        this.registerTime = registerTime;
    }

}
