/*
 * Wraps the subject DAO of the shared AppDatabase instance. Writes go straight to the DAO on the
 * caller's thread. The three reads return the DAO's LiveData lists: all subjects, the user's own
 * subjects (the tests show that these are the ones flagged with setFavorite), and subjects
 * filtered by a grade slug.
 */
package com.ralbenia.waecpastpapers.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.ralbenia.waecpastpapers.models.AppDatabase;
import com.ralbenia.waecpastpapers.models.Subject;
import com.ralbenia.waecpastpapers.models.SubjectDao;

import java.util.List;

public class SubjectRepository {

    private SubjectDao subjectDao;

    public SubjectRepository(Context context) {
        subjectDao = AppDatabase.getInstance(context).subjectDao();
    }

    public void insert(Subject subject) {
        subjectDao.insert(subject);
    }

    public void update(Subject subject) {
        subjectDao.update(subject);
    }

    public void delete(Subject subject) {
        subjectDao.delete(subject);
    }

    public void deleteAllSubjects() {
        subjectDao.deleteAllSubjects();
    }

    /**
     * The returned LiveData holds no list until something observes it, which is why the tests read
     * it through AppTestBase.value.
     */
    public LiveData<List<Subject>> getAllSubjects() {
        return subjectDao.getAllSubjects();
    }

    public LiveData<List<Subject>> getAllMySubjects() {
        return subjectDao.getAllMySubjects();
    }

    public LiveData<List<Subject>> getSubjectsByGrade(String gradeSlug) {
        return subjectDao.getSubjectsByGrade(gradeSlug);
    }
}
