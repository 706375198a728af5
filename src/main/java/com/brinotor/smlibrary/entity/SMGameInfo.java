package com.brinotor.smlibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One game of the catalogue as the game server sends it. Parcelable so that the list screen can
 * hand it to the details screen in an intent.
 */
public class SMGameInfo implements Parcelable {
    public int gid;
    /** Game name shown as the details screen's title. */
    public String gname;
    /** Name shown in the list rows. */
    public String name;
    public String title;
    public String details;
    public String cover;
    public String background;
    /** Address of the game page that startGame opens. */
    public String url;

    public SMGameInfo() {
    }

    protected SMGameInfo(Parcel in) {
        gid = in.readInt();
        gname = in.readString();
        name = in.readString();
        title = in.readString();
        details = in.readString();
        cover = in.readString();
        background = in.readString();
        url = in.readString();
    }

    public static final Creator<SMGameInfo> CREATOR = new Creator<SMGameInfo>() {
        @Override
        public SMGameInfo createFromParcel(Parcel in) {
            return new SMGameInfo(in);
        }

        @Override
        public SMGameInfo[] newArray(int size) {
            return new SMGameInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(gid);
        dest.writeString(gname);
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(details);
        dest.writeString(cover);
        dest.writeString(background);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getGname() {
        return gname;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getDetails() {
        return details;
    }

    public String getCover() {
        return cover;
    }

    public String getBackground() {
        return background;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "SMGameInfo{" +
                "gid=" + gid +
                ", gname='" + gname + '\'' +
                ", name='" + name + '\'' +
                ", title='" + title + '\'' +
                ", details='" + details + '\'' +
                ", cover='" + cover + '\'' +
                ", background='" + background + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
