/*
 * One downloaded paper, stored as a row of DownloadedFiles with a generated id; paperSlug is
 * unique across rows.
 */
package com.ralbenia.waecpastpapers.models;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

@Entity(tableName = "DownloadedFiles", indices = {@Index(value = {"paperSlug"}, unique = true)})
public class DownloadedFile {

    // Stays 0 until stored. The DAO insert turns 0 into NULL so SQLite assigns the key, but
    // nothing writes the new key back into this object.
    @PrimaryKey(autoGenerate = true)
    private int id;

    private String paperName;

    private String paperSlug;


    // The DAO uses this constructor for rows read from a cursor and then fills each field through
    // its setter.
    public DownloadedFile() {}

    public DownloadedFile(String paperName, String paperSlug) {
        this.paperName = paperName;
        this.paperSlug = paperSlug;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }


    public String getPaperSlug() {
        return paperSlug;
    }

    public void setPaperSlug(String paperSlug) {
        this.paperSlug = paperSlug;
    }

    @Override
    public String toString() {
        return "DownloadedFiles{" +
                "id=" + id +
                ", paperName='" + paperName + '\'' +
                ", paperSlug='" + paperSlug + '\'' +
                '}';
    }
}
