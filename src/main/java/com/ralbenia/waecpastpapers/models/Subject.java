/*
 * Acts as both a database row and a parcel. Room stores its fields in the Subjects table, with
 * PaperListConverter writing paperList as JSON, and activities pass it between screens as a
 * Parcelable. The parcel constructor reads fields in exactly the order writeToParcel writes them:
 * id, name, slug, papers, grade slug, favourite flag.
 */
package com.ralbenia.waecpastpapers.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.util.ArrayList;

/**
 * subjectSlug is unique, so the REPLACE insert of a subject with a known slug replaces its row.
 */
@Entity(tableName = "Subjects", indices = {@Index(value = {"subjectSlug"}, unique = true)})
public class Subject implements Parcelable {

    @PrimaryKey(autoGenerate = true)
    private int id;

    private String subjectName;

    private String subjectSlug;

    // May be null after a row is read if the stored column was NULL, since PaperListConverter maps
    // NULL to null.
    private ArrayList<Paper> paperList;

    private String gradeSlug;

    // Stored as 0 or 1; getAllMySubjects selects rows where it is 1.
    private boolean isFavorite;

    // The DAO uses this when rebuilding rows, then fills each field through the setters.
    public Subject() {}

    public Subject(String subjectName, String subjectSlug, ArrayList<Paper> paperList) {
        this.subjectName = subjectName;
        this.subjectSlug = subjectSlug;
        this.paperList = paperList;
    }

    // The id travels too: update() matches rows by id.
    protected Subject(Parcel in) {
        id = in.readInt();
        subjectName = in.readString();
        subjectSlug = in.readString();
        // Rebuilds each Paper with Paper.CREATOR, matching writeTypedList in writeToParcel.
        paperList = in.createTypedArrayList(Paper.CREATOR);
        gradeSlug = in.readString();
        // Read as one byte: any nonzero value is true, matching the 1 or 0 written below.
        isFavorite = in.readByte() != 0;
    }

    public static final Creator<Subject> CREATOR = new Creator<Subject>() {
        @Override
        public Subject createFromParcel(Parcel in) {
            return new Subject(in);
        }

        @Override
        public Subject[] newArray(int size) {
            return new Subject[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getSubjectSlug() {
        return subjectSlug;
    }

    public void setSubjectSlug(String subjectSlug) {
        this.subjectSlug = subjectSlug;
    }

    public ArrayList<Paper> getPaperList() {
        return paperList;
    }

    public void setPaperList(ArrayList<Paper> paperList) {
        this.paperList = paperList;
    }

    public String getGradeSlug() {
        return gradeSlug;
    }

    public void setGradeSlug(String gradeSlug) {
        this.gradeSlug = gradeSlug;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(subjectName);
        dest.writeString(subjectSlug);
        // A typed list writes only each Paper's own fields, not its class name, so the reader must
        // supply Paper.CREATOR.
        dest.writeTypedList(paperList);
        dest.writeString(gradeSlug);
        dest.writeByte((byte) (isFavorite ? 1 : 0));
    }
}
