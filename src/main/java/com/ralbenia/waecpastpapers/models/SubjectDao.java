/*
 * Declares the reads and writes on the Subjects table as a Room DAO. The three SELECTs return
 * LiveData sorted by subjectSlug, so observers receive a fresh list after each change to the
 * table. The writes run synchronously on the calling thread.
 */
package com.ralbenia.waecpastpapers.models;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface SubjectDao {
    /**
     * With the unique subjectSlug index, inserting a known slug deletes the old row and inserts a
     * new one; an object whose id is 0 therefore gets a fresh id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Subject subject);

    /**
     * Matches by id, so an object whose id is 0 updates no row.
     */
    @Update
    void update(Subject subject);

    @Delete
    void delete(Subject subject);

    @Query("DELETE FROM Subjects")
    void deleteAllSubjects();

    @Query("SELECT * FROM Subjects ORDER BY subjectSlug ASC")
    LiveData<List<Subject>> getAllSubjects();

    @Query("SELECT * FROM Subjects WHERE isFavorite = 1 ORDER BY subjectSlug ASC")
    LiveData<List<Subject>> getAllMySubjects();

    /**
     * A null gradeSlug makes the condition "gradeSlug = NULL", which matches no row, not rows
     * without a grade.
     */
    @Query("SELECT * FROM Subjects WHERE gradeSlug = :gradeSlug ORDER BY subjectSlug ASC")
    LiveData<List<Subject>> getSubjectsByGrade(String gradeSlug);
}
