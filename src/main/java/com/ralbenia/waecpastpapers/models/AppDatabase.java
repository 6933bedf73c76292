/*
 * Declares the Room database over the Subject, FavSubject and DownloadedFile entities, with
 * PaperListConverter storing a subject's paper list in a text column. It keeps one process-wide
 * instance, created on first request; callers reach each table only through the three DAO
 * accessors.
 */
package com.ralbenia.waecpastpapers.models;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

@Database(entities = {Subject.class, FavSubject.class, DownloadedFile.class}, version = 2)
@TypeConverters({PaperListConverter.class})
public abstract class AppDatabase extends RoomDatabase {

    // Set lazily under the class lock in getInstance and never reset.
    private static AppDatabase instance;

    public abstract SubjectDao subjectDao();

    public abstract FavSubjectDao favSubjectDao();

    public abstract DownloadedFileDao downloadedFileDao();

    /**
     * Main-thread queries are allowed: SplashScreenActivity reads FavSubjects from its Firebase
     * callback.
     */
    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context keeps the database from holding whichever activity first
            // asked for it.
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "app_database")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }
}
