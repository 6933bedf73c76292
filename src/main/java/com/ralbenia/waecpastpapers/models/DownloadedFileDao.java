/*
 * Declares the operations on DownloadedFiles that DownloadedFileDao_Impl carries out: insert,
 * delete and update of one object, lookup and delete by slug, clearing the table, and a sorted
 * list that LiveData refreshes on change.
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
public interface DownloadedFileDao {
    /**
     * REPLACE means inserting a paperSlug already present removes the old row and stores the new
     * one under a fresh id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(DownloadedFile downloadedFile);

    @Delete
    void delete(DownloadedFile downloadedFile);

    @Update
    void update(DownloadedFile downloadedFile);

    @Query("SELECT * FROM DownloadedFiles ORDER BY paperSlug ASC")
    LiveData<List<DownloadedFile>> getAllDownloadedFiles();

    @Query("DELETE FROM DownloadedFiles")
    void deleteAllDownloadedFiles();

    /**
     * Returns null when no row has this slug; the unique index allows at most one match.
     */
    @Query("SELECT * FROM DownloadedFiles WHERE paperSlug = :paperSlug")
    DownloadedFile getDownloadedFile(String paperSlug);

    @Query("DELETE FROM DownloadedFiles WHERE paperSlug = :paperSlug")
    void deleteDownloadedFile(String paperSlug);

}
