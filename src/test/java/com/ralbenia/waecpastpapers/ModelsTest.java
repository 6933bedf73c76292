/*
 * Exercises the data layer directly. It covers subjects stored and read back with their papers,
 * the favourite and grade LiveData queries, the Parcelable round trip of Subject, and
 * FavSubjectRepository's insert, lookup and delete by slug. It relies on AppTestBase running
 * database work inline, so an observed LiveData reflects a write as soon as the write returns.
 */
package com.ralbenia.waecpastpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import androidx.lifecycle.LiveData;

import com.ralbenia.waecpastpapers.models.AppDatabase;
import com.ralbenia.waecpastpapers.models.FavSubject;
import com.ralbenia.waecpastpapers.models.Paper;
import com.ralbenia.waecpastpapers.models.Subject;
import com.ralbenia.waecpastpapers.repository.FavSubjectRepository;
import com.ralbenia.waecpastpapers.repository.SubjectRepository;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ModelsTest extends AppTestBase {

    @Test
    public void subjectsKeepPapersAndFollowFavouritesAndGrades() {
        SubjectRepository repository = new SubjectRepository(app);
        Subject maths = new Subject("Mathematics", "maths",
                new ArrayList<>(Arrays.asList(new Paper("Maths 2019", "maths-2019"), new Paper("Maths 2020", "maths-2020"))));
        maths.setGradeSlug("wassce");
        repository.insert(maths);
        Subject english = new Subject("English", "english", new ArrayList<>());
        english.setGradeSlug("bece");
        repository.insert(english);

        // Mathematics was inserted first but is read at index 1, so getAllSubjects does not return
        // rows in insertion order.
        Subject stored = storedSubjects().get(1);
        assertEquals("maths", stored.getSubjectSlug());
        // The second paper comes back with both slug and name, so the paper list survives storage
        // in its order.
        assertEquals("maths-2020", stored.getPaperList().get(1).getPaperSlug());
        assertEquals("Maths 2020", stored.getPaperList().get(1).getPaperName());

        LiveData<List<Subject>> mySubjects = repository.getAllMySubjects();
        // value() leaves an observer attached, so this same LiveData object picks up the later
        // update without being observed again.
        assertTrue(value(mySubjects).isEmpty());
        stored.setFavorite(true);
        repository.update(stored);
        assertEquals(1, mySubjects.getValue().size());
        assertEquals("maths", mySubjects.getValue().get(0).getSubjectSlug());

        // Only English has grade slug "bece", so the grade query returns just that subject.
        List<Subject> bece = value(repository.getSubjectsByGrade("bece"));
        assertEquals(1, bece.size());
        assertEquals("english", bece.get(0).getSubjectSlug());
    }

    @Test
    public void subjectParcelCarriesEveryField() {
        Subject subject = new Subject("Physics", "physics", new ArrayList<>(Arrays.asList(new Paper("Physics 2020", "physics-2020"))));
        subject.setId(7);
        subject.setGradeSlug("wassce");
        subject.setFavorite(true);
        Parcel parcel = Parcel.obtain();
        subject.writeToParcel(parcel, 0);
        // The parcel must be rewound to position 0 before reading, since writeToParcel leaves the
        // position at the end of what it wrote.
        parcel.setDataPosition(0);

        Subject copy = Subject.CREATOR.createFromParcel(parcel);
        assertEquals(7, copy.getId());
        assertEquals("physics", copy.getSubjectSlug());
        assertEquals("wassce", copy.getGradeSlug());
        assertTrue(copy.isFavorite());
        assertEquals("physics-2020", copy.getPaperList().get(0).getPaperSlug());
    }

    @Test
    public void favSubjectIsReplacedBySlugAndDeleted() {
        FavSubjectRepository repository = new FavSubjectRepository(app);
        repository.insert(new FavSubject("Maths", "maths"));
        // A second insert with the same slug replaces the first row, so the name read back is
        // "Mathematics" and only one row remains.
        repository.insert(new FavSubject("Mathematics", "maths"));

        assertEquals("Mathematics", repository.getSubject("maths").getSubjectName());
        assertEquals(1, value(AppDatabase.getInstance(app).favSubjectDao().getAllFavSubjects()).size());

        repository.deleteSubject("maths");
        assertNull(repository.getSubject("maths"));
    }
}
