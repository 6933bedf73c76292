/*
 * Wraps the favourite-subject DAO of the shared AppDatabase instance. The constructor fetches the
 * DAO once, and each method passes its slug or entity straight to it with no threading of its own,
 * so every call runs on the caller's thread.
 */
package com.ralbenia.waecpastpapers.repository;

import android.content.Context;

import com.ralbenia.waecpastpapers.models.AppDatabase;
import com.ralbenia.waecpastpapers.models.FavSubject;
import com.ralbenia.waecpastpapers.models.FavSubjectDao;

public class FavSubjectRepository {

    private FavSubjectDao favSubjectDao;

    public FavSubjectRepository(Context context) {
        favSubjectDao = AppDatabase.getInstance(context).favSubjectDao();
    }

    public void insert(FavSubject favSubject) {
        favSubjectDao.insert(favSubject);
    }

    public void deleteSubject(String subjectSlug) {
        favSubjectDao.deleteFavSubject(subjectSlug);
    }

    /**
     * Returns null when the slug is not a favourite.
     */
    public FavSubject getSubject(String subjectSlug) {
        return favSubjectDao.getFavSubject(subjectSlug);
    }
}
