/*
 * Declares the operations on FavSubjects: insert replacing any row with the same slug, delete and
 * update of one object, lookup and delete by subjectSlug, clearing the table, and a slug-sorted
 * LiveData list.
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
public interface FavSubjectDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(FavSubject favSubject);

    @Delete
    void delete(FavSubject favSubject);

    @Update
    void update(FavSubject favSubject);

    @Query("SELECT * FROM FavSubjects ORDER BY subjectSlug ASC")
    LiveData<List<FavSubject>> getAllFavSubjects();

    @Query("DELETE FROM FavSubjects")
    void deleteAllFavSubjects();


    /**
     * Returns null when no row matches; a null slug never matches, since subjectSlug = NULL is
     * never true in SQL.
     */
    @Query("SELECT * FROM FavSubjects WHERE subjectSlug = :slug")
    FavSubject getFavSubject(String slug);

    @Query("DELETE FROM FavSubjects WHERE subjectSlug = :subjectSlug")
    void deleteFavSubject(String subjectSlug);

}
