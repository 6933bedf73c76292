/*
 * Holds a paper's name and slug. Activities carry it between screens as a Parcelable, and it is
 * stored inside Subject's paperList as JSON. ViewActivity builds the download URL and local file
 * name from the slug. The parcel constructor must read the two strings in the order writeToParcel
 * writes them.
 */
package com.ralbenia.waecpastpapers.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Paper implements Parcelable {

    private String paperName;

    private String paperSlug;

    public Paper(String paperName, String paperSlug) {
        this.paperName = paperName;
        this.paperSlug = paperSlug;
    }

    protected Paper(Parcel in) {
        paperName = in.readString();
        paperSlug = in.readString();
    }

    /**
     * Used by Parcel, and by Subject's createTypedArrayList, to rebuild papers.
     */
    public static final Creator<Paper> CREATOR = new Creator<Paper>() {
        @Override
        public Paper createFromParcel(Parcel in) {
            return new Paper(in);
        }

        @Override
        public Paper[] newArray(int size) {
            return new Paper[size];
        }
    };

    public String getPaperName() {
        return paperName;
    }

    public String getPaperSlug() {
        return paperSlug;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(paperName);
        dest.writeString(paperSlug);
    }
}
