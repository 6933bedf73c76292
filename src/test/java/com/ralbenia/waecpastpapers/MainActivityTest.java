/*
 * Checks MainActivity against two stored subjects: Biology, a favourite with one paper, and
 * Chemistry, with two papers. The @Before stores them before building the activity and idles the
 * main looper so the LiveData-driven lists are filled before the tests read them. One test covers
 * the My Subjects and All Subjects lists and the PapersActivity launch from a tap. The other
 * covers searching the papers of all subjects and the ViewActivity launch from a tapped result.
 */
package com.ralbenia.waecpastpapers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.ralbenia.waecpastpapers.models.Paper;
import com.ralbenia.waecpastpapers.models.Subject;
import com.ralbenia.waecpastpapers.repository.SubjectRepository;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;

public class MainActivityTest extends AppTestBase {

    private MainActivity activity;

    @Before
    public void storeSubjectsAndOpen() {
        SubjectRepository repository = new SubjectRepository(app);
        Subject biology = new Subject("Biology", "biology", new ArrayList<>(Arrays.asList(new Paper("Biology 2020 Paper 1", "biology-2020-1"))));
        biology.setFavorite(true);
        repository.insert(biology);
        repository.insert(new Subject("Chemistry", "chemistry",
                new ArrayList<>(Arrays.asList(new Paper("Chemistry 2019", "chemistry-2019"), new Paper("Chemistry 2020 Paper 2", "chemistry-2020-2")))));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsMyAndAllSubjectsAndOpensTappedSubject() {
        ListView mySubjects = activity.findViewById(R.id.mySubjectsList);
        ListView allSubjects = activity.findViewById(R.id.allSubjectsList);
        // Only Biology is a favourite, so My Subjects has one row, while All Subjects lists both,
        // with Chemistry at index 1.
        assertEquals(1, mySubjects.getAdapter().getCount());
        assertEquals("Biology", mySubjects.getAdapter().getItem(0));
        assertEquals(2, allSubjects.getAdapter().getCount());
        assertEquals("Chemistry", allSubjects.getAdapter().getItem(1));

        mySubjects.performItemClick(null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PapersActivity.class.getName(), next.getComponent().getClassName());
        Subject subject = next.getParcelableExtra("subject");
        // The extra must carry the stored row's id, as read back through storedSubjects.
        assertEquals(storedSubjects().get(0).getId(), subject.getId());
        assertEquals("biology", subject.getSubjectSlug());
    }

    @Test
    public void searchListsMatchingPapersOfAllSubjectsAndOpensTappedResult() {
        EditText searchText = activity.findViewById(R.id.searchText);
        ListView results = activity.findViewById(R.id.searchResults);

        // Matching ignores case: "PAPER" finds "Biology 2020 Paper 1" and "Chemistry 2020 Paper 2"
        // but not "Chemistry 2019", giving two results with Chemistry's second.
        searchText.setText("PAPER");
        assertEquals(2, results.getAdapter().getCount());
        assertEquals("Chemistry 2020 Paper 2", results.getAdapter().getItem(1));

        results.performItemClick(null, 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("chemistry-2020-2", next.<Paper>getParcelableExtra("paper").getPaperSlug());

        // An empty query clears the results rather than listing every paper.
        searchText.setText("");
        assertEquals(0, results.getAdapter().getCount());
    }
}
