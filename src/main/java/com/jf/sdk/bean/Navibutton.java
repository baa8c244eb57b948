/*
 * Parcelable form of one ConfigData entry with all eleven inherited strings; ConfigMessage builds
 * an array of these for every main menu item.
 */
package com.jf.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Navibutton extends ConfigData implements Parcelable{
    public Navibutton() {

    }

    public Navibutton(String id, String pid, String name, String action, String src, String type, String auth, String url, String pos, String toolbar, String hide) {
        super(id, pid, name, action, src, type, auth, url, pos, toolbar, hide);
    }

    /**
     * Android's Parcel machinery looks up this static CREATOR field to rebuild a Navibutton and to
     * allocate arrays of them.
     */
    public static final Creator<Navibutton> CREATOR = new Creator<Navibutton>() {
        @Override
        public Navibutton createFromParcel(Parcel source) {
            return new Navibutton(source);
        }

        @Override
        public Navibutton[] newArray(int size) {
            return new Navibutton[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes all eleven fields with hide last, and Navibutton(Parcel) must read them back in
        // this same order or the values shift into the wrong fields.
        dest.writeString(id);
        dest.writeString(pid);
        dest.writeString(name);
        dest.writeString(action);
        dest.writeString(src);
        dest.writeString(type);
        dest.writeString(auth);
        dest.writeString(url);
        dest.writeString(pos);
        dest.writeString(toolbar);
        dest.writeString(hide);
    }

    /**
     * ConfigData's empty constructor runs first and leaves every field null, so each field holds
     * whatever string the parcel yields at its position.
     */
    public Navibutton(Parcel in) {
        this.id = in.readString();
        this.pid = in.readString();
        this.name = in.readString();
        this.action = in.readString();
        this.src = in.readString();
        this.type = in.readString();
        this.auth = in.readString();
        this.url = in.readString();
        this.pos = in.readString();
        this.toolbar = in.readString();
        this.hide = in.readString();
    }
}
