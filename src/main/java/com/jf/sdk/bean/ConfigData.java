/*
 * Plain holder for one menu entry's eleven string fields, used as the base class of Navibutton,
 * Submenu and Toolbar. The full constructor copies its arguments in declaration order, while the
 * empty one leaves every field null for subclasses that assign the fields themselves, as their
 * Parcel constructors do.
 */
package com.jf.sdk.bean;

public class ConfigData {

    public String id;//Id
    public String pid;
    public String name;
    public String action;
    public String src;
    public String type;
    public String auth;
    public String url;
    public String pos;
    public String toolbar;
    public String hide;

    public ConfigData(){

    }
    public ConfigData(String id, String pid, String name, String action, String src, String type, String auth, String url, String pos, String toolbar, String hide) {
        this.id = id;
        this.pid = pid;
        this.name = name;
        this.action = action;
        this.src = src;
        this.type = type;
        this.auth = auth;
        this.url = url;
        this.pos = pos;
        this.toolbar = toolbar;
        this.hide = hide;
    }
}
