/*
 * Exposes subject lists to the UI as LiveData and passes insert, update and delete calls through
 * to one SubjectRepository, which is created with the ViewModel and kept for its lifetime.
 */
package com.ralbenia.waecpastpapers.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.ralbenia.waecpastpapers.models.Subject;
import com.ralbenia.waecpastpapers.repository.SubjectRepository;

import java.util.List;

public class SubjectViewModel extends AndroidViewModel {

    private SubjectRepository subjectRepository;
    private LiveData<List<Subject>> allMySubjects;
    private LiveData<List<Subject>> allSubjects;
    private LiveData<List<Subject>> subjectsByGrade;

    public SubjectViewModel(Application application) {
        super(application);

        subjectRepository = new SubjectRepository(application.getApplicationContext());
        // Both full lists are fetched once here, so every caller of the two plain getters receives
        // these same LiveData instances rather than a new query per call.
        allSubjects = subjectRepository.getAllSubjects();
        allMySubjects = subjectRepository.getAllMySubjects();
    }

    public void insert(Subject subject){
        subjectRepository.insert(subject);
    }

    public void update(Subject subject){
        subjectRepository.update(subject);
    }
    public void delete(Subject subject){
        subjectRepository.delete(subject);
    }

    public void deleteAllSubjects(){
        subjectRepository.deleteAllSubjects();
    }


    public LiveData<List<Subject>> getAllSubjects() {
        return allSubjects;
    }

    public LiveData<List<Subject>> getSubjectsByGrade(String grade) {
        // Unlike the other getters, each call asks the repository again for the given grade and
        // overwrites this field, which holds only the latest result.
        subjectsByGrade = subjectRepository.getSubjectsByGrade(grade);
        return subjectsByGrade;
    }

    public LiveData<List<Subject>> getAllMySubjects() {
        return allMySubjects;
    }
}
