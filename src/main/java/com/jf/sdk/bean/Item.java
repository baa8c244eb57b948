/*
 * Parcelable carrier for ten menu-entry strings, which lets an entry travel inside a Bundle or
 * Intent and be rebuilt on the other side.
 */
package com.jf.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Item implements Parcelable {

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

    public Item() {

    }

    public Item(String id, String pid, String name, String action, String src, String type, String auth, String url, String pos, String toolbar) {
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
    }

    /**
     * Android's Parcel machinery looks up this static CREATOR field to rebuild an Item and to size
     * arrays of them.
     */
    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel source) {
            return new Item(source);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in Item(Parcel); swapping two lines here would
        // silently swap those two fields on the receiving side.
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
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them; writeString and
     * readString carry null, so null fields survive the trip.
     */
    public Item(Parcel in) {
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
    }
}
