/*
 * Room row for a favourite subject, holding its name and slug with an auto-numbered id; the unique
 * index on subjectSlug allows at most one row per slug. FavSubjectDao_Impl rebuilds rows from a
 * cursor through the no-argument constructor and the setters.
 */
package com.ralbenia.waecpastpapers.models;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

@Entity(tableName = "FavSubjects", indices = {@Index(value = {"subjectSlug"}, unique = true)})
public class FavSubject {

    // Zero until inserted; the insert binds 0 as NULL so SQLite assigns the next id.
    @PrimaryKey(autoGenerate = true)
    private int id;

    private String subjectName;

    private String subjectSlug;

    public FavSubject() {}

    public FavSubject(String subjectName, String subjectSlug) {
        this.subjectName = subjectName;
        this.subjectSlug = subjectSlug;
    }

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
}
